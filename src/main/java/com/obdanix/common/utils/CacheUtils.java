/*
 * Builds colon-separated cache keys. Each overload joins a master segment and one or more values
 * into one string, and numeric values are first turned into text, so ofKey("user", 5L) gives
 * "user:5".
 */
package com.obdanix.common.utils;

import cn.hutool.core.util.StrUtil;

/**
 * 缓存工具类
 * 用于生成缓存的key等
 */
public class CacheUtils {

    public static String ofKey(String master, Long value) {
        return ofKey(master, StrUtil.toString(value));
    }

    public static String ofKey(String master, Integer value) {
        return ofKey(master, StrUtil.toString(value));
    }

    public static String ofKey(String master, String value) {
        return String.format("%s:%s", master, value);
    }

    public static String ofKey(String master, String value1, String value2) {
        return String.format("%s:%s:%s", master, value1, value2);
    }

    /**
     * Joins every argument with ":", so ofKey("a", "b", "c", "d") gives "a:b:c:d". A null or
     * zero-length array is rejected. A call with exactly two or three Strings binds to the
     * fixed-arity overloads instead.
     */
    public static String ofKey(String... values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("values is empty");
        }
        return String.join(":", values);
    }




}
