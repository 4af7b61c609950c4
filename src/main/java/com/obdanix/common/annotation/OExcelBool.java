package com.obdanix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description : Excel Bool类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OExcelBool
{
    /**
     * 导出列名称
      */
    String name() default "";

    /**
     * 真的时候显示的字符
     */
    String trueValue() default "是";

    /**
     * 假的时候显示的字符
     */
    String falseValue() default "否";

    /**
     * 导出列顺序
     */
    int order() default Integer.MAX_VALUE;

}
