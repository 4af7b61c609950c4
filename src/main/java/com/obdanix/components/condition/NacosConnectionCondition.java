/*
 * Spring condition that admits the annotated bean unless the property app.nacos.connection.enabled
 * is present and does not parse as true.
 */
package com.obdanix.components.condition;

import jakarta.validation.constraints.NotNull;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Nacos配置文件连接判断条件
 *
 */
public class NacosConnectionCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, @NotNull AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment();
        String enabledStr = env.getProperty("app.nacos.connection.enabled");
        if (enabledStr != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case, so a value such as
            // "yes" or "1" turns the check off.
            return Boolean.parseBoolean(enabledStr);
        }
        // An absent property counts as enabled, so the check runs by default.
        return true;
    }
}
