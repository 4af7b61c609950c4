/*
 * Builds the value list of an SQL IN clause, without the parentheses, from a comma-separated
 * string or from a collection. In text mode each element has its single quotes and backslashes
 * removed and is wrapped in quotes. In number mode each element must parse as a BigDecimal and is
 * written bare; otherwise PARAMETER_INVALID is thrown. Blank or null input gives null, blank
 * elements are dropped, and input with only blank elements gives "".
 */
package com.obdanix.common.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

/**
 * 数据库字段，安全校验
 *
 * 可能存在 SQL 注入
 */
public class SqlUtils {
    /**
     * sql 自带 防止sql 注入的写法
     */
    public static String getInSqlValuesNumber(String ids) {
        return getInSqlValues(ids, true);
    }

    /**
     * sql 自带 防止sql 注入的写法
     */
    public static String getInSqlValues(String ids) {
        return getInSqlValues(ids, false);
    }

    /**
     * sql 自带 防止sql 注入的写法
     */
    public static String getInSqlValues(String ids, boolean isNumber) {
        if (StrUtil.isBlank(ids)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Example: "1, 'a' ,,b" splits into "1", " 'a' ", "" and "b", and gives "'1','a','b'"; in
        // number mode "1,2.5" gives "1,2.5" and "1,x" throws.
        for (String val : ids.split(",")) {
            if (StrUtil.isBlank(val)) {
                continue;
            }
            // Quotes are removed before trimming, so an element like "' '" ends up blank and is
            // dropped.
            val = removeQuotes(val).trim();
            if (StrUtil.isBlank(val)) {
                continue;
            }

            if (!sb.isEmpty()) {
                sb.append(",");
            }
            if (isNumber) {
                sb.append(checkNumber(val));
            } else {
                sb.append("'").append(val).append("'");
            }

        }
        return sb.toString();
    }

    /**
     * sql 自带 防止sql 注入的写法
     */
    public static <T extends Serializable> String getInSqlValuesNumber(Collection<T> ids) {
        return getInSqlValues(ids, true);
    }

    /**
     * sql 自带 防止sql 注入的写法
     */
    public static <T extends Serializable> String getInSqlValues(Collection<T> ids) {
        return getInSqlValues(ids, false);
    }

    /**
     * sql 自带 防止sql 注入的写法
     */
    public static <T extends Serializable> String getInSqlValues(Collection<T> ids,boolean isNumber) {
        if (CollectionUtil.isEmpty(ids)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (T val : ids) {
            // Only null and blank CharSequences are skipped; any other object is always kept.
            if (StrUtil.isBlankIfStr(val)) {
                continue;
            }
            // Unlike the String version, this value is not trimmed, so " 3" fails the number
            // check.
            String tempVal = String.valueOf(val);
            if (!sb.isEmpty()) {
                sb.append(",");
            }
            if (isNumber) {
                sb.append(checkNumber(tempVal));
            } else {
                sb.append("'").append(removeQuotes(tempVal)).append("'");
            }
        }
        return sb.toString();
    }

    /**
     * 去掉引号和反斜杠, 值不能结束或转义外层引号
     */
    static String removeQuotes(String val) {
        // Package-private so that SqlSafeUtils uses the same rule; for example "O'Brien\" becomes
        // "OBrien".
        return val.replace("'", "").replace("\\", "");
    }

    private static String checkNumber(String val) {
        try {
            // The BigDecimal is built only to validate; the original text is returned, so "1E+3"
            // and "-0.5" pass through as written.
            new BigDecimal(val);
        } catch (NumberFormatException e) {
            throw new CommonException(CommonErrorCodeEnum.PARAMETER_INVALID, "包含非法字符");
        }
        return val;
    }
}
