/*
 * Logs each HTTP request's method, URI, parameters, elapsed time and, optionally, its response
 * body in one info line after the rest of the chain has run. It runs at order 1, after
 * TraceHttpRequestFilter, so the trace id that filter put into the MDC is still there for the log
 * line; the finally block removes it afterwards. The request is wrapped so its body can be read
 * again after the handler has consumed it. The response is wrapped only when response logging is
 * on.
 */
package com.obdanix.web.filter;

import cn.hutool.core.util.StrUtil;

import com.obdanix.web.condition.WebCondition;
import com.obdanix.web.config.WebConfig;
import com.obdanix.web.constant.LogTraceConstant;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;

import lombok.extern.slf4j.Slf4j;

import org.slf4j.MDC;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.annotation.Order;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.util.ContentCachingRequestWrapper;
import org.springframework.web.util.ContentCachingResponseWrapper;

/**
 * 解析请求数据过滤器
 */
@Slf4j
@Conditional(WebCondition.class)
@Component
@Order(1)
public class LogHttpRequestFilter implements Filter {
    /**
     * web配置类
     */
    private final WebConfig webConfig;

    public LogHttpRequestFilter(WebConfig webConfig) {
        this.webConfig = webConfig;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        Filter.super.init(filterConfig);
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {

        // A null setting counts as enabled; only an explicit false skips all wrapping and logging.
        if (Boolean.FALSE.equals(webConfig.getLogEnabled())) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }

        HttpServletRequest req = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;

        // 请求的起始时间
        Instant start = Instant.now();

        String method = req.getMethod();
        // OPTIONS请求直接放行
        if ("OPTIONS".contains(method)) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }
        //如果是文件上传类型不进行请求的包装
        String contentType = servletRequest.getContentType();
        // Octet-stream requests are neither wrapped nor logged; requests without a Content-Type,
        // such as most GETs, are. These early returns skip the traceId removal in the finally block.
        if (MediaType.APPLICATION_OCTET_STREAM_VALUE.equals(contentType)) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }
        // 请求包装类
        ContentCachingRequestWrapper requestWrapper = new ContentCachingRequestWrapper(req);


        // Multipart POSTs are still wrapped, but their cached body, which is file data, is kept
        // out of the log. A type such as "multipart/form-data; boundary=x" matches by prefix.
        boolean uploadFile = contentType != null && contentType.startsWith(MediaType.MULTIPART_FORM_DATA_VALUE) && "POST".equalsIgnoreCase(method);
        // 响应包装类
        if (Boolean.TRUE.equals(webConfig.getIsLogResponse())) {
            // Only a wrapped response can be read back in getResponseBody, and the wrapper must
            // then copy its buffer to the real response.
            response = new ContentCachingResponseWrapper(response);
        }

        try {

            // 执行后续过滤器链
            filterChain.doFilter(requestWrapper, response);

        } finally {

            // 请求参数
            String requestBody = req.getQueryString();
            // queryString为空且contentType不是文件类型时，从body获取请求参数
            if (!uploadFile && StrUtil.isEmpty(requestBody)) {
                // The wrapper holds only the bytes that downstream code actually read, so a body
                // the handler never consumed logs as empty. The bytes are decoded with the
                // platform default charset.
                requestBody = new String(requestWrapper.getContentAsByteArray());
            }

            String responseBody = null;
            if (Boolean.TRUE.equals(webConfig.getIsLogResponse())) {
                responseBody = getResponseBody(response);
            }

            // 请求的结束时间
            Instant end = Instant.now();
            // 请求执行耗时
            long costMs = Duration.between(start, end).toMillis();

            log.info("uri耗时:{}ms,请求接口: httpMethod:{}, url:{}, 参数:{},响应:{}",
                    costMs,
                    method,
                    req.getRequestURI(),
                    requestBody,
                    responseBody);
            // 清除MDC中的日志追踪id
            MDC.remove(LogTraceConstant.LOG_TRACE_ID);
        }

    }

    /**
     * 获取响应体的信息，并把缓存的内容写回响应
     */
    private String getResponseBody(HttpServletResponse servletResponseWrapper) throws IOException {
        if (servletResponseWrapper instanceof ContentCachingResponseWrapper responseWrapper) {
            int contentSize = responseWrapper.getContentSize();

            String responseBody = "内容过多, 无法显示" + contentSize;
            // Bodies at or above the configured limit are replaced with a placeholder plus the
            // size. For example, with a limit of 1000, a 1500-byte body logs as the placeholder
            // text followed by 1500.
            if (contentSize < webConfig.getMaxLogResponseSize()) {
                responseBody = new String(responseWrapper.getContentAsByteArray());
            }
            // Without this copy the client would receive an empty body, since the wrapper buffered
            // everything written. The copy runs whether or not the body was logged.
            responseWrapper.copyBodyToResponse();
            return responseBody;
        }
        return "";
    }

}
