/*
 * Pairs the deleted flag's int, boolean and name forms from SysConstant: DELETED is
 * 1/true/"deleted" and UNDELETED is 0/false/"undeleted".
 */
package com.obdanix.common.enums;

import com.obdanix.common.constant.SysConstant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 删除枚举
 */
@Getter
@AllArgsConstructor
public enum CommonDeletedEnum
{

    /**
     * 删除
     */
    DELETED(SysConstant.DELETED, SysConstant.DELETED_BOOLEAN, SysConstant.DELETED_NAME),

    /**
     * 不删除
     */
    UNDELETED(SysConstant.UNDELETED, SysConstant.UNDELETED_BOOLEAN, SysConstant.UNDELETED_NAME),

    /**
     * Lombok builds the constructor in field order (value, bool, name), so the constant arguments
     * must keep that order.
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
