/*
 * Names shared keys for request tracing: the log trace id key, the trace-id key passed between
 * services, and a header name with the value expected on inner calls.
 */
package com.obdanix.web.constant;

/**
 * 日志跟踪常量
 */
public class LogTraceConstant {

    private LogTraceConstant() {
    }

    /**
     * 日志跟踪id
     */
    public static final String LOG_TRACE_ID = "traceId";


    /**
     * 服务trace-id
     */
    public static final String SERVICE_TRACE_ID = "trace-id";

    /**
     * 服务header
     */
    public static final String SERVICE_HEADER = "feginInner";

    /**
     * 服务header值
     */
    public static final String SERVICE_HEADER_VALUE = "<inner-header-value>";


}
