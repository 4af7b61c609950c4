package com.obdanix.softdog.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 授权服务返回: ret 为 1 时成功, sign 为请求签名, data 为加密的 ServerInfo
 */
@Data
public class ClientInfo implements Serializable {
  private int ret;
  private String sign;
  private String data;
}
