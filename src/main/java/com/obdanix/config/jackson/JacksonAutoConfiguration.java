/*
 * Configures Jackson in two ways: a builder customizer applied to mappers that Spring builds, and
 * a fallback ObjectMapper constructed directly. Both read the default inclusion rule from
 * JacksonProperties, register the JavaTimeModule from JsonUtils, write types with no properties as
 * empty objects and skip unknown JSON fields. A setting changed in one bean must be changed in the
 * other, or mappers from the two paths behave differently. Each bean is created only when no other
 * bean of its type exists.
 */
package com.obdanix.config.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.obdanix.common.utils.JsonUtils;

import jakarta.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.boot.autoconfigure.jackson.JacksonProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Jackson序列化配置
 *
 */
@Configuration
@Slf4j
public class JacksonAutoConfiguration {

    /**
     * Bound from the spring.jackson properties; the customizer reads it only when its lambda runs,
     * not when the bean is made.
     */
    @Resource
    private JacksonProperties jacksonProperties;

    @Bean(name = "jackson2ObjectMapperBuilderCustomizer")
    @ConditionalOnMissingBean
    public Jackson2ObjectMapperBuilderCustomizer jackson2ObjectMapperBuilderCustomizer() {
        // The lambda runs each time a builder is configured, so every mapper built from it gets
        // these settings.
        return builder -> {
            //按配置的默认包含规则序列化属性
            builder.serializationInclusion(jacksonProperties.getDefaultPropertyInclusion());

            //获取java 8新时间JavaTimeModule
            JavaTimeModule javaTimeModule = JsonUtils.getDefaultJavaTimeModule();

            //日期类型字符串处理
            builder.modules(javaTimeModule);

            // A type with no serializable properties is written as {} instead of failing.
            builder.failOnEmptyBeans(false);

            //JSON转Bean的时候，忽略json多出来的字段
            builder.failOnUnknownProperties(false);
            // Repeats the line above through the feature list; either call alone turns the check
            // off.
            builder.featuresToDisable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        };
    }

    /**
     * When this mapper is created, it is built directly, not through the builder. The customizer
     * above does not reach it, so its settings are applied here as well.
     */
    @ConditionalOnMissingBean
    @Bean
    public ObjectMapper jacksonObjectMapper() {
        // Only the inclusion rule read below comes from the spring.jackson properties; other such
        // properties do not reach this mapper.
        ObjectMapper objectMapper = new ObjectMapper();

        //按配置的默认包含规则序列化属性
        objectMapper.setSerializationInclusion(jacksonProperties.getDefaultPropertyInclusion());

        //没有可序列化属性的类型写成空对象
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        //获取java 8新时间JavaTimeModule
        JavaTimeModule javaTimeModule = JsonUtils.getDefaultJavaTimeModule();

        //日期类型字符串处理
        objectMapper.registerModule(javaTimeModule);

        // Extra fields are skipped on read, so {"a":1,"x":2} binds to a type that has only a.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        return objectMapper;
    }

}
