/*
 * Maps sex codes to Chinese display names from SysConstant: MALE is 0, FEMALE is 1 and UNKNOWN is
 * 3. No constant uses 2.
 */
package com.obdanix.common.enums;

import com.obdanix.common.constant.SysConstant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 性别枚举
 */
@Getter
@AllArgsConstructor
public enum CommonSexEnum
{

    /**
     * 男
     */
    MALE(SysConstant.SEX_MALE, SysConstant.SEX_MALE_NAME),

    /**
     * 女
     */
    FEMALE(SysConstant.SEX_FEMALE, SysConstant.SEX_FEMALE_NAME),

    /**
     * 未知
     */
    UNKNOWN(SysConstant.SEX_UNKNOWN, SysConstant.SEX_UNKNOWN_NAME),

    /**
     * The arguments follow field order, value then name, which matches the Lombok-generated
     * constructor.
     */
    ;
    /**
     * 值
     */
    private final int value;

    /**
     * 名称
     */
    private final String name;


}
