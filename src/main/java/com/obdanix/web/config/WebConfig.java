/*
 * MVC configuration that loads only in servlet web contexts. It binds the sysconfig.web logging
 * options and registers one AuthenticationInterceptor, built with the injected JwtAuthService, for
 * every request path.
 */
package com.obdanix.web.config;

import com.obdanix.web.condition.WebCondition;
import com.obdanix.web.filter.AuthenticationInterceptor;
import com.obdanix.web.service.JwtAuthService;

import jakarta.annotation.Resource;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * web配置: 请求日志设置, 并为所有路径注册认证拦截器
 */
@ConfigurationProperties(prefix = "sysconfig.web")
@Data
@Configuration
@Conditional(WebCondition.class)
public class WebConfig implements WebMvcConfigurer {

    /**
     * Injected before Spring calls addInterceptors, so it is already set when the interceptor is
     * built with it.
     */
    @Resource
    private JwtAuthService jwtAuthService;

    /**
     * 是否记录请求日志, 为空时记录
     */
    private Boolean logEnabled;

    /**
     * 是否记录响应内容
     */
    private Boolean isLogResponse;

    /**
     * 记录响应内容的最大字节数
     */
    private int maxLogResponseSize = 1024;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        AuthenticationInterceptor interceptor = new AuthenticationInterceptor(jwtAuthService);
        registry.addInterceptor(interceptor).addPathPatterns("/**").order(interceptor.getOrder());
    }
}
