/*
 * Runs the starter's Redisson client and cache manager against a live Redis. The injected beans
 * are checked first with a bucket write and a cache round trip. Then two extra contexts are
 * started with overridden properties: one selects the plain-string value codec and one has no
 * Redis host. Every written key is random and removed in a finally block, so repeated runs leave
 * no data behind.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obdanix.redis.client.constant.CacheConstant;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Redisson client and cache manager against the Redis on 127.0.0.1:6379.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "app.nacos.connection.enabled=false")
class RedissonTest {

    @Autowired
    RedissonClient redissonClient;

    @Autowired
    CacheManager cacheManager;

    @Test
    void clientWritesAndReadsABucket() {
        // The prefix plus a random UUID keeps test keys apart from other data in the same Redis.
        String key = "xiyu-test:" + UUID.randomUUID();
        RBucket<String> bucket = redissonClient.getBucket(key);
        bucket.set("value");
        try {
            // A fresh bucket handle for the same key must read back what the first handle wrote.
            assertEquals("value", redissonClient.<String>getBucket(key).get());
        } finally {
            bucket.delete();
        }
    }

    @Test
    void appKeyCacheStoresAndReturnsAValue() {
        // The cache is fetched under the application-key cache name from CacheConstant.
        Cache cache = cacheManager.getCache(CacheConstant.APP_KEY_CACHE_NAME);
        String key = UUID.randomUUID().toString();
        cache.put(key, "app-secret");
        try {
            assertEquals("app-secret", cache.get(key, String.class));
        } finally {
            cache.evict(key);
        }
    }

    @Test
    void codecValueTwoStoresPlainStrings() {
        // A separate context is needed because the value codec is fixed when the client bean is
        // created.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
                .web(WebApplicationType.NONE)
                .run("--sysconfig.redis.codec-value=2", "--app.nacos.connection.enabled=false")) {
            RedissonClient client = context.getBean(RedissonClient.class);
            String key = "xiyu-test:" + UUID.randomUUID();
            client.getBucket(key).set("value");
            try {
                // A value written with the client's configured codec and read back through
                // StringCodec is unchanged only if codec setting 2 stores values as plain strings.
                assertEquals("value", client.getBucket(key, StringCodec.INSTANCE).get());
            } finally {
                client.getBucket(key).delete();
            }
        }
    }

    @Test
    void withoutRedisHostThereIsNoClient() {
        // An empty host property must leave no RedissonClient bean in the context.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
                .web(WebApplicationType.NONE)
                .run("--sysconfig.redis.host=", "--app.nacos.connection.enabled=false")) {
            assertEquals(0, context.getBeanNamesForType(RedissonClient.class).length);
        }
    }
}
