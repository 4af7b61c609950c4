package com.obdanix.common.enums;

import com.obdanix.common.constant.ColumnBaseActionConstant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 字段行为枚举
 */
@Getter
@AllArgsConstructor
public enum CommonColumnActionEnum
{
    /**
     * 数量
     */
    COUNT(ColumnBaseActionConstant.COUNT, "数量"),

    /**
     * 时长
     */
    DURATION(ColumnBaseActionConstant.DURATION, "时长")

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
