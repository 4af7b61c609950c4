/*
 * Binds the license server base URL from sysconfig.dog.server and allows it to be refreshed at
 * runtime; SoftDogBoot appends request paths to it.
 */
package com.obdanix.softdog.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "sysconfig.dog")
@Data
@Component
@RefreshScope
public class SoftDogConfig {
  /**
   * Used when the property is unset; it has no trailing slash because the appended paths start
   * with one.
   */
  private String server = "http://127.0.0.1:8000";
}
