/*
 * Describes weekdays with two numberings. value counts Sunday as 1 through Saturday as 7, while
 * valueZH counts Monday as 1 through Sunday as 7. Lookups accept a Chinese name, an alias, a
 * constant name, a java.time DayOfWeek, or either number. Weekend checks are given for each
 * numbering.
 */
package com.obdanix.common.enums;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import java.time.DayOfWeek;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @description : 星期枚举
 */
@Getter
@AllArgsConstructor
public enum WeekEnum
{

    /**
     * 星期日
     */
    SUNDAY(1, 7, "sun", "日"),

    /**
     * 星期一
     */
    MONDAY(2, 1, "mon", "一"),

    /**
     * 星期二
     */
    TUESDAY(3, 2, "tue", "二"),

    /**
     * 星期三
     */
    WEDNESDAY(4, 3, "wed", "三"),

    /**
     * 星期四
     */
    THURSDAY(5, 4, "thu", "四"),

    /**
     * 星期五
     */
    FRIDAY(6, 5, "fri", "五"),

    /**
     * 星期六
     */
    SATURDAY(7, 6, "sat", "六")

    ;
    /**
     * 星期的值: 1-7
     */
    private final int value;

    /**
     * 中文星期的值: 1-7
     */
    private final int valueZH;

    /**
     * 别名
     */
    private final String alias;

    /**
     * 别名-中文
     */
    private final String aliasZH;


    /**
     * 星期-中文名称
     *
     * @return
     */
    public String toZH()
    {
        return toZH("星期");
    }

    /**
     * 周-中文名称
     *
     * @return
     */
    public String toZHWeek()
    {
        return toZH("周");
    }

    /**
     * XX-中文名称
     *
     * @param weekNamePre
     * @return
     */
    public String toZH(String weekNamePre)
    {
        // Returns the prefix followed by the one-character Chinese alias, so toZH("星期") on MONDAY
        // gives "星期一".
        return weekNamePre + getAliasZH();
    }

    /**
     * 根据中文名称、别名或枚举名获取星期枚举
     *
     * @param name
     * @return
     * @throws IllegalArgumentException
     */
    public static WeekEnum of(String name) throws IllegalArgumentException
    {
        // A null or blank name fails here with IllegalArgumentException, before any matching.
        Assert.notBlank(name);
        if (StrUtil.startWithAny(name, "星期", "周")) {
            // Only the last character is compared, so "星期日" and "周日" both match SUNDAY, and a name
            // whose last character matches no alias throws.
            char chineseNumber = name.charAt(name.length() - 1);
            WeekEnum weekEnum = ArrayUtil.firstMatch(week -> week.getAliasZH().charAt(0) == chineseNumber, values());
            if (weekEnum != null) {
                return weekEnum;
            } else {
                throw new IllegalArgumentException("Invalid week name: " + name);
            }
        } else {
            // Other names match the alias or the constant name, ignoring case, such as "Mon" or
            // "monday". An unknown name returns null instead of throwing.
            return ArrayUtil.firstMatch(week -> week.alias.equalsIgnoreCase(name) || week.name().equalsIgnoreCase(name), values());
        }
    }

    /**
     * 根据java星期对象判断枚举
     *
     * @param dayOfWeek 星期
     * @return
     */
    public static WeekEnum of(DayOfWeek dayOfWeek)
    {
        Assert.notNull(dayOfWeek);

        // DayOfWeek runs from Monday 1 to Sunday 7, so adding 1 gives this enum's value numbering.
        // Sunday's 8 wraps to 1 below.
        int week = dayOfWeek.getValue() + 1;

        if (8 == week) {
            week = 1;
        }

        return of(week);
    }

    /**
     * 根记录的星期id值判断星期枚举
     *
     * @param value 星期的值: 1-7
     * @return
     */
    public static WeekEnum of(int value)
    {
        for (WeekEnum week : WeekEnum.values()) {
            if (week.value == value) {
                return week;
            }
        }
        // Any number outside 1 to 7 returns null rather than throwing.
        return null;
    }

    /**
     * 根中文星期的值判断星期枚举
     *
     * @param valueZH 中文星期的值: 1-7
     * @return
     */
    public static WeekEnum ofZH(int valueZH)
    {
        for (WeekEnum week : WeekEnum.values()) {
            if (week.valueZH == valueZH) {
                return week;
            }
        }
        // Any number outside 1 to 7 returns null here as well.
        return null;
    }

    /**
     * 是否周末
     *
     * @param week 星期
     * @return
     */
    public static boolean isWeekend(int week)
    {
        // Uses the value numbering, where 1 is Sunday and 7 is Saturday.
        return week == 1 || week == 7;
    }

    /**
     * 是否周末-中文星期的值
     *
     * @param week 星期
     * @return
     */
    public static boolean isWeekendZH(int week)
    {
        // Uses the valueZH numbering, where 6 is Saturday and 7 is Sunday.
        return week == 6 || week == 7;
    }

}
