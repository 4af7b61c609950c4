package com.obdanix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel 注解
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcel
{
    /**
     * 导出列名
      */
    String name() default "";

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;

}
