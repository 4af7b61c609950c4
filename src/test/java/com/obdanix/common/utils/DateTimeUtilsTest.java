/*
 * Tests DateTimeUtils and the date enums against fixed values. It covers spans between times, the
 * start and end of a day, formatting and parsing, and weekday numbering in both Sunday-first and
 * Monday-first forms.
 */
package com.obdanix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdanix.common.enums.DateTimeFormatEnum;
import com.obdanix.common.enums.WeekEnum;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class DateTimeUtilsTest {

    @Test
    void spansBetweenTimes() {
        // One hour, one minute and one second: 3600 + 60 + 1 = 3661.
        assertEquals(3661L, DateTimeUtils.timeSpanSecond("2024-03-05 00:00:00", "2024-03-05 01:01:01"));
        // A blank start gives 0, not an error.
        assertEquals(0L, DateTimeUtils.timeSpanSecond("", "2024-03-05 01:01:01"));
        assertEquals("0时1分30秒", DateTimeUtils.timeSpan("2024-03-05 00:00:00", "2024-03-05 00:01:30"));
        assertEquals("1m:30s", DateTimeUtils.timeSpanEN("2024-03-05 00:00:00", "2024-03-05 00:01:30"));
        assertEquals("1时1分1秒", DateTimeUtils.timeSpan(3661));
        // A value that is not a number gives "0".
        assertEquals("0", DateTimeUtils.timeSpan((Object) "x"));
        LocalDateTime start = LocalDateTime.of(2024, 3, 5, 10, 0);
        // The later time comes first and the earlier second.
        assertEquals("1时0分5秒", DateTimeUtils.timeSpan(start.plusHours(1).plusSeconds(5), start));
        // An end 0.2 s before the start gives −1, not 0, so the fraction is rounded down rather
        // than toward zero.
        assertEquals(-1L, DateTimeUtils.timeSpanSecondWithNano(start, start.minusNanos(200_000_000)));
        // 90000 seconds is 25 hours; the hour count does not wrap at 24.
        assertEquals(25L, DateTimeUtils.timeSpanResult(90_000).getHour());
    }

    @Test
    void startAndEndOfDay() {
        LocalDateTime time = LocalDateTime.of(2024, 3, 5, 10, 20, 30);
        assertEquals(LocalDateTime.of(2024, 3, 5, 0, 0), DateTimeUtils.startTime(time));
        // End of day is 23:59:59 with no fraction of a second.
        assertEquals(LocalDateTime.of(2024, 3, 5, 23, 59, 59), DateTimeUtils.endTime(time));
    }

    @Test
    void formatAndParse() {
        LocalDateTime time = LocalDateTime.of(2024, 3, 5, 8, 9, 10);
        // A null pattern falls back to yyyy-MM-dd HH:mm:ss.
        assertEquals("2024-03-05 08:09:10", DateTimeUtils.format(time, (String) null));
        assertEquals("20240305", DateTimeUtils.format(time, DateTimeFormatEnum.YYYYMMDD));
        assertEquals("2024-03-05", DateTimeUtils.format(LocalDate.of(2024, 3, 5)));
        assertEquals("08:09:10", DateTimeUtils.format(LocalTime.of(8, 9, 10)));
        assertEquals(LocalTime.of(8, 30), DateTimeUtils.parseTime("08:30"));
        assertEquals(DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS, DateTimeFormatEnum.getFormat("yyyy-MM-dd HH:mm:ss"));
        // Unknown pattern text throws instead of returning null.
        assertThrows(RuntimeException.class, () -> DateTimeFormatEnum.getFormat("none"));
    }

    @Test
    void weekHelpersUseBothNumberings() {
        // week counts Sunday as 1 and weekZH counts it as 7, so Monday is 2 in the first scheme
        // and 1 in the second.
        assertEquals(1, DateTimeUtils.week(DayOfWeek.SUNDAY));
        assertEquals(7, DateTimeUtils.weekZH(DayOfWeek.SUNDAY));
        assertEquals(2, DateTimeUtils.week(DayOfWeek.MONDAY));
        assertTrue(DateTimeUtils.isWeekend(DayOfWeek.SATURDAY));
        assertFalse(DateTimeUtils.isWeekend(DayOfWeek.FRIDAY));
        // weekHas takes Sunday-first numbers and weekHasZH takes Monday-first numbers; a null list
        // gives false.
        assertTrue(DateTimeUtils.weekHas(DayOfWeek.MONDAY, List.of(2)));
        assertTrue(DateTimeUtils.weekHasZH(DayOfWeek.MONDAY, List.of(1)));
        assertFalse(DateTimeUtils.weekHas(DayOfWeek.MONDAY, null));
        // 2024-03-09 falls on a Saturday.
        assertEquals(WeekEnum.SATURDAY, DateTimeUtils.weekEnum(LocalDateTime.of(2024, 3, 9, 0, 0)));
    }

    @Test
    void weekEnumFromNamesAndValues() {
        assertEquals(WeekEnum.WEDNESDAY, WeekEnum.of("周三"));
        assertEquals(WeekEnum.SUNDAY, WeekEnum.of("星期日"));
        assertEquals(WeekEnum.MONDAY, WeekEnum.of("MON"));
        assertEquals(WeekEnum.FRIDAY, WeekEnum.of("friday"));
        assertNull(WeekEnum.of("someday"));
        // The 星期天 spelling and a blank name both throw, while an unknown English word gives null.
        assertThrows(IllegalArgumentException.class, () -> WeekEnum.of("星期天"));
        assertThrows(IllegalArgumentException.class, () -> WeekEnum.of(" "));
        assertEquals(WeekEnum.SUNDAY, WeekEnum.of(DayOfWeek.SUNDAY));
        assertEquals(WeekEnum.MONDAY, WeekEnum.ofZH(1));
        // 8 is outside the weekday range and gives null.
        assertNull(WeekEnum.of(8));
        assertEquals("星期一", WeekEnum.MONDAY.toZH());
    }
}
