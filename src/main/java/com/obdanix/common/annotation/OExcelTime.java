package com.obdanix.common.annotation;

import com.obdanix.common.enums.DateTimeFormatEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel Time类型 时间类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelTime
{
    /**
     * 导出列名称
     */
    String name() default "";

    /**
     * 日期类型
     */
    DateTimeFormatEnum format() default DateTimeFormatEnum.HH_MM_SS;

    /**
     * 自定义格式
     */
    String customFormat() default "";

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;

}
