/*
 * Marks a configuration class so that SoftDogScanRegistrar runs on import and registers an AppName
 * bean holding the value given here, the name sent to the license server.
 */
package com.obdanix.softdog.annotation;

import com.obdanix.softdog.register.SoftDogScanRegistrar;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(SoftDogScanRegistrar.class)
public @interface EnableAppSoftDog {
  /**
   * 应用名称
   */
  String value() default "";
}
