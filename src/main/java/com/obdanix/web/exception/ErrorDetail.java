/*
 * One error entry for ErrorResultVo; the two-argument constructor passes a null code to the
 * generated all-arguments constructor.
 */
package com.obdanix.web.exception;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 错误详情: 字段, 描述, 错误码
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ErrorDetail implements Serializable {

    private String field;

    private String description;

    private String code;

    public ErrorDetail(String field, String description) {
        this(field, description, null);
    }
}
