/*
 * Issues and reads HMAC256-signed JWTs whose secret comes from SysConfig, with an expiry set by
 * adding a Calendar offset to the current time. A map argument becomes one string claim per entry.
 * A LoginUser is serialized to JSON under the single "userToken" claim and is also stored in
 * AuthTokenContext. parse verifies a token with the same secret, and getLoginUser turns the
 * "userToken" claim back into a LoginUser, falling back to TokenConstant.EMPTY_USER. basicAuth
 * instead compares against a fixed configured token.
 */
package com.obdanix.web.service;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.Claim;
import com.obdanix.common.utils.JsonUtils;
import com.obdanix.web.config.SysConfig;
import com.obdanix.web.constant.TokenConstant;
import com.obdanix.web.context.AuthTokenContext;
import com.obdanix.web.domain.user.LoginUser;
import com.obdanix.web.enums.SysLoginValidModelEnum;

import jakarta.annotation.Resource;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
public class JwtAuthService {

    @Resource
    SysConfig sysConfig;

    private static final String USER_TOKEN = "userToken";
    /**
     * The unit overloads differ only in the Calendar field passed on; for example, tokenHour(user,
     * 2) sets the expiry two hours after the moment of signing.
     */
    public String tokenDay(LoginUser user, int expiresDays) {
        return token(user, Calendar.DAY_OF_MONTH, expiresDays);
    }

    public String tokenDay(Map<String, String> user, int expiresDays) {
        return token(user, Calendar.DAY_OF_MONTH, expiresDays);
    }

    public String tokenSecond(Map<String, String> user, int expiresSecond) {
        return token(user, Calendar.SECOND, expiresSecond);
    }

    public String tokenSecond(LoginUser user,int expiresSecond) {
        return token(user, Calendar.SECOND, expiresSecond);
    }

    public String tokenHour(Map<String, String> user, int expiresHour) {
        return token(user, Calendar.HOUR, expiresHour);
    }

    public String tokenHour(LoginUser user, int expiresHour) {
        return token(user, Calendar.HOUR, expiresHour);
    }


    /**
     * 用户登录 生成jwtToken
     */
    public String loginTokenHour(LoginUser user) {
        // The valid model is set before signing so that it is carried inside the serialized user
        // claim; the two login methods differ only in this code.
        user.setValidModel(SysLoginValidModelEnum.LOGIN.getCode());
        return token(user, Calendar.HOUR, sysConfig.getExpireHour().intValue());
    }

    /**
     * aksk用户登录 生成jwtToken
     */
    public String akskLoginTokenHour(LoginUser user) {
        user.setValidModel(SysLoginValidModelEnum.AKSK_LOGIN.getCode());
        return token(user, Calendar.HOUR, sysConfig.getExpireHour().intValue());
    }

    /**
     * 默认服务生成token
     * @param field 时间类型
     */
    public String token(Map<String, String> user, int field, int expiresTime) {
        // Expiry is now plus expiresTime units of field, so a zero or negative value yields a
        // token that verification rejects as already expired.
        Calendar instance = Calendar.getInstance();
        instance.add(field, expiresTime);
        var builder = JWT.create();
        // Every map entry becomes a string claim under its own key.
        user.forEach(builder::withClaim);
        return builder.withExpiresAt(instance.getTime()).sign(Algorithm.HMAC256(sysConfig.getSignature()));
    }

    /**
     * 默认服务生成token
     * @param field 时间类型
     */
    public String token(LoginUser user, int field, int expiresTime) {
        Calendar instance = Calendar.getInstance();
        instance.add(field, expiresTime);
        var builder = JWT.create();
        // The whole user travels as one JSON string, which getLoginUser later deserializes.
        builder.withClaim(USER_TOKEN, JsonUtils.toJson(user));
        // set userlogin context
        AuthTokenContext.setLoginUser(user);
        return builder.withExpiresAt(instance.getTime()).sign(Algorithm.HMAC256(sysConfig.getSignature()));
    }

    /**
     * 解析token
     */
    public Map<String, Claim> parse(String token) {
        Map<String, Claim> claims = null;
        try {
            // Verification checks both the signature and the expiry; any failure is logged and
            // leaves the result null.
            claims = JWT.require(Algorithm.HMAC256(sysConfig.getSignature())).build().verify(token).getClaims();
        }catch (Exception e){
            log.error("校验token异常,{}", e.getMessage());
        }
        return claims;
    }


    /**
     * parse user info
     */
    public LoginUser getLoginUser(Map<String, Claim> claimsMap) {
        // A null result from parse, or an empty claim set, yields EMPTY_USER rather than null.
        if (claimsMap == null || claimsMap.isEmpty()) {
            return TokenConstant.EMPTY_USER;
        }
        Claim userClaim = claimsMap.get(USER_TOKEN);
        if (userClaim == null) {
            return TokenConstant.EMPTY_USER;
        }
        return JsonUtils.str2Obj(userClaim.asString(), LoginUser.class);
    }

    public LoginUser getLoginUser(String token) {
        return getLoginUser(parse(token));
    }

    public boolean basicAuth(String token) {
        // Objects.equals lets a null token match only when the configured basic token is also
        // null.
        return Objects.equals(token, sysConfig.getBasicToken());
    }

}
