/*
 * Lists the Excel column kinds with distinct codes 0 to 8 and Chinese labels. Apart from STRING,
 * each kind shares its name with one of the OExcel field annotations, such as SELECT with
 * OExcelSelect and MAP with OExcelMap.
 */
package com.obdanix.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : Excel类型枚举
 */
@Getter
@AllArgsConstructor
public enum ExcelTypeEnum
{
    /**
     * 字符串
     */
    STRING(0, "文本"),

    /**
     * 选择
     */
    SELECT(1, "下拉"),

    /**
     * 日期时间
     */
    DATETIME(2, "日期时间"),

    /**
     * 日期
     */
    DATE(3, "日期"),

    /**
     * 时间
     */
    TIME(4, "时间"),

    /**
     * 字典
     */
    DICT(5, "字典"),

    /**
     * MAP
     */
    MAP(6, "MAP"),

    /**
     * 数组
     */
    LIST(7, "数组"),

    /**
     * 布尔
     */
    BOOL(8, "布尔"),

    /**
     * The code is a boxed Integer, so compare it with equals rather than reference equality.
     */
    ;

    /**
     * Code
     */
    private final Integer code;

    /**
     * 评语
     */
    private final String comment;


}
