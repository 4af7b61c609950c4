package com.obdanix.common.annotation;

import com.obdanix.common.interfaces.IExcelMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel 映射类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelMap
{
    /**
     * 导出列名称
     */
    String name() default "";

    /**
     * 映射实现类class
     */
    Class<? extends IExcelMap> value() default IExcelMap.class;

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;
}
