/*
 * Pairs the membership flag's forms: VIP is 0/true/"vip" and NON_VIP is 1/false/"nonVip", so int 0
 * goes with boolean true.
 */
package com.obdanix.common.enums;

import com.obdanix.common.constant.SysConstant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 会员枚举
 */
@Getter
@AllArgsConstructor
public enum CommonVipEnum
{

    /**
     * 会员
     */
    VIP(SysConstant.VIP, SysConstant.VIP_BOOLEAN, SysConstant.VIP_NAME),

    /**
     * 非会员
     */
    NON_VIP(SysConstant.NON_VIP, SysConstant.NON_VIP_BOOLEAN, SysConstant.NON_VIP_NAME),

    /**
     * The arguments must follow field order (value, bool, name) to match the Lombok constructor.
     */
    ;
    /**
     * 值
     */
    private final int value;

    /**
     * 布尔值
     */
    private final boolean bool;

    /**
     * 名字
     */
    private final String name;


}
