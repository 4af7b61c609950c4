/*
 * Spring condition that is true only when the context's resource loader is a
 * WebApplicationContext. Configuration guarded by it loads in web applications and is skipped
 * elsewhere.
 */
package com.obdanix.web.condition;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;
import org.springframework.web.context.WebApplicationContext;

/**
 * servlet web 应用时成立
 */
public class WebCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return context.getResourceLoader() instanceof WebApplicationContext;
    }
}
