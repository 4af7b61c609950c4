/*
 * Keeps the access token, gateway token and login user in three independent thread-local slots,
 * each set, read and removed on its own. Inheritable locals copy the parent's values into threads
 * created while they are set. Values stay on a thread until removed, so a reused thread keeps them
 * for its next task unless they are cleared.
 */
package com.obdanix.web.context;

import com.obdanix.web.constant.TokenConstant;
import com.obdanix.web.domain.user.LoginUser;

/**
 * 存取Token
 */

public class AuthTokenContext {

    /**
     * 用户认证Token
     */
    private static final ThreadLocal<String> ACCESS_TOKEN_LOCAL = new InheritableThreadLocal<>();

    /**
     * 网关Token
     */
    private static final ThreadLocal<String> GATEWAY_TOKEN_LOCAL = new InheritableThreadLocal<>();

    /**
     * 登录后用户信息
     */
    private static final ThreadLocal<LoginUser> LOGIN_USER_LOCAL = new InheritableThreadLocal<>();

    /**
     * 设置用户Token
     */
    public static void setAccessToken(String accessToken) {
        ACCESS_TOKEN_LOCAL.set(accessToken);
    }

    /**
     * 清除TokenID
     */
    @SuppressWarnings("unused")
    public static void removeAccessToken() {
        ACCESS_TOKEN_LOCAL.remove();
    }

    /**
     * 获取TokenID
     */
    public static String getAccessToken() {
        // Returns null if no token was set on this thread or inherited by it.
        return ACCESS_TOKEN_LOCAL.get();
    }

    /**
     * 设置网关Token
     */
    public static void setGatewayToken(String gatewayToken) {
        GATEWAY_TOKEN_LOCAL.set(gatewayToken);
    }

    /**
     * 清除网关TokenID
     */
    public static void removeGatewayToken() {
        GATEWAY_TOKEN_LOCAL.remove();
    }

    /**
     * 获取网关TokenID
     */
    public static String getGatewayToken() {
        return GATEWAY_TOKEN_LOCAL.get();
    }

    /**
     * 设置用户信息
     */
    public static void setLoginUser(LoginUser user) {
        LOGIN_USER_LOCAL.set(user);
    }

    /**
     * 清除登录用户信息
     */
    @SuppressWarnings("unused")
    public static void removeLoginUser() {
        LOGIN_USER_LOCAL.remove();
    }

    /**
     * 获取用户信息，未登录时返回空用户
     */
    public static LoginUser getLoginUser() {
        // Never returns null: with no user set, the shared TokenConstant.EMPTY_USER stands in, so
        // callers such as AuthHolder can read fields directly.
        LoginUser loginUser = LOGIN_USER_LOCAL.get();
        if (loginUser == null) {
            return TokenConstant.EMPTY_USER;
        }
        return loginUser;
    }


}
