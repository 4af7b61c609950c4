package com.obdanix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel Java类型 Excel表格字典类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelDict
{
    /**
     * 导出列名称
     */
    String name() default "";

    /**
     * 字典
     */
    String value() default "";

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;

}
