/*
 * Internal-error exception: every constructor reaches the four-argument one, which passes the
 * INTERNAL HTTP status to BaseException. Constructors that take an enum copy its code and message,
 * while those that take only strings default to the INNER_ERROR code.
 */
package com.obdanix.web.exception;

import cn.hutool.core.util.StrUtil;

public class CommonException extends BaseException {


    /**
     * The field is null and the cause's message becomes the description; e must not be null, since
     * getMessage is called on it.
     */
    public CommonException(Throwable e) {

        this(null, e.getMessage(), CommonErrorCodeEnum.INNER_ERROR.getCode(), e);
    }

    public CommonException(CommonErrorCodeEnum codeEnum) {

        this(null, codeEnum.getMessage(), codeEnum.getCode(), null);
    }

    public CommonException(CommonErrorCodeEnum codeEnum, String description) {

        // A blank description falls back to the enum message, so (PARAMETER_INVALID, "") gives
        // code "2" with its default text.
        this(null, StrUtil.isNotBlank(description) ? description : codeEnum.getMessage(), codeEnum.getCode(), null);
    }


    public CommonException(CommonErrorCodeEnum codeEnum, Throwable ex) {
        this(null, codeEnum.getMessage(), codeEnum.getCode(), ex);
    }

    /**
     * The field is an empty string here, not null as in the constructors that take an enum.
     */
    public CommonException(String description, Throwable e) {
        this("", description, e);
    }

    public CommonException(String field, String description) {
        this(field, description, null);
    }

    public CommonException(String field, String description, Throwable ex) {
        this(field, description, CommonErrorCodeEnum.INNER_ERROR.getCode(), ex);
    }

    public CommonException(String field, String description, String code, Throwable ex) {
        super(HttpStatusEnum.INTERNAL, field, description, code, ex);
    }
}
