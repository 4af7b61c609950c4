/*
 * Provides string helpers: conversion that turns null into an empty string, joining two values
 * with a delimiter, and truncation to a maximum length with an optional suffix.
 */
package com.obdanix.common.utils;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类
 * StrUtil
 */
public class StrUtils {

    /**
     * String转换,null转换为空串
     */
    public static String toString(Object obj) {
        return obj == null ? "" : StrUtil.toString(obj);
    }

    /**
     * 字符串转换
     */
    public static String toStringOrEmpty(Object value) {
        return (value == null ? StrUtil.EMPTY : StrUtil.toString(value));
    }

    /**
     * 字符串拼接 ':' 冒号
     */
    public static String joinM(String value1, Object value2) {
        return StrUtils.join(value1, value2, ":");
    }

    /**
     * 字符串拼接 '-' 横杠
     */
    public static String joinH(String value1, Object value2) {
        return StrUtils.join(value1, value2, "-");
    }

    /**
     * 拼接字符串
     */
    public static String join(String value1, Object value2, String delimiter) {
        // String.format writes null as the text "null", so join(null, 5, ":") gives "null:5".
        return String.format("%s%s%s", value1, delimiter, value2);
    }

    /**
     * 字符串最大长度
     */
    public static String maxLength(CharSequence string, int length) {
        return maxLength(string, length, "");
    }

    /**
     * 字符串最大长度
     */
    public static String maxLength(CharSequence string, int length, String suffix) {
        // The length check runs before the null check, so maxLength(null, 0) still throws.
        Assert.isTrue(length > 0);
        if (null == string) {
            return null;
        }
        // The suffix is added after cutting, so the result can be longer than length:
        // maxLength("abcdef", 4, "...") gives "abcd...".
        return string.length() <= length ? string.toString() : StrUtil.sub(string, 0, length) + suffix;
    }
}
