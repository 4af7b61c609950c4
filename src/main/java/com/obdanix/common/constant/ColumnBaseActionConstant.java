package com.obdanix.common.constant;

/**
 * @description : 列表行为常量--针对功能做参考
 */
public class ColumnBaseActionConstant
{
    /**
     * 数量
     */
    public static final String COUNT = "count";
    /**
     * 时长
     */
    public static final String DURATION = "duration";

}
