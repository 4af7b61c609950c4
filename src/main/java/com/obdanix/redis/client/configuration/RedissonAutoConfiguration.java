/*
 * Spring configuration, active only when RedissonCondition matches, that builds the RedissonClient
 * from RedissonConfig and a Spring CacheManager backed by it. The host setting chooses the
 * topology: a comma-separated host list produces a cluster client, and a single host produces a
 * single-server client. Both paths apply the shared codec choice before creating the client.
 * Because of @ConditionalOnMissingBean, the cache manager uses whichever RedissonClient bean
 * exists, including one defined elsewhere.
 */
package com.obdanix.redis.client.configuration;

import cn.hutool.core.util.StrUtil;

import com.obdanix.redis.client.condition.RedissonCondition;
import com.obdanix.redis.client.config.RedissonConfig;
import com.obdanix.redis.client.constant.CacheConstant;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.redisson.config.Config;
import org.redisson.config.ReadMode;
import org.redisson.spring.cache.CacheConfig;
import org.redisson.spring.cache.RedissonSpringCacheManager;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Conditional(RedissonCondition.class)
@Configuration
public class RedissonAutoConfiguration {

    @Resource
    RedissonConfig redissonConfig;

    /**
     * Redis 地址前缀
     */
    private static final String ADDRESS_PREFIX = "redis://";

    @Bean
    @ConditionalOnMissingBean
    public RedissonClient redisson() {
        // A host such as "h1:7000,h2:7000" has two entries and goes to cluster mode, where each
        // entry must carry its own port. A single entry such as "h1" stays in single mode and
        // takes its port from the config.
        String[] nodes = redissonConfig.getHost().split(",");

        if (nodes.length > 1) {
            return redissonCluster();
        } else {
            return redissonSingle();
        }
    }

    @Bean
    CacheManager cacheManager(RedissonClient redissonClient) {
        Map<String, CacheConfig> configMap = new HashMap<>();
        //appKeyConfig
        CacheConfig appKeyCfg = new CacheConfig();
        // Converts seconds to the milliseconds Redisson expects, so 300 s becomes 300000 ms. The
        // long literal keeps the product from overflowing int. Only this cache name gets a TTL
        // here.
        appKeyCfg.setTTL(CacheConstant.APP_KEY_CACHE_EXPIRE_SECONDS * 1000L);
        configMap.put(CacheConstant.APP_KEY_CACHE_NAME, appKeyCfg);

        return new RedissonSpringCacheManager(redissonClient, configMap);
    }

    private RedissonClient redissonSingle() {
        String address = StrUtil.format("{}{}:{}", ADDRESS_PREFIX, redissonConfig.getHost(), redissonConfig.getPort());

        Config config = new Config();

        config.useSingleServer()
                .setAddress(address)
                .setDatabase(redissonConfig.getDatabase())
                .setPassword(redissonConfig.getPassword())
                .setTimeout(redissonConfig.getTimeout());
        setCodec(config);

        log.info("redisson single 加载完成");
        return Redisson.create(config);
    }

    private RedissonClient redissonCluster() {
        String[] nodes = redissonConfig.getHost().split(",");
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = ADDRESS_PREFIX + nodes[i];
        }

        Config config = new Config();

        // Cluster mode ignores the configured port, database and timeout. It rescans the topology
        // every 6000 ms and sends reads to masters only.
        config.useClusterServers()
                .setScanInterval(6000)
                .addNodeAddress(nodes)
                .setPassword(redissonConfig.getPassword())
                .setReadMode(ReadMode.MASTER); // 设置从哪些节点读取数据
        setCodec(config);

        log.info("redisson cluster 加载完成");
        return Redisson.create(config);
    }

    private RedissonClient redissonSentinel(String masterName) {
        String[] nodes = redissonConfig.getHost().split(",");
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = ADDRESS_PREFIX + nodes[i];
        }

        Config config = new Config();
        config.useSentinelServers()
                .setMasterName(masterName)
                .setPassword(redissonConfig.getPassword())
                .setTimeout(2000)
                .addSentinelAddress(nodes)
                .setCheckSentinelsList(false);

        return Redisson.create(config);
    }

    private void setCodec(Config config) {
        // A codec value of 2 switches to plain string encoding; any other value leaves Redisson's
        // default codec in place.
        if (redissonConfig.getCodecValue() == 2) {
            config.setCodec(new StringCodec());
        }
    }

}
