package com.obdanix.config.annotation;

import com.fasterxml.jackson.annotation.JacksonAnnotationsInside;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.obdanix.config.jackson.desensitize.Desensitization;
import com.obdanix.config.jackson.desensitize.DesensitizeSerializer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 脱敏注解: 字段由 desensitization 指定的规则脱敏后输出
 *
 */
@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotationsInside
@JsonSerialize(using = DesensitizeSerializer.class)
@Documented
public @interface Desensitize {

    /**
     * 脱敏规则
     */
    Class<? extends Desensitization<?>> desensitization();
}
