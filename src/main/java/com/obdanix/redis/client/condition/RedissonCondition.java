/*
 * Spring condition that gates Redis client beans on configuration.
 */
package com.obdanix.redis.client.condition;

import cn.hutool.core.util.StrUtil;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * 配置了 Redis 地址(sysconfig.redis.host)时成立
 */
public class RedissonCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // A blank value counts as missing: an empty or whitespace-only host makes this false, so
        // the guarded beans are skipped.
        return StrUtil.isNotBlank(context.getEnvironment().getProperty("sysconfig.redis.host"));
    }
}
