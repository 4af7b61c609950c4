/*
 * Reads a LocalTime from text, padding short forms with zero minutes and seconds before handing it
 * to DateTimeUtils.parseTime. Blank text gives null.
 */
package com.obdanix.config.jackson;

import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.obdanix.common.enums.DateTimeFormatEnum;
import com.obdanix.common.utils.DateTimeUtils;

import java.io.IOException;
import java.time.LocalTime;

import org.springframework.stereotype.Component;

/**
 * 限制时间格式
 *
 */
@Component
public class StringToLocalTimeDeserializer extends JsonDeserializer<LocalTime> {

    @Override
    public LocalTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String dateString = parser.getValueAsString();
        // Empty, null or whitespace-only text gives null.
        if (StrUtil.isBlank(dateString)) {
            return null;
        }

        if (dateString.length() == DateTimeFormatEnum.HH_MM.getValue().length()) {
            // Text as long as the hour-minute pattern gains zero seconds.
            dateString += ":00";
        }
        else if (dateString.length() == DateTimeFormatEnum.HH.getValue().length()) {
            // Text as long as the hour-only pattern gains zero minutes and seconds.
            dateString += ":00:00";
        }

        // Text of any other length reaches the parser unchanged.
        return DateTimeUtils.parseTime(dateString);
    }
}
