/*
 * Fixes the order of two auth filters: the client token check at 1, then the permit-URL whitelist
 * one step later at 2.
 */
package com.obdanix.web.constant;

/**
 * 权限过滤器顺序常量
 */
public class AuthFilterOrderConstant {

    private AuthFilterOrderConstant() {
    }

    /**
     * 客户请求token过滤器顺序
     */
    public static final int AUTH_CLIENT_TOKEN_FILTER_ORDER = 1;

    /**
     * 白名单过滤器顺序
     */
    public static final int AUTH_PERMIT_URL_FILTER_ORDER = AUTH_CLIENT_TOKEN_FILTER_ORDER + 1;
}
