/*
 * Binds the sysconfig.redis properties into a Spring bean; any field left unset keeps the default
 * shown below.
 */
package com.obdanix.redis.client.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Redisson 连接配置, host 中以逗号分隔多个节点(host:port)时为集群
 */
@ConfigurationProperties(prefix = "sysconfig.redis")
@Data
@Component
public class RedissonConfig {

    private String host;

    /**
     * Standard Redis port, used when the configuration gives none.
     */
    private int port = 6379;

    /**
     * Database index, 0 unless configured.
     */
    private int database = 0;

    private String password;

    /**
     * 超时时间(毫秒)
     */
    private int timeout = 3000;

    /**
     * 编码: 2 为字符串编码
     */
    private int codecValue;
}
