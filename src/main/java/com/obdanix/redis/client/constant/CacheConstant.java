package com.obdanix.redis.client.constant;

/**
 * @ClassName CacheConstant
 * @Description  缓存常量
 */
public class CacheConstant {
  /**
   * 应用KEY缓存名称
   */
  public static final String APP_KEY_CACHE_NAME = "XIYU-APP-KEY";
  /**
   * 应用KEY有效期(单位S)
   */
  public static final Long APP_KEY_CACHE_EXPIRE_SECONDS = 30 * 24 * 60 * 60L;
}
