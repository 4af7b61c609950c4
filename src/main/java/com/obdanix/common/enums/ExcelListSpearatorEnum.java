package com.obdanix.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 导出 数组 数据分割符枚举类
 */
@Getter
@AllArgsConstructor
public enum ExcelListSpearatorEnum
{
    /**
     * 默认-竖线
     */
    DEFAULT("|", "竖线分割"),

    /**
     * 逗号
     */
    COMMA(",", "逗号分割"),

    /**
     * 分号
     */
    SEMICOLON(";", "分号分割"),

    /**
     * json
     */
    JSON("json", "转json"),

    /**
     * JSON's code is the word "json", unlike the one-character delimiters above. Its comment marks
     * it as conversion to JSON.
     */
    ;

    /**
     * Code
     */
    private final String code;

    /**
     * 评语
     */
    private final String comment;





}
