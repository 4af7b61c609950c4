/*
 * Response wrapper carrying a code, a message and data. The success factory takes its code and
 * message from CommonErrorCodeEnum, the failure factories take the caller's, and every setter
 * returns the same object so calls can chain.
 */
package com.obdanix.web.domain.result;

import com.obdanix.web.exception.CommonErrorCodeEnum;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 统一返回值对象
 *
 * @param <T> 数据类型
 */
@Data
@Accessors(chain = true)
public class ResultVo<T> implements Serializable {
    /**
     * 返回码, 成功为 CommonErrorCodeEnum.SUCCESS
     */
    private String code;

    /**
     * 提示信息
     */
    private String message;

    /**
     * 数据
     */
    private T data;

    public static <T> ResultVo<T> success(T data) {
        return new ResultVo<T>().setCode(CommonErrorCodeEnum.SUCCESS.getCode())
                .setMessage(CommonErrorCodeEnum.SUCCESS.getMessage())
                .setData(data);
    }

    public static <T> ResultVo<T> failure(String code, String message) {
        // The data field stays null in this form.
        return new ResultVo<T>().setCode(code).setMessage(message);
    }

    public static <T> ResultVo<T> failure(String code, String message, T data) {
        // The explicit <T> keeps the chained setData result typed as ResultVo<T>.
        return ResultVo.<T>failure(code, message).setData(data);
    }
}
