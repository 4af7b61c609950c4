/*
 * Static per-thread holder for the trace id. Because the ThreadLocal is inheritable, threads
 * created later start with their parent's id.
 */
package com.obdanix.web.context;

/**
 * 存取日志跟踪id
 */
public class WebLogTraceIdContext {

    /**
     * 日志跟踪id
     */
    private static final ThreadLocal<String> TRACE_ID_LOCAL = new InheritableThreadLocal<>();

    public static void setTraceId(String traceId) {
        TRACE_ID_LOCAL.set(traceId);
    }

    public static String getTraceId() {
        return TRACE_ID_LOCAL.get();
    }
}
