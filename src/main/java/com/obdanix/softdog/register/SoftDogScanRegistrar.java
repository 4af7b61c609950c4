/*
 * Runs when EnableAppSoftDog is imported and registers one AppName bean built from the
 * annotation's value. The bean name is derived from the class name, so an existing definition
 * under that name is removed first and replaced rather than added to. This means that a second
 * import overrides the first.
 */
package com.obdanix.softdog.register;

import cn.hutool.core.util.StrUtil;

import com.obdanix.softdog.annotation.EnableAppSoftDog;
import com.obdanix.softdog.service.AppName;

import jakarta.validation.constraints.NotNull;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;

@Slf4j
public class SoftDogScanRegistrar implements ImportBeanDefinitionRegistrar {

  @Override
  public void registerBeanDefinitions(@NotNull AnnotationMetadata importingClassMetadata, @NotNull BeanDefinitionRegistry registry) {
    // Evaluates to "appName", which is the default bean name Spring would give the AppName class.
    String beanName = StrUtil.lowerFirst(AppName.class.getSimpleName());
    if (registry.containsBeanDefinition(beanName)) {
      registry.removeBeanDefinition(beanName);
    }
    BeanDefinitionBuilder builder = BeanDefinitionBuilder.rootBeanDefinition(AppName.class);
    // Supplies the single record component appName to the constructor.
    builder.addConstructorArgValue(applicationAppName(importingClassMetadata));
    registry.registerBeanDefinition(beanName, builder.getBeanDefinition());
  }

  private String applicationAppName(AnnotationMetadata importingClassMetadata) {
    String appName = "";
    if (importingClassMetadata != null) {
      // fromMap yields null when the importing class lacks the annotation, which leaves the name
      // empty.
      final AnnotationAttributes attributes = AnnotationAttributes.fromMap(importingClassMetadata.getAnnotationAttributes(EnableAppSoftDog.class.getName()));
      if (attributes != null && attributes.containsKey("value")) {
        // getStringArray wraps the single String attribute into a one-element array, so value[0]
        // is the annotation value.
        String[] value = attributes.getStringArray("value");
        if (value.length > 0) {
          appName = value[0];
          log.info("current app name:{}", appName);
        }
      }
    }
    // Returns "" when no annotation value is found.
    return appName;
  }
}
