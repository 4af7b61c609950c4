/*
 * Pulls the credential out of an Authorization header for the Bearer or Basic scheme. It first
 * runs a cheap case-insensitive prefix check, then an anchored regex whose named group yields the
 * token. Each scheme has a request overload that reads the header and delegates to the string
 * overload.
 */
package com.obdanix.web.constant;

import cn.hutool.core.util.StrUtil;

import com.obdanix.web.domain.user.LoginUser;

import jakarta.servlet.http.HttpServletRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * token常量
 */
public class TokenConstant {

    private static final String BEARER = "Bearer";

    private static final String HEADER_TOKEN_NAME = "Authorization";

    /**
     * Anchored and case-insensitive: exactly one space after the scheme, then token characters
     * with optional trailing '=' padding, so any other space or character makes the match fail.
     */
    private static final Pattern AUTHORIZATION_BEARER_PATTERN = Pattern.compile("^Bearer (?<token>[a-zA-Z0-9-._~+/]+=*)$", Pattern.CASE_INSENSITIVE);

    private static final Pattern AUTHORIZATION_BASIC_PATTERN = Pattern.compile("^Basic (?<token>[a-zA-Z0-9-._~+/]+=*)$", Pattern.CASE_INSENSITIVE);

    /**
     * One shared empty user handed out when no login is bound, so all such callers see the same
     * object.
     */
    public static final LoginUser EMPTY_USER = new LoginUser();

    /**
     * 获取请求中header中的token
     */
    public static String authorizationHeaderToken(HttpServletRequest request) {
        String authorization = request.getHeader(HEADER_TOKEN_NAME);
        return authorizationHeaderToken(authorization);
    }

    /**
     * 获取请求中header中的token
     */
    public static String authorizationHeaderToken(String authorization) {
        // Example: "bearer abc.def" passes both checks and returns "abc.def"; "Bearer a b" fails
        // the match and yields null.
        if (!StrUtil.startWithIgnoreCase(authorization, BEARER.toLowerCase())) {
            return null;
        }
        Matcher matcher = AUTHORIZATION_BEARER_PATTERN.matcher(authorization);
        if (matcher.matches()) {
            return matcher.group("token");
        }
        return null;
    }

    /**
     * 获取请求中header中的token
     */
    public static String basicHeaderToken(HttpServletRequest request) {
        String authorization = request.getHeader(HEADER_TOKEN_NAME);
        return basicHeaderToken(authorization);
    }

    /**
     * 获取请求中header中的token
     */
    public static String basicHeaderToken(String authorization) {
        if (!StrUtil.startWithIgnoreCase(authorization, "Basic".toLowerCase())) {
            return null;
        }
        Matcher matcher = AUTHORIZATION_BASIC_PATTERN.matcher(authorization);
        if (matcher.matches()) {
            return matcher.group("token");
        }
        return null;
    }


}
