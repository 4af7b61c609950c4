/*
 * Plain holder with generated accessors; expireTime stays text and is not parsed here.
 */
package com.obdanix.softdog.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 授权信息: 点数与到期时间
 */
@Data
public class ServerInfo implements Serializable {
  private int count;
  private String expireTime;
}
