/*
 * Method-only marker kept at run time; writing @BasicAkSkAuth alone leaves required at its default
 * of true.
 */
package com.obdanix.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Basic或AKSK认证, 由 AuthenticationInterceptor 读取
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BasicAkSkAuth {
    boolean required() default true;
}
