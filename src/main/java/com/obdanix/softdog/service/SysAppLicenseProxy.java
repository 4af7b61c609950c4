/*
 * Public static access to the package-private LicenseCheckService, which exposes its current
 * license state and the unforced refresh.
 */
package com.obdanix.softdog.service;

public final class SysAppLicenseProxy {
  public static int licenseCount() {
    return LicenseCheckService.getLicenseCount();
  }

  public static String licenseExpireTime() {
    return LicenseCheckService.getExpireTime();
  }

  public static boolean authorization() {
    return LicenseCheckService.getAuthorization();
  }

  /**
   * Reads the license state again and returns the opposite of authorization.
   */
  public static boolean unAuthorization() {
    return !LicenseCheckService.getAuthorization();
  }

  public static String appName() {
    return LicenseCheckService.getAppName();
  }

  public static void resetLicense(){
    LicenseCheckService.resetLicense();
  }
}
