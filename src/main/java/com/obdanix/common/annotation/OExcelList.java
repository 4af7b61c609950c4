package com.obdanix.common.annotation;

import com.obdanix.common.enums.ExcelListSpearatorEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel 数组类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelList
{
    /**
     * 导出列名称
     */
    String name() default "";

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;

    /**
     * 集合中数据分割符
     * 默认的
     */
    ExcelListSpearatorEnum separator() default ExcelListSpearatorEnum.DEFAULT;

    /**
     * 自定义数据分割符
     */
    String customSeparator() default "";

}
