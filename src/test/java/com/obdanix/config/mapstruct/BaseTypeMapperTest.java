/*
 * Checks the static conversions of BaseTypeMapper and BaseTypeDateTimeMSMapper, which map between
 * storage and transfer types. These include money held as cents, an inverted boolean encoding,
 * enums keyed by their value, duration text, comma-separated sets, JSON strings and date formats.
 * Each test feeds worked values and the null or malformed cases to pin down the fallbacks.
 * BaseTypeDateTimeMSMapper differs from BaseTypeMapper only in the date-string output tested here.
 */
package com.obdanix.config.mapstruct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.junit.jupiter.api.Test;

class BaseTypeMapperTest {

    /**
     * Values 10 and 20 differ from the ordinals 0 and 1, so the tests show that lookup goes by
     * getValue() and not by position.
     */
    @Getter
    @AllArgsConstructor
    enum Level implements IBaseEnum {
        LOW(10), HIGH(20);
        private final int value;
    }

    @Test
    void moneyConvertsBetweenCentsAndAmount() {
        // 12345 cents divided by 100 gives 123.45.
        assertEquals(new BigDecimal("123.45"), BaseTypeMapper.longToMoney(12345L));
        // 1.239 times 100 is 123.9, which becomes 123, so fractional cents are dropped rather than
        // rounded up.
        assertEquals(123L, BaseTypeMapper.moneyToLong(new BigDecimal("1.239")));
        assertNull(BaseTypeMapper.longToMoney(null));
    }

    @Test
    void booleansUseZeroForTrue() {
        // The encoding is inverted: true maps to 0 and false to 1.
        assertEquals(0, BaseTypeMapper.asInt(true));
        assertEquals(1, BaseTypeMapper.asInt(false));
        assertEquals(true, BaseTypeMapper.asBoolean(0));
        assertEquals(false, BaseTypeMapper.asBoolean(1));
        // Null reads as false, while any number other than 0 or 1, such as 2, throws.
        assertEquals(false, BaseTypeMapper.asBoolean(null));
        assertThrows(IllegalArgumentException.class, () -> BaseTypeMapper.asBoolean(2));
    }

    @Test
    void enumsMapByTheirValue() {
        assertEquals(Level.HIGH, BaseTypeMapper.asEnum(20, Level.class));
        assertEquals(10, BaseTypeMapper.asInt(Level.LOW));
        assertNull(BaseTypeMapper.asEnum(null, Level.class));
        // A value that no constant carries throws rather than returning null.
        assertThrows(IllegalArgumentException.class, () -> BaseTypeMapper.asEnum(30, Level.class));
    }

    @Test
    void durationsAreWrittenAsHoursMinutesSeconds() {
        // 3661 seconds is 1 hour, 1 minute and 1 second.
        assertEquals("1时1分1秒", BaseTypeMapper.convertDuration(3661));
        // A LinkedHashMap keeps "b" before "a", and the result is expected in that same order.
        Map<String, Integer> durations = new LinkedHashMap<>();
        durations.put("b", 90);
        durations.put("a", 5);
        // 90 seconds gives minutes and seconds, and 5 seconds gives seconds alone, so zero leading
        // units are left out.
        assertEquals(List.of("b=1分30秒", "a=5秒"), BaseTypeMapper.convertDurationLinkedMap(durations).entrySet()
                .stream().map(Object::toString).toList());
    }

    @Test
    void setsSplitAndJoinOnCommas() {
        // Empty and blank pieces are dropped and the repeated "a" collapses, leaving {a, b}.
        assertEquals(Set.of("a", "b"), BaseTypeMapper.stringToSet("a,, ,b,a"));
        assertEquals(Set.of(), BaseTypeMapper.stringToSet(","));
        // The blank element is skipped when joining, so only "a" remains.
        assertEquals("a", BaseTypeMapper.setToString(Set.of("a", " ")));
        assertNull(BaseTypeMapper.setToString(null));
    }

    @Test
    void jsonConversions() {
        assertEquals("{\"a\":1}", BaseTypeMapper.mapToJsonString(Map.of("a", 1)));
        // An empty map gives null rather than "{}".
        assertNull(BaseTypeMapper.mapToJsonString(Map.of()));
        assertEquals(Map.of("a", 1), BaseTypeMapper.jsonStringToMap("{\"a\":1}"));
        assertEquals("[\"x\",\"y\"]", BaseTypeMapper.listToJsonString(List.of("x", "y")));
        assertEquals(List.of("x", "y"), BaseTypeMapper.jsonStringToList("[\"x\",\"y\"]"));
        // Unparsable JSON gives an empty list here, unlike JsonUtils.str2List, which returns null.
        assertEquals(List.of(), BaseTypeMapper.jsonStringToList("not json"));
    }

    @Test
    void millisecondMapperOverridesTheDateString() {
        LocalDateTime time = LocalDateTime.of(2024, 3, 5, 8, 9, 10, 123_000_000);
        assertEquals("2024-03-05", BaseTypeMapper.dateToDateString(time));
        assertEquals("2024-03-05 08:09:10.123", BaseTypeDateTimeMSMapper.dateToDateString(time));
        assertEquals("2024-03-05 08:09:10", BaseTypeMapper.dateToString(time));
        // Parsing a seconds-precision string yields the time with its nanoseconds cleared.
        assertEquals(time.withNano(0), BaseTypeMapper.dateStringToLocalDateTime("2024-03-05 08:09:10"));
    }

    @Test
    void epochMillisRoundTripInTheDefaultZone() {
        LocalDateTime time = LocalDateTime.of(2026, 12, 17, 10, 0);
        // Converting to epoch milliseconds and back in the default zone must return the same local
        // time.
        assertEquals(time, BaseTypeMapper.longToDate(BaseTypeMapper.dateToLong(time)));
    }
}
