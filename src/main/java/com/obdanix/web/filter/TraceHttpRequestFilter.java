/*
 * Gives each request a trace id before the other filters run (order 0). The id comes from the
 * SERVICE_TRACE_ID request header or, when that is blank or missing, from a newly generated
 * snowflake id. It is stored in WebLogTraceIdContext, as a request attribute, and in the SLF4J MDC
 * under LOG_TRACE_ID, so log lines written while the request is handled carry it.
 */
package com.obdanix.web.filter;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.obdanix.web.condition.WebCondition;
import com.obdanix.web.constant.LogTraceConstant;
import com.obdanix.web.context.WebLogTraceIdContext;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import org.slf4j.MDC;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 跟踪链路过滤器
 */
@Slf4j
@Conditional(WebCondition.class)
@Component
@Order(0)
public class TraceHttpRequestFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        Filter.super.init(filterConfig);
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        log.debug("当前进行Trace信息的过滤器处理");
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        // 如果请求头中包含trace-id则使用，否则自己生成
        String traceId = request.getHeader(LogTraceConstant.SERVICE_TRACE_ID);
        if (StrUtil.isBlank(traceId)) {
            traceId = IdUtil.getSnowflakeNextIdStr();
        }

        WebLogTraceIdContext.setTraceId(traceId);

        request.setAttribute(LogTraceConstant.LOG_TRACE_ID, traceId);
        MDC.put(LogTraceConstant.LOG_TRACE_ID, traceId);
        // The MDC entry is not cleared here; LogHttpRequestFilter removes it after writing its own
        // log line.
        filterChain.doFilter(request, servletResponse);
    }

}
