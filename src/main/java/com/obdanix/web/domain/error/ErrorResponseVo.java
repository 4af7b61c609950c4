/*
 * Serializable wrapper around one error result object; Lombok generates both constructors,
 * accessors, equals and toString.
 */
package com.obdanix.web.domain.error;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ErrorResponseVo implements Serializable {

    private ErrorResultVo error;
}
