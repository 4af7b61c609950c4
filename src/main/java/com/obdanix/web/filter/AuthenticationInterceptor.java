/*
 * Authenticates each incoming web request before its controller runs and stores the resulting user
 * for the request thread. After a license check and the CORS headers, it decides from the handler
 * method's annotations and the request headers. PassToken skips the checks. Without a bearer
 * token, only internal calls to inner paths, or Basic credentials on Basic-annotated methods, get
 * through. A bearer token is parsed into a LoginUser. AK/SK users may reach only methods marked
 * for AK/SK, while other token users pass on any method. afterCompletion clears the thread-held
 * tokens and user once the request finishes.
 */
package com.obdanix.web.filter;

import cn.hutool.core.util.StrUtil;

import com.auth0.jwt.interfaces.Claim;
import com.obdanix.softdog.service.SysAppLicenseProxy;
import com.obdanix.web.annotation.AkSkAuth;
import com.obdanix.web.annotation.BasicAkSkAuth;
import com.obdanix.web.annotation.BasicAuth;
import com.obdanix.web.annotation.PassToken;
import com.obdanix.web.constant.AuthFilterOrderConstant;
import com.obdanix.web.constant.LogTraceConstant;
import com.obdanix.web.constant.TokenConstant;
import com.obdanix.web.context.AuthTokenContext;
import com.obdanix.web.domain.user.LoginUser;
import com.obdanix.web.enums.SysLoginValidModelEnum;
import com.obdanix.web.exception.AuthorizationInvalidException;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.service.JwtAuthService;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.constraints.NotNull;

import java.lang.reflect.Method;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.core.Ordered;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * @describe 请求过滤器
 *
 * 
 */
@Slf4j
public class AuthenticationInterceptor implements HandlerInterceptor, Ordered {

    /**
     * Parses bearer tokens, checks Basic credentials and builds the LoginUser from the parsed
     * claims.
     */
    JwtAuthService jwtAuthService;

    public AuthenticationInterceptor(JwtAuthService jwtAuthService) {
        this.jwtAuthService = jwtAuthService;
    }

