package com.obdanix.common.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.obdanix.common.enums.DateTimeFormatEnum;
import com.obdanix.common.enums.WeekEnum;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 本类线程安全
 * <p>
 * 时间帮助类
 */
public class DateTimeUtils {



    //region 时间差

    /**
     * 时间差(精确到秒)
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return int
     */
    public static int timeSpanSecondInt(String startTime, String endTime) {
        // This is a narrowing cast. Spans longer than Integer.MAX_VALUE seconds (about 68 years)
        // wrap around.
        return (int) timeSpanSecond(startTime, endTime);
    }

    public static int timeSpanSecondInt(LocalDateTime startTime, LocalDateTime endTime) {
        return (int) timeSpanSecond(startTime, endTime);
    }

    /**
     * 时间差(精确到秒)
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return long
     */
    public static long timeSpanSecond(String startTime, String endTime) {
        // A blank value on either side returns 0, the same result as two equal times.
        if (StrUtil.isBlank(endTime) || StrUtil.isBlank(startTime)) {
            return 0L;
        }

        LocalDateTime start = DateUtil.parse(startTime).toLocalDateTime();
        LocalDateTime end = DateUtil.parse(endTime).toLocalDateTime();
        return timeSpanSecond(start, end);
    }

    /**
     * 时间差
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return long
     */
    public static long timeSpanSecond(LocalDateTime startTime, LocalDateTime endTime) {
        if (startTime == null || endTime == null) {
            return 0L;
        }
        // 仅保存到秒精度
        LocalDateTime truncatedStart = startTime.withNano(0);
        LocalDateTime truncatedEnd = endTime.withNano(0);
        return Duration.between(truncatedStart, truncatedEnd).getSeconds();
    }

    /**
     * 时间差
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return long
     */
    public static long timeSpanSecondWithNano(LocalDateTime startTime, LocalDateTime endTime) {
        if (startTime == null || endTime == null) {
            return 0L;
        }
        // Duration.getSeconds rounds toward negative infinity, so an end 0.2 s before the start
        // gives -1.
        return Duration.between(startTime, endTime).getSeconds();
    }

    /**
     * 时间差
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return string
     */
    public static String timeSpan(LocalDateTime startTime, LocalDateTime endTime) {
        // A null start returns "". A null end means "until now".
        if (startTime == null) {
            return "";
        }
        if (endTime == null) {
            endTime = LocalDateTime.now();
        }
        Duration duration = Duration.between(startTime, endTime);
        //使用绝对时间差,避免出现负值
        long hours = Math.abs(duration.toHours());
        long minutes = Math.abs(duration.toMinutesPart());
        long seconds = Math.abs(duration.toSecondsPart());
        return timeSpanFormatter(hours, minutes, seconds);
    }

    /**
     * 时间差(参数单位为秒)
     *
     * @param secondsValue 参数单位为秒
     * @return 时间差字符串
     */
    public static String timeSpan(Integer secondsValue) {
        // Null or 0 returns the bare "0" without a unit. For example, 3661 returns "1时1分1秒".
        if (secondsValue == null || secondsValue == 0) {
            return "0";
        }
        long hours = secondsValue / 3600;
        long minutes = (secondsValue / 60) % 60;
        long seconds = secondsValue % 60;
        return timeSpanFormatter(hours, minutes, seconds);
    }


    /**
     * 时间差(参数单位为秒)
     *
     * @param secondsValue 参数单位为秒
     * @return 时间差字符串
     */
    public static String timeSpan(Object secondsValue) {
        if (secondsValue == null) {
            return "0";
        }
        // A value that cannot be converted to an int becomes 0 and returns "0".
        return timeSpan(Convert.toInt(secondsValue, 0));
    }

    /**
     * 时间差:时分秒
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return string
     */
    public static String timeSpan(String startTime, String endTime) {
        // Always prints all three parts. For example, 90 s gives "0时1分30秒", and blank input gives
        // "0时0分0秒".
        TimeSpanResult timeResult = timeSpanResult(startTime, endTime);
        return StrUtil.format("{}时{}分{}秒", timeResult.getHour(), timeResult.getMinute(), timeResult.getSecond());
    }

