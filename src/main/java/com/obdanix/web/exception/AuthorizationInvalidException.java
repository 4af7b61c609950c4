/*
 * Exception for failed request authorization; every constructor funnels into the last one, which
 * maps an error-code enum onto a BaseException with the UNAUTHENTICATED HTTP status.
 */
package com.obdanix.web.exception;

import org.apache.commons.lang3.StringUtils;

/**
 * 请求授权信息异常，主要包含请求签名和请求的Token信息
 */
public class AuthorizationInvalidException extends BaseException {

    public AuthorizationInvalidException(CommonErrorCodeEnum errCode) {
        this(errCode, null, null);
    }

    public AuthorizationInvalidException(CommonErrorCodeEnum errCode, String message) {
        this(errCode, message, null);
    }

    public AuthorizationInvalidException(CommonErrorCodeEnum errCode, Throwable e) {
        this(errCode, null, e);
    }
    /**
     * The field is empty, and a null or blank message falls back to the enum's text; for example,
     * ACCESS_TOKEN_EMPTY with "" yields its default message and code "1004".
     */
    public AuthorizationInvalidException(CommonErrorCodeEnum errCode, String message, Throwable e) {
        super(HttpStatusEnum.UNAUTHENTICATED, "", StringUtils.isNotBlank(message) ? message : errCode.getMessage(), errCode.getCode(), e);
    }
}
