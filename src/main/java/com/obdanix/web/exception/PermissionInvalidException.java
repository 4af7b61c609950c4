/*
 * Exception for denied permission that always reports PERMISSION_DENIED (403) with an empty field
 * and takes its code from the given error enum.
 */
package com.obdanix.web.exception;

import org.apache.commons.lang3.StringUtils;

/**
 * 权限不足时抛出的异常
 */
public class PermissionInvalidException extends BaseException {

  public PermissionInvalidException(CommonErrorCodeEnum errCode) {
    this(errCode, null);
  }

  public PermissionInvalidException(CommonErrorCodeEnum errCode, Throwable e) {
    this(errCode, null, e);
  }

  public PermissionInvalidException(CommonErrorCodeEnum errCode, String message, Throwable e) {
    // A null or blank message falls back to the enum's own message.
    super(
            HttpStatusEnum.PERMISSION_DENIED,
            "",
            StringUtils.isNotBlank(message) ? message : errCode.getMessage(),
            errCode.getCode(), e);
  }


}
