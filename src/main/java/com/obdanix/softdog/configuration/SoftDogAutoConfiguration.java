/*
 * Builds the SoftDogBoot bean from the AppName beans and the server config; creating that bean
 * starts the license check. An absent name is tolerated, but more than one stops the process.
 */
package com.obdanix.softdog.configuration;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.thread.ThreadUtil;

import com.obdanix.softdog.config.SoftDogConfig;
import com.obdanix.softdog.service.AppName;
import com.obdanix.softdog.service.SoftDogBoot;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
class SoftDogAutoConfiguration {
  @Bean
  SoftDogBoot softDogBoot(List<AppName> appNames, SoftDogConfig softDogConfig) {
    // 判断 appName 是否为空
    if (CollectionUtil.isEmpty(appNames)) {
      // Fallback name used when the context holds no AppName bean.
      appNames = List.of(new AppName("XIYU:APP"));
    }
    // 如果有多个 appName, 直接退出系统
    if (appNames.size() > 1) {
      log.error("SoftDog only support one appName");
      // The exit runs on another thread, so this method still returns, and null becomes the bean.
      ThreadUtil.execute(() -> System.exit(0));
      return null;
    }
    return new SoftDogBoot(softDogConfig, appNames.getFirst());
  }
}
