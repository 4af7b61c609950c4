/*
 * Reads request details from an HttpServletRequest: referer, URI with query string, client IP, the
 * raw User-Agent, and browser and OS strings parsed from it. Proxy headers come before servlet
 * values where present: X-Forwarded-Uri before the request URI, and X-Forwarded-For then X-Real-IP
 * before the remote address. currPath returns the JVM's user.dir working directory.
 */
package com.obdanix.common.utils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import jakarta.servlet.http.HttpServletRequest;

/**
 * 系统工具类
 */
public class SysUtils {

    /**
     * 用户当前运行项目的路径
     */
    public static String currPath() {
        return System.getProperty("user.dir");
    }


    /////////  Request 提取数据

    /**
     * 提取访问来源页
     */
    public static String getReferer(HttpServletRequest request) {
        // An absent header stays null rather than becoming an empty string.
        return StrUtil.toStringOrNull(request.getHeader("Referer"));

    }

    /**
     * 提取请求 URI 及查询字符串
     */
    public static String getUriWithQueryString(HttpServletRequest request) {
        String queryString = getQueryString(request);
        // A blank query adds no "?", so "/api/x" with "a=1" gives "/api/x?a=1"; the query always
        // comes from the servlet, even when the URI comes from the header.
        if (StrUtil.isBlank(queryString)) {
            return getUri(request);
        }
        return getUri(request) + "?" + queryString;
    }

    /**
     * 提取请求 URI
     */
    public static String getUri(HttpServletRequest request) {
        String uri = request.getHeader("X-Forwarded-Uri");
        // Only a missing header falls back; an empty X-Forwarded-Uri is returned as "".
        if (uri == null) {
            uri = request.getRequestURI();
        }
        return uri;

    }

    /**
     * 提取请求查询字符串
     */
    public static String getQueryString(HttpServletRequest request) {
        return request.getQueryString();
    }

    /**
     * 提取请求 IP
     */
    public static String getIp(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        // Empty values and "unknown" in any letter case count as absent; a multi-hop
        // X-Forwarded-For value is returned whole, commas included.
        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("X-Real-IP");
        }
        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getRemoteAddr();
        }
        return ip;
    }

    /**
     * 提取用户代理 User-Agent
     */
    public static String getUserAgent(HttpServletRequest request) {
        return StrUtil.toStringOrNull(request.getHeader("User-Agent"));
    }

    /**
     * 提取用户代理 浏览器和版本号
     */
    public static String getBrowser(HttpServletRequest request) {
        UserAgent userAgent = UserAgentUtil.parse(getUserAgent(request));
        // 没有 User-Agent 时解析结果为 null
        if (userAgent == null) {
            return null;
        }
        // Joins the parsed browser name and version with "/".
        return userAgent.getBrowser().toString() + "/" + userAgent.getVersion();
    }

    /**
     * 提取用户代理系统和版本号
     */
    public static String getOS(HttpServletRequest request) {
        UserAgent userAgent = UserAgentUtil.parse(getUserAgent(request));
        if (userAgent == null) {
            return null;
        }
        // Joins the parsed OS name and OS version with "/".
        return userAgent.getOs().toString() + "/" + userAgent.getOsVersion();
    }
}
