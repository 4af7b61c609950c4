/*
 * Creating this object starts the license check; it builds the license and dynamic key endpoints
 * from the configured server and passes them to LicenseCheckService.
 */
package com.obdanix.softdog.service;

import com.obdanix.softdog.config.SoftDogConfig;

public final class SoftDogBoot {
  public SoftDogBoot(SoftDogConfig softDogConfig, AppName appName) {
    String serverUrl = softDogConfig.getServer() + "/dog/v4/license";
    String dynamicUrl = softDogConfig.getServer() + "/dog/v4/get-dynamic-key";
    LicenseCheckService.startSoftDog(serverUrl, dynamicUrl, appName);
  }
}
