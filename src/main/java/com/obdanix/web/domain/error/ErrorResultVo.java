/*
 * Error response body: a status name plus a list of per-field ErrorDetail entries.
 */
package com.obdanix.web.domain.error;

import com.obdanix.web.exception.ErrorDetail;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 错误信息, status 为 HttpStatusEnum 的名称
 */
@Data
public class ErrorResultVo implements Serializable {

    private String status;

    private List<ErrorDetail> details;
}