    /**
     * 时间差:时分秒
     * 英文
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return string
     */
    public static String timeSpanEN(String startTime, String endTime) {
        TimeSpanResult timeResult = timeSpanResult(startTime, endTime);
        return timeSpanFormatterEN(timeResult.getHour(), timeResult.getMinute(), timeResult.getSecond());
    }

    /**
     * 时间差:时分秒
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return TimeSpanResult
     */
    public static TimeSpanResult timeSpanResult(LocalDateTime startTime, LocalDateTime endTime) {
        long diffSeconds = timeSpanSecond(startTime, endTime);
        return timeSpanResult(diffSeconds);
    }

    /**
     * 时间差:时分秒
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return TimeSpanResult
     */
    public static TimeSpanResult timeSpanResult(String startTime, String endTime) {
        long diffSeconds = timeSpanSecond(startTime, endTime);
        return timeSpanResult(diffSeconds);
    }

    public static TimeSpanResult timeSpanResult(long diffSeconds) {
        // Hours are not capped at 24. For example, 3725 gives 1, 2, 5, and 90000 gives 25 hours.
        long hours = diffSeconds / 3600;
        long minutes = (diffSeconds % 3600) / 60;
        long seconds = diffSeconds % 60;
        return new TimeSpanResult().setHour(hours).setMinute(minutes).setSecond(seconds);
    }

