/*
 * Converts numbers with tolerance for null: toInt maps null to 0 and toLong maps null or blank to
 * 0L, but text that is not a number still throws NumberFormatException.
 */
package com.obdanix.common.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 数字工具
 */
public class NumberUtils {
    /**
     * 数字转换
     */
    public static int toInt(Integer numObj) {
        return numObj != null ? numObj : 0;
    }

    /**
     * 数字转换
     */
    public static int toInt(Object numObj) {
        // Parses toString() strictly, so "3.5", " 7" and a Long beyond the int range all throw.
        return numObj != null ? Integer.parseInt(numObj.toString()) : 0;
    }


    /**
     * Long转化为Integer类型,long数字过大会丢失
     */
    public static Integer longToInt(Long value) {
        // A null value throws NullPointerException; narrowing keeps the low 32 bits, so
        // 4294967297L becomes 1.
        return value.intValue();
    }

    /** 转换为Long */
    public static Long toLong(String value) {
        if (StringUtils.isNotBlank(value)) {
            return Long.parseLong(value);
        }
        return 0L;
    }

    public static boolean isNullOrZero(Integer value) {
        return value == null || value == 0;
    }

    public static boolean isNullOrZero(Long value) {
        // The Long 0L is compared to the int 0 by unboxing, so both null and 0L return true.
        return value == null || value == 0;
    }
}
