/*
 * Static entry points through which application code reads the current license count, expiry and
 * app name, or asks for an unforced refresh; all calls go through SysAppLicenseProxy.
 */
package com.obdanix.softdog.license;

import com.obdanix.softdog.service.SysAppLicenseProxy;

public final class SysLicense {

  /**
   * 获取授权点数
   */
  public static int licenseCount() {
    return SysAppLicenseProxy.licenseCount();
  }
  /**
   *获取授权到期时间
   */
  public static String licenseExpireTime() {
    return SysAppLicenseProxy.licenseExpireTime();
  }
  /**
   * 获取授权点数
   */
  public static long licenseCountLong() {
    // The same int count, widened to long.
    return SysAppLicenseProxy.licenseCount() ;
  }
  /**
   * 获取应用名
   */
  public static String appName() {
    return SysAppLicenseProxy.appName() ;
  }
  public static void resetLicense(){
    SysAppLicenseProxy.resetLicense();
  }
}