    /**
     * 拼接时间差
     *
     * @param hours   时
     * @param minutes 分
     * @param seconds 秒
     * @return string
     */
    public static String timeSpanFormatter(long hours, long minutes, long seconds) {
        // Only leading zero units are dropped. For example, (1,0,5) gives "1时0分5秒" and (0,0,5)
        // gives "5秒".
        if (hours > 0) {
            return String.format("%d时%d分%d秒", hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format("%d分%d秒", minutes, seconds);
        } else {
            return String.format("%d秒", seconds);
        }
    }

    /**
     * 拼接时间差
     * 英文
     *
     * @param hours   时
     * @param minutes 分
     * @param seconds 秒
     * @return string
     */
    public static String timeSpanFormatterEN(long hours, long minutes, long seconds) {
        if (hours > 0) {
            return String.format("%dh:%dm:%ds", hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format("%dm:%ds", minutes, seconds);
        } else {
            return String.format("%ds", seconds);
        }
    }

    /**
     * The chained accessors make each setter return this, so timeSpanResult can build the result
     * in one expression.
     */
    @Data
    @Accessors(chain = true)
    public static class TimeSpanResult {
        private long hour;

        private long minute;

        private long second;
    }

    //endregion

    //region 时间

    //region 开始与结束

    /**
     * 今日开始时间
     *
     * @return eg: 2021-08-17 00:00:00
     */
    public static LocalDateTime startTimeToday() {
        return startTime(LocalDateTime.now());
    }

    /**
     * 指定时间的开始时间
     *
     * @param time 指定时间
     * @return eg: 2021-08-17 00:00:00
     */
    public static LocalDateTime startTime(LocalDateTime time) {
        // A null time throws NullPointerException.
        return time.toLocalDate().atStartOfDay();
    }

    /**
     * 今日结束时间
     *
     * @return eg: 2021-08-17 23:59:59
     */
    public static LocalDateTime endTimeToday() {
        return endTime(LocalDateTime.now());
    }

    /**
     * 指定时间的结束时间
     *
     * @param time 指定时间
     * @return eg: 2021-08-17 23:59:59
     */
    public static LocalDateTime endTime(LocalDateTime time) {
        // This is the next midnight minus one second, so the nanoseconds are zero. A time such as
        // 23:59:59.5 on the same day is later than this value.
        return LocalDateTime.of(time.toLocalDate().plusDays(1), LocalTime.MIDNIGHT).minusSeconds(1);
    }


    //endregion 开始与结束

    //region 格式化

    /**
     * 默认格式化(yyyy-MM-dd HH:mm:ss)
     *
     * @return eg: 2021-08-08 21:24:21
     */
    public static String format() {
        return format(LocalDateTime.now(), DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS.getValue());
    }

    /**
     * 默认格式化(yyyy-MM-dd HH:mm:ss.SSS)
     *
     * @return eg: 2021-08-08 21:24:21.156
     */
    public static String formatMS() {
        return format(LocalDateTime.now(), DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS_SSS.getValue());
    }

    /**
     * 通用格式化方式
     *
     * @param format 时间格式
     * @return String
     */
    public static String format(String format) {
        return format(LocalDateTime.now(), format);
    }

    /**
     * plusMonths clamps to the last valid day. For example, 31 January plus one month gives the
     * end of February.
     */
    public static String format(long plusMonths, String format) {
        return format(LocalDateTime.now().plusMonths(plusMonths), format);
    }

    public static String format(LocalDateTime dateTime, DateTimeFormatEnum format) {
        if (format == null) {
            format = DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS;
        }
        return format(dateTime, format.getValue());
    }


    public static String format(DateTimeFormatEnum format) {
        if (format == null) {
            format = DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS;
        }
        return format(LocalDateTime.now(), format.getValue());
    }

    /**
     * A null time falls back to now, and a blank pattern falls back to yyyy-MM-dd HH:mm:ss.
     */
    public static String format(LocalDateTime time, String format) {
        if (time == null) {
            time = LocalDateTime.now();
        }
        if (StrUtil.isBlank(format)) {
            format = DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS.getValue();
        }

        // A new formatter is built on every call. An invalid pattern throws
        // IllegalArgumentException.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return time.format(formatter);
    }

    /**
     * 通用格式化方式 yyyy-MM-dd
     */
    public static String format(Date date) {
        return DateUtil.format(date, DateTimeFormatEnum.YYYY_MM_DD.getValue());
    }

    /**
     * 通用格式化方式
     */
    public static String format(Date date, String format) {
        return DateUtil.format(date, format);
    }

    /**
     * 格式化日期 yyyy-MM-dd
     */
    public static String format(LocalDate date) {
        return format(date, DateTimeFormatEnum.YYYY_MM_DD.getValue());
    }

    public static String format(LocalDate date, String format) {
        if (date == null) {
            date = LocalDate.now();
        }
        if (StrUtil.isBlank(format)) {
            format = DateTimeFormatEnum.YYYY_MM_DD.getValue();
        }

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return date.format(formatter);
    }

    /**
     * 格式化时间
     *
     * @param time 指定时间
     * @return 时间字符串
     */
    public static String format(LocalTime time) {
        return format(time, DateTimeFormatEnum.HH_MM_SS.getValue());
    }

    public static String format(LocalTime time, String format) {
        if (time == null) {
            time = LocalTime.now();
        }
        if (StrUtil.isBlank(format)) {
            format = DateTimeFormatEnum.HH_MM_SS.getValue();
        }

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return time.format(formatter);
    }

    public static LocalTime parseTime(String time) {
        // Accepts ISO text such as "08:30" or "08:30:15". Anything else throws
        // DateTimeParseException.
        return LocalTime.parse(time);
    }

    //endregion 格式化

    /**
     * 时间不空校验
     *
     * @param dateTime 时间
     * @return boolean
     */
    public static boolean notNull(LocalDateTime dateTime) {
        return dateTime != null;
    }

    /**
     * 时间为空校验
     *
     * @param dateTime 时间
     * @return boolean
     */
    public static boolean isNull(LocalDateTime dateTime) {
        return dateTime == null;
    }

    //endregion

    //region 星期操作

    /**
     * 今日星期
     * 数字类型[1-7]
     *
     * @return int
     */
    public static int week() {
        return week(LocalDate.now().getDayOfWeek());
    }

    /**
     * 指定星期
     * 数字类型[1-7]
     *
     * @return int
     */
    public static int week(DayOfWeek dayOfWeek) {
        // The result comes from WeekEnum.getValue, while the ZH methods use getValueZH. Callers
        // must not mix the two numberings.
        return WeekEnum.of(dayOfWeek).getValue();
    }

    /**
     * 指定时间的星期
     * 数字类型[1-7]
     *
     * @param dateTime 指定时间
     * @return int
     */
    public static int week(LocalDateTime dateTime) {
        // A null time fails this check with IllegalArgumentException rather than failing later.
        Assert.notNull(dateTime);
        return week(dateTime.getDayOfWeek());
    }

    /**
     * 今日星期
     * 数字类型[1-7]
     *
     * @return int (周一为1，周日为7)
     */
    public static int weekZH() {
        return weekZH(LocalDate.now().getDayOfWeek());
    }

    /**
     * 指定的星期
     * 数字类型[1-7]
     *
     * @param dayOfWeek 指定的星期
     * @return int (周一为1，周日为7)
     */
    public static int weekZH(DayOfWeek dayOfWeek) {
        return WeekEnum.of(dayOfWeek).getValueZH();
    }

    /**
     * 指定时间的星期(中国习惯)
     * 数字类型[1-7]
     *
     * @param dateTime 指定时间
     * @return int (周一为1，周日为7)
     */
    public static int weekZH(LocalDateTime dateTime) {
        Assert.notNull(dateTime);
        return weekZH(dateTime.getDayOfWeek());
    }

    /**
     * 时间对应的星期信息
     *
     * @param dateTime 指定时间
     * @return WeekEnum
     */
    public static WeekEnum weekEnum(LocalDateTime dateTime) {
        Assert.notNull(dateTime);
        return WeekEnum.of(dateTime.getDayOfWeek());
    }

    /**
     * 星期对应的星期信息
     *
     * @param dayOfWeek 指定星期
     * @return WeekEnum
     */
    public static WeekEnum weekEnum(DayOfWeek dayOfWeek) {
        return WeekEnum.of(dayOfWeek);
    }

    /**
     * 今日星期对应的星期信息
     *
     * @return WeekEnum
     */
    public static WeekEnum weekEnum() {
        return weekEnum(LocalDate.now().getDayOfWeek());
    }

    /**
     * 今天是否为周末
     *
     * @return boolean
     */
    public static boolean isWeekend() {
        // Passes the getValue numbering from week(), not the ZH value, to WeekEnum.isWeekend.
        return WeekEnum.isWeekend(week());
    }

    /**
     * 指定星期是否为周末
     *
     * @param dayOfWeek 指定的星期
     * @return boolean
     */
    public static boolean isWeekend(DayOfWeek dayOfWeek) {
        return WeekEnum.isWeekend(week(dayOfWeek));
    }

    /**
     * 指定时间是否为周末
     *
     * @param dateTime 指定时间
     * @return boolean
     */
    public static boolean isWeekend(LocalDateTime dateTime) {
        return WeekEnum.isWeekend(week(dateTime));
    }

    /**
     * 检查时间星期是否在星期列表
     *
     * @param weekList 星期列表
     * @return boolean
     */
    public static boolean weekHas(List<Integer> weekList) {
        return weekHas(LocalDate.now().getDayOfWeek(), weekList);
    }

    /**
     * 检查时间星期是否在星期列表
     * 时间星期[1-7]
     *
     * @param dayOfWeek 指定星期
     * @param weekList  星期列表
     * @return boolean
     */
    public static boolean weekHas(DayOfWeek dayOfWeek, List<Integer> weekList) {
        // A null or empty list always returns false. List entries must use the getValue numbering.
        if (CollUtil.isEmpty(weekList)) {
            return false;
        }
        return weekList.contains(WeekEnum.of(dayOfWeek).getValue());
    }

    /**
     * 检查时间星期是否在星期列表
     *
     * @param weekListZh 星期列表（中国习惯）
     * @return boolean
     */
    public static boolean weekHasZH(List<Integer> weekListZh) {
        return weekHasZH(LocalDate.now().getDayOfWeek(), weekListZh);
    }

    /**
     * 检查时间星期是否在星期列表
     * 时间星期[1-7]
     *
     * @param dayOfWeek  指定星期
     * @param weekListZh 星期列表（中国习惯）
     * @return boolean
     */
    public static boolean weekHasZH(DayOfWeek dayOfWeek, List<Integer> weekListZh) {
        // A null or empty list always returns false. List entries must use the getValueZH
        // numbering, where Monday is 1 and Sunday is 7.
        if (CollUtil.isEmpty(weekListZh)) {
            return false;
        }
        return weekListZh.contains(WeekEnum.of(dayOfWeek).getValueZH());
    }

    //endregion 星期操作

}
