/*
 * Static pass-throughs to Hutool's IdUtil: snowflake IDs as a Long or a decimal String, ObjectId
 * strings, and random UUIDs with hyphens (uuid) or without them (simpleUuid).
 */
package com.obdanix.common.utils;

import cn.hutool.core.util.IdUtil;

/**
 * ID生产器
 * @see IdUtil
 */
public class IdUtils {
    /** Long转化为String类型，用来防止大数字精度丢失 */
    public static String getSnowflakeIdStr() {
        return IdUtil.getSnowflakeNextIdStr();
    }

    //雪花算法
    public static Long getSnowflakeId() {
        return IdUtil.getSnowflakeNextId();
    }

    /** ObjectId */
    public static String objectId() {
        return IdUtil.objectId();
    }

    /** 随机短字符串 */
    public static String simpleUuid() {
        return IdUtil.simpleUUID();
    }

    /** 随机UUID */
    public static String uuid() {
        return IdUtil.randomUUID();
    }
}
