/*
 * Checks strings before they are placed in SQL text, and builds quoted IN-list values.
 * sqlSafeCheck returns null for blank input, throws PARAMETER_INVALID when isSqlSafeCheck rejects
 * the value, and otherwise returns it unchanged. A value is rejected if it holds a single quote,
 * double quote, semicolon, backslash or pipe, or if it contains a listed keyword. The String form
 * of getInSqlValues hands off to SqlUtils.
 */
package com.obdanix.common.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;

import java.io.Serializable;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据库字段，安全校验
 *
 * 可能存在 SQL 注入
 */
public class SqlSafeUtils {
    /**
     * The constructor is private because the class has only static members.
     */
    private SqlSafeUtils() {

    }

    /**
     * sql参数校验,包含非法字符时抛出异常
     */
    public static String sqlSafeCheck(String str) {
        if (StrUtil.isBlank(str)) {
            return null;
        }
        if (!SqlSafeUtils.isSqlSafeCheck(str)) {
            throw new CommonException(CommonErrorCodeEnum.PARAMETER_INVALID, "包含非法字符");
        }
        return str;
    }

    /**
     * sql参数校验
     */
    public static boolean isSqlSafeCheck(String str) {
        if (isSqlSafeBasicCheck(str)) {
            // Matching is by substring after lowercasing, so harmless names are rejected too:
            // "updated_at" holds "update" and "Selection" holds "select".
            String[] keywords = {"master", "truncate", "insert", "select", "delete", "update", "declare", "alter", "drop"};
            str = str.toLowerCase();
            for (String keyword : keywords) {
                if (str.contains(keyword)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isSqlSafeBasicCheck(String str) {
        if (StrUtil.isBlank(str)) {
            return true;
        }
        // Inside the brackets "|" is a literal character, so a pipe also fails the check.
        String regPart = "['|\"|;|\\\\]";
        Pattern p = Pattern.compile(regPart);
        Matcher m = p.matcher(str);
        return !m.find();
    }


    /**
     * sql 自带 防止sql 注入的写法
     */
    public static String getInSqlValues(String ids) {
        return SqlUtils.getInSqlValues(ids);
    }

    /**
     * sql 自带 防止sql 注入的写法
     */
    public static <T extends Serializable> String getInSqlValues(Collection<T> ids) {
        // A null or empty collection gives null, not an empty string.
        if (CollectionUtil.isEmpty(ids)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (T val : ids) {
            // Null elements are skipped, so a collection holding only nulls gives "" instead of
            // null.
            if (val == null) {
                continue;
            }
            // Strips quotes and backslashes but keeps blank strings, so [1, "a'b", " "] gives
            // "'1','ab',' '".
            String tempVal = SqlUtils.removeQuotes(String.valueOf(val));
            if (!sb.isEmpty()) {
                sb.append(",");
            }
            sb.append("'").append(tempVal).append("'");
        }
        return sb.toString();
    }
}
