/*
 * Chained setters let a whole request be built in one expression.
 */
package com.obdanix.softdog.domain;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 授权请求
 */
@Data
@Accessors(chain = true)
public class LicenseRequest implements Serializable {
  private String appName;
  private String sign;
  private Long timestamp;
}
