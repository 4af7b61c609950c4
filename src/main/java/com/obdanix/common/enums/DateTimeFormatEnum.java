package com.obdanix.common.enums;

import cn.hutool.core.util.StrUtil;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 时间格式类型枚举
 */
@Getter
@AllArgsConstructor
public enum DateTimeFormatEnum
{
    /**
     * 年
     */
    YY("yy"),

    /**
     * 年
     */
    YYYY("yyyy"),

    /**
     * 月
     */
    MM("MM"),

    /**
     * 日
     */
    DD("dd"),

    /**
     * 时
     */
    HH("HH"),

    /**
     * 分钟
     */
    MINUTE("mm"),

    /**
     * 秒
     */
    SS("ss"),

    /**
     * 年-月
     */
    YYYY_MM("yyyy-MM"),

    /**
     * 年-月-中文
     */
    YYYY_MM_ZH("yyyy年MM月"),

    /**
     * 年-月-日
     */
    YYYY_MM_DD("yyyy-MM-dd"),

    /**
     * 年-月-日-中文
     */
    YYYY_MM_DD_ZH("yyyy年MM月dd日"),

    /**
     * 年-月-日 时:分
     */
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),

    /**
     * 年-月-日 时:分-中文
     */
    YYYY_MM_DD_HH_MM_ZH("yyyy年MM月dd日HH时mm分"),

    /**
     * 年-月-日 时:分:秒
     */
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),

    /**
     * 年-月-日 时:分:秒.毫秒
     */
    YYYY_MM_DD_HH_MM_SS_SSS("yyyy-MM-dd HH:mm:ss.SSS"),

    /**
     * 年-月-日 时:分:秒-中文
     */
    YYYY_MM_DD_HH_MM_SS_ZH("yyyy年MM月dd日HH时mm分ss秒"),

    /**
     * 年-月-日 时:分:秒.毫秒-中文
     */
    YYYY_MM_DD_HH_MM_SS_SSS_ZH("yyyy年MM月dd日HH时mm分ss秒SSS毫秒"),

    /**
     * 时:分
     */
    HH_MM("HH:mm"),

    /**
     * 时:分:秒
     */
    HH_MM_SS("HH:mm:ss"),

    /**
     * 时:分:秒.毫秒
     */
    HH_MM_SS_SSS("HH:mm:ss.SSS"),

    /**
     * 时:分:秒-中文
     */
    HH_MM_SS_ZH("HH时mm分ss秒"),

    /**
     * 时:分:秒.毫秒-中文
     */
    HH_MM_SS_SSS_ZH("HH时mm分ss秒SSS毫秒"),

    /**
     * 年-月
     */
    YYYY_MM_SLASH("yyyy/MM"),

    /**
     * 年-月-日
     */
    YYYY_MM_DD_SLASH("yyyy/MM/dd"),

    /**
     * 年-月-日 时:分
     */
    YYYY_MM_DD_HH_MM_SLASH("yyyy/MM/dd HH:mm"),

    /**
     * 年-月-日 时:分:秒
     */
    YYYY_MM_DD_HH_MM_SS_SLASH("yyyy/MM/dd HH:mm:ss"),

    /**
     * 年-月
     */
    YYYY_MM_DOT("yyyy.MM"),

    /**
     * 年-月-日
     */
    YYYY_MM_DD_DOT("yyyy.MM.dd"),

    /**
     * 年-月-日 时:分
     */
    YYYY_MM_DD_HH_MM_DOT("yyyy.MM.dd HH:mm"),

    /**
     * 年-月-日 时:分:秒
     */
    YYYY_MM_DD_HH_MM_SS_DOT("yyyy.MM.dd HH:mm:ss"),


    /**
     * 年-月
     */
    YYYYMM("yyyyMM"),

    /**
     * 年-月-日
     */
    YYYYMMDD("yyyyMMdd"),

    /**
     * 年-月-日-时
     */
    YYYYMMDDHH("yyyyMMddHH"),

    /**
     * 年-月-日 时:分
     */
    YYYYMMDDHHMM("yyyyMMddHHmm"),

    /**
     * 年-月-日 时:分:秒
     */
    YYYYMMDDHHMMSS("yyyyMMddHHmmss"),

    /**
     * 年-月-日 时:分:秒.毫秒
     */
    YYYYMMDDHHMMSSSSS("yyyyMMddHHmmssSSS"),
    ;

    /**
     * 值
     */
    private final String value;

    /**
     * 返回值与文本完全相同的格式
     *
     * @param text 文本
     * @return 格式枚举
     */
    public static DateTimeFormatEnum getFormat(String text)
    {
        for (DateTimeFormatEnum value : values()) {
            // Hutool's equals returns false for null text, so null input ends in the exception
            // below.
            if (StrUtil.equals(text, value.getValue())) {
                return value;
            }
        }

        // Empty or unmatched text throws here. Callers get no default format.
        throw new RuntimeException("'FormatType' not found By " + text);
    }


}
