/*
 * Y carries int 0 with boolean true and N carries int 1 with false, taken from SysConstant.TRUE
 * and SysConstant.FALSE, with Chinese names.
 */
package com.obdanix.common.enums;

import com.obdanix.common.constant.SysConstant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 是否枚举
 */
@Getter
@AllArgsConstructor
public enum CommonYesNoEnum
{

    /**
     * 是
     */
    Y(SysConstant.TRUE, SysConstant.TRUE_BOOLEAN, "是"),

    /**
     * 否
     */
    N(SysConstant.FALSE, SysConstant.FALSE_BOOLEAN, "否"),

    /**
     * The constant arguments must keep field order: value, bool, name.
     */
    ;
    /**
     * 值
     */
    private final int value;

    /**
     * bool
     */
    private final boolean bool;

    /**
     * 名称
     */
    private final String name;


}
