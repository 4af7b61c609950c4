/*
 * Binds sysconfig properties for JWT signing, token lifetime and Basic auth. @RefreshScope lets
 * the bean be rebuilt with new values when the context is refreshed.
 */
package com.obdanix.web.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "sysconfig")
@Data
@Component
@RefreshScope
public class SysConfig {
  /**
   * jwt 签名密钥
   */
  private String signature;
  /**
   * 登录 token 有效小时数
   */
  private Long expireHour;
  /**
   * Basic 认证 token
   */
  private String basicToken;
}
