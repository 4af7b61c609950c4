package com.obdanix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel Select类型 Excel表格下拉类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelSelect
{
    /**
     * 导出列名称
     */
    String name() default "";

    /**
     * 下拉枚举值
     */
    String[] values() default { };

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;

}
