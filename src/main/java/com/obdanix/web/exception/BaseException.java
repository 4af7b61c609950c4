/*
 * Unchecked exception pairing an HTTP status with an error detail (field, description, code) and a
 * string code. There are two construction paths. One takes a ready ErrorDetail and derives the
 * message and code from it. The other builds the ErrorDetail from separate parts and replaces a
 * blank code with the internal-error code. Every shorter constructor delegates to one of these
 * two, and Lombok adds getters and equals/hashCode that also involve the superclass.
 */
package com.obdanix.web.exception;

import cn.hutool.core.util.StrUtil;

import java.util.Objects;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 基础异常类
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class BaseException extends RuntimeException {

    private final HttpStatusEnum httpStatus;

    private final ErrorDetail errorDetail;


    private final String code;



    public BaseException(HttpStatusEnum httpStatus, ErrorDetail errorDetail) {
        this(httpStatus, errorDetail, null);
    }

    public BaseException(HttpStatusEnum httpStatus, ErrorDetail errorDetail, Throwable e) {
        // A null detail or a blank description gives an empty message rather than null.
        super(Objects.nonNull(errorDetail) && (StrUtil.isNotBlank(errorDetail.getDescription())) ?
                errorDetail.getDescription() : "", e);
        this.httpStatus = httpStatus;
        this.errorDetail = errorDetail;
        // Without a detail, the code defaults to INNER_ERROR's code; a detail's own code is taken
        // as it is, even when blank.
        this.code = (Objects.nonNull(errorDetail)) ? errorDetail.getCode() : (CommonErrorCodeEnum.INNER_ERROR.getCode());

    }


    public BaseException(HttpStatusEnum httpStatus, String field, String description) {
        this(httpStatus, field, description, null, null);
    }



    public BaseException(HttpStatusEnum httpStatus, String field, String description, String code) {
        this(httpStatus, field, description, code, null);
    }

    public BaseException(HttpStatusEnum httpStatus, String field, String description, Throwable e) {
        this(httpStatus, field, description, null, e);
    }

    /**
     * 异常类构造参数
     *
     * @param httpStatus  HTTP 状态码
     * @param field       字段名称
     * @param description 描述
     */
    public BaseException(HttpStatusEnum httpStatus, String field, String description, String code, Throwable e) {
        super(description, e);
        this.httpStatus = httpStatus;
        // Reassigning the parameter lets the default reach both the code field and the new
        // ErrorDetail, so the two always agree.
        if (StrUtil.isBlank(code)) {
            code = CommonErrorCodeEnum.INNER_ERROR.getCode();
        }
        this.code = code;
        this.errorDetail = new ErrorDetail(field, description, code);
    }


    @Override
    public String toString() {
        // Falls back to an empty string when no detail is present.
        return this.getClass().getName() + " : " + (errorDetail != null ? errorDetail.getDescription() : "");
    }
}
