/*
 * MapStruct helper bean whose static dateToDateString hides the parent's method under the same
 * qualifier and delegates to dateToDateStringMS, so the output includes milliseconds.
 */
package com.obdanix.config.mapstruct;

import com.obdanix.config.constant.MapperNamedConstant;

import java.time.LocalDateTime;

import org.mapstruct.Named;
import org.springframework.stereotype.Component;

@Component
public class BaseTypeDateTimeMSMapper extends BaseTypeMapper {

	@Named(MapperNamedConstant.LOCAL_DATETIME_TO_STRING)
	public static String dateToDateString(LocalDateTime dateTime) {
		return dateToDateStringMS(dateTime);
	}
}
