/*
 * Throws a CommonException with FEIGN_INTERFACE_ERROR and the given message whenever code differs
 * from the SUCCESS code.
 */
package com.obdanix.common.utils;

import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;

public class ErrorUtils {

    public static void checkError(String code, String message) {
        if (!CommonErrorCodeEnum.SUCCESS.getCode().equals(code)) throw new CommonException(CommonErrorCodeEnum.FEIGN_INTERFACE_ERROR, message);
    }
}
