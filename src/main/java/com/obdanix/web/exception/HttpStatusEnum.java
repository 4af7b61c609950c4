/*
 * Maps gRPC-style status names to HTTP status codes, such as NOT_FOUND to 404, and can look a
 * constant up from its code.
 */
package com.obdanix.web.exception;

import java.util.Arrays;

/**
 * Grpc-error-code-to-http-status-code mapping.
 *
 */
public enum HttpStatusEnum {

  INVALID_ARGUMENT(400),
  FAILED_PRECONDITION(400),
  OUT_OF_RANGE(400),

  UNAUTHENTICATED(401),
  PERMISSION_DENIED(403),
  NOT_FOUND(404),
  ABORTED(409),
  ALREADY_EXISTS(409),
  RESOURCE_EXHAUSTED(429),

  CANCELLED(499),

  DATA_LOSS(500),
  UNKNOWN(500),
  INTERNAL(500),

  NOT_IMPLEMENTED(501),

  UNAVAILABLE(503),

  DEADLINE_EXCEEDED(504);

  private Integer code;

  HttpStatusEnum(final Integer code) {
    this.code = code;
  }

  public Integer getCode() {
    return this.code;
  }

  /**
   * Several constants share a code, so of(400) may return any one of INVALID_ARGUMENT,
   * FAILED_PRECONDITION or OUT_OF_RANGE. A null code or a code that is not listed gives null.
   */
  public static HttpStatusEnum of(final Integer value) {
    if (value == null) {
      return null;
    }

    return Arrays.stream(HttpStatusEnum.values())
        .filter(el -> el.code.equals(value)).findAny().orElse(null);
  }

}
