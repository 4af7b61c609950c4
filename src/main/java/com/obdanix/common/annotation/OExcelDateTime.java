package com.obdanix.common.annotation;

import com.obdanix.common.enums.DateTimeFormatEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel DateTime类型 日期时间类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelDateTime
{
    /**
     * 导出列名称
     */
    String name() default "";

    /**
     * 日期类型
     */
    DateTimeFormatEnum format() default DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS;

    /**
     * 自定义格式
     */
    String customFormat() default "";

    /**
     * 列排序
     */
    int order() default Integer.MAX_VALUE;

}
