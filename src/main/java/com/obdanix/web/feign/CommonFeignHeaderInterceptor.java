/*
 * Adds headers to every outgoing Feign request. The current trace id is added when one is set, so
 * the called service can continue the same log trace. A fixed service-header value is also added,
 * and AuthenticationInterceptor treats that value as an internal call.
 */
package com.obdanix.web.feign;

import com.obdanix.web.constant.LogTraceConstant;
import com.obdanix.web.context.WebLogTraceIdContext;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用的feign header信息(traceId及内部调用标识)
 */
@Slf4j
public class CommonFeignHeaderInterceptor implements RequestInterceptor {

  @Override
  public void apply(RequestTemplate requestTemplate) {
    String traceId = WebLogTraceIdContext.getTraceId();
    log.debug("当前请求的traceId:{}", traceId);
    if (StringUtils.isNotBlank(traceId)) {
      requestTemplate.header(LogTraceConstant.SERVICE_TRACE_ID, traceId);
    }

    requestTemplate.header(LogTraceConstant.SERVICE_HEADER, "FEIGN_INNER_TOKEN_PLACEHOLDER");
  }
}