    /**
     * 在请求处理之前进行调用（Controller方法调用之前）
     *
     * @param object 处理接口
     */
    @Override
    public boolean preHandle(@NotNull HttpServletRequest request, @NotNull HttpServletResponse response, @NotNull Object object) {
        // The license check comes first, so an unlicensed deployment rejects even OPTIONS and
        // PassToken requests.
        if (SysAppLicenseProxy.unAuthorization()) {
            throw new AuthorizationInvalidException(CommonErrorCodeEnum.LIC_ERROR);
        }
        response.setHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Access-Control-Allow-Headers", "*");
        response.setHeader("Access-Control-Allow-Methods", "*");
        // 跳过options请求
        String methodReq = request.getMethod();
        // Preflight requests are answered here with 200 and the CORS headers above. Returning
        // false stops the chain, so no controller runs.
        if ("OPTIONS".equals(methodReq)) {
            response.setStatus(HttpServletResponse.SC_OK);
            return false;
        }
        // Handlers that are not controller methods, such as static resources, get no
        // authentication.
        if (!(object instanceof HandlerMethod handlerMethod)) {
            return true;
        }
        Method method = handlerMethod.getMethod();
        // 检查是否有 @PassToken 注释，有则跳过认证
        if (method.isAnnotationPresent(PassToken.class)) {
            PassToken passToken = method.getAnnotation(PassToken.class);
            // A PassToken with required set to false does not skip anything, and the request goes
            // through the normal token checks below.
            if (passToken != null && passToken.required()) {
                return true;
            }
        }

        String token = TokenConstant.authorizationHeaderToken(request);
        if (StrUtil.isBlank(token)) {
            // A request with no bearer token but with the fixed service-header value set by
            // CommonFeignHeaderInterceptor is accepted only when its URI contains inner/. For
            // example, /api/inner/user passes while /api/user is rejected.
            if ("FEIGN_INNER_TOKEN_PLACEHOLDER".equals(request.getHeader(LogTraceConstant.SERVICE_HEADER))) {//内部请求
                if (request.getRequestURI().matches(".*inner/.*")) {
                    return true;
                }
                throw new AuthorizationInvalidException(CommonErrorCodeEnum.FEIGN_INNER_UNAUTHENTICATED);
            }
            //判断 Basic验证
            String basicToken = TokenConstant.basicHeaderToken(request);
            // Basic credentials are accepted only on methods annotated BasicAkSkAuth or BasicAuth
            // with required set to true, and BasicAkSkAuth is checked first. A failed credential
            // check, required set to false, or neither annotation each end in an authorization
            // error.
            if (StrUtil.isNotBlank(basicToken)) {
                if (method.isAnnotationPresent(BasicAkSkAuth.class)) {
                    BasicAkSkAuth innerAuth = method.getAnnotation(BasicAkSkAuth.class);
                    if (innerAuth != null && innerAuth.required()) {
                        if (jwtAuthService.basicAuth(basicToken)) {
                            return true;
                        }
                    }
                    throw new AuthorizationInvalidException(CommonErrorCodeEnum.BASIC_AUTH_ERROR);
                }
                if (method.isAnnotationPresent(BasicAuth.class)) {
                    BasicAuth innerAuth = method.getAnnotation(BasicAuth.class);
                    if (innerAuth != null && innerAuth.required()) {
                        if (jwtAuthService.basicAuth(basicToken)) {
                            return true;
                        }
                    }
                    throw new AuthorizationInvalidException(CommonErrorCodeEnum.BASIC_AUTH_ERROR);
                }

                throw new AuthorizationInvalidException(CommonErrorCodeEnum.BASIC_AUTH_INVALID);
            }
            throw new AuthorizationInvalidException(CommonErrorCodeEnum.ACCESS_TOKEN_EMPTY);
        }
        // A token that cannot be parsed gives null claims and is rejected as invalid.
        Map<String, Claim> claims = jwtAuthService.parse(token);
        if (claims == null) {
            throw new AuthorizationInvalidException(CommonErrorCodeEnum.ACCESS_TOKEN_INVALID);
        }
        LoginUser loginUser = jwtAuthService.getLoginUser(claims);

        // 只在放行时保存用户: preHandle 抛出异常时 afterCompletion 不会执行, 用户会留在线程上
        if (SysLoginValidModelEnum.isAksk(loginUser.getValidModel())) {//校验是否是aksk
            if (method.isAnnotationPresent(BasicAkSkAuth.class)) {
                BasicAkSkAuth innerAuth = method.getAnnotation(BasicAkSkAuth.class);
                if (innerAuth != null && innerAuth.required()) {
                    AuthTokenContext.setLoginUser(loginUser);
                    return true;
                }
                throw new AuthorizationInvalidException(CommonErrorCodeEnum.ACCESS_AKSK_TOKEN_INVALID);
            }
            if (method.isAnnotationPresent(AkSkAuth.class)) {
                AkSkAuth innerAuth = method.getAnnotation(AkSkAuth.class);
                if (innerAuth != null && innerAuth.required()) {
                    AuthTokenContext.setLoginUser(loginUser);
                    return true;
                }
                throw new AuthorizationInvalidException(CommonErrorCodeEnum.ACCESS_AKSK_TOKEN_INVALID);
            }

            throw new AuthorizationInvalidException(CommonErrorCodeEnum.ACCESS_AKSK_TOKEN_INVALID);
        }
        // Users with any other login model pass on any method once their token parses.
        AuthTokenContext.setLoginUser(loginUser);
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object obj, ModelAndView modelAndView) throws Exception {


    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object obj, Exception e)
            throws Exception {
        // The thread-held values are cleared after each completed request, so a pooled thread does
        // not carry this user into the next request.
        AuthTokenContext.removeAccessToken();
        AuthTokenContext.removeGatewayToken();
        AuthTokenContext.removeLoginUser();
    }

    @Override
    public int getOrder() {
        return AuthFilterOrderConstant.AUTH_CLIENT_TOKEN_FILTER_ORDER; // 设置拦截器的执行顺序,数值越小，越先执行
    }
}
