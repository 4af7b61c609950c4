package com.obdanix.softdog.service;

/**
 * @ClassName AppName
 * @Description 应用名
 */
public record AppName(String appName) {
  
}
