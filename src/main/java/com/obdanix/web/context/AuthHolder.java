/*
 * Reads fields of the current thread's login user from AuthTokenContext and converts ids to
 * numbers with fallbacks. With no login bound, each getter reads the shared empty user.
 */
package com.obdanix.web.context;

import cn.hutool.core.convert.Convert;

import com.obdanix.web.domain.user.LoginUser;

/**
 * 授权工具类
 */

public class AuthHolder {

    /**
     * 平台用户id
     */
    public static final String SYS_USER_ID = "sys";

    /**
     * 平台用户名称
     */

    public static final String SYS_USER_NAME = "sys";

    /**
     * 渠道id
     */
    @SuppressWarnings("unused")
    public static int getDeskId() {
        // A missing or non-numeric desk id becomes 0; for example "12" gives 12 and "x" gives 0.
        return Convert.toInt(AuthTokenContext.getLoginUser().getDeskId(), 0);
    }

    /**
     * 获取用户id
     */
    @SuppressWarnings("unused")
    public static String getIdStr() {
        return AuthTokenContext.getLoginUser().getId();
    }

    /**
     * 获取用户id
     */
    @SuppressWarnings("unused")
    public static Long getId() {
        // Falls back to -1 when the id string is null or not a number.
        return Convert.toLong(getIdStr(), -1L);
    }

    /**
     * 获取用户id
     */
    @SuppressWarnings("unused")
    public static String getUserId() {
        return AuthTokenContext.getLoginUser().getUserId();
    }

    /**
     * 获取用户名称
     */
    public static String getUserName() {
        return AuthTokenContext.getLoginUser().getUserName();
    }

    /**
     * 获取用户
     */
    public static LoginUser getLoginUser() {
        return AuthTokenContext.getLoginUser();
    }


}
