/*
 * Exercises the ObjectMapper produced by the starter's JacksonAutoConfiguration, together with the
 * static JsonUtils and YamlUtils helpers. The mapper is built outside Spring by filling the
 * configuration's properties field through reflection, then calling its factory method. The tests
 * cover several behaviours: how date-times are written, which input forms dates and times accept,
 * round trips through JsonUtils, JSON-to-YAML conversion, and masking of annotated fields. The
 * masking is checked in both the mapper and JsonUtils, so the two must share the same serializers.
 */
package com.obdanix.config.jackson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obdanix.common.utils.JsonUtils;
import com.obdanix.common.utils.YamlUtils;
import com.obdanix.config.annotation.DefaultDesensitize;
import com.obdanix.config.annotation.MobileNoDesensitize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Map;

import lombok.Data;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.jackson.JacksonProperties;
import org.springframework.test.util.ReflectionTestUtils;

class JacksonTest {

    /**
     * JUnit builds a new test instance per method by default, so each test gets its own mapper.
     */
    final ObjectMapper mapper = mapper();

    private static ObjectMapper mapper() {
        JacksonAutoConfiguration configuration = new JacksonAutoConfiguration();
        // No container injects this field here, so it is set by hand; default properties mean no
        // configured overrides reach the mapper.
        ReflectionTestUtils.setField(configuration, "jacksonProperties", new JacksonProperties());
        return configuration.jacksonObjectMapper();
    }

    /**
     * Null fields are still written as null, as the first test's expected JSON shows.
     */
    @Data
    static class Event {
        private LocalDateTime at;
        private LocalTime time;
        private String name;
    }

    @Data
    static class Contact {
        /**
         * For "13812345678" the first 3 and last 4 characters stay and the middle 4 become
         * asterisks, giving "138****5678".
         */
        @MobileNoDesensitize
        private String mobile;
        /**
         * The three-character value "abc" is written as "***".
         */
        @DefaultDesensitize
        private String secret;
        private String name;
    }

    @Test
    void writesLocalDateTimeWithMilliseconds() throws Exception {
        Event event = new Event();
        // 123_000_000 nanoseconds is 123 ms, so the written form ends in ".123" with a space
        // between date and time.
        event.setAt(LocalDateTime.of(2024, 3, 5, 8, 9, 10, 123_000_000));
        assertEquals("{\"at\":\"2024-03-05 08:09:10.123\",\"time\":null,\"name\":null}", mapper.writeValueAsString(event));
    }

    @Test
    void readsEveryAcceptedDateTimeAndTimeForm() throws Exception {
        // A bare date is accepted and becomes midnight of that day.
        assertEquals(LocalDateTime.of(2024, 3, 5, 0, 0), read("\"2024-03-05\"").getAt());
        assertEquals(LocalDateTime.of(2024, 3, 5, 8, 9, 10), read("\"2024-03-05 08:09:10\"").getAt());
        assertEquals(LocalDateTime.of(2024, 3, 5, 8, 9, 10, 123_000_000), read("\"2024-03-05 08:09:10.123\"").getAt());
        // A quoted epoch-millisecond number is read in the system default zone; building the
        // expectation in the same zone keeps the test independent of the machine's zone.
        long epochMillis = 1_709_626_150_123L;
        assertEquals(LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()),
                read("\"" + epochMillis + "\"").getAt());
        Event time = mapper.readValue("{\"time\":\"08:30\"}", Event.class);
        assertEquals(LocalTime.of(8, 30), time.getTime());
        // An hour on its own, "08", is accepted and read as 08:00.
        assertEquals(LocalTime.of(8, 0), mapper.readValue("{\"time\":\"08\"}", Event.class).getTime());
    }

    private Event read(String at) throws Exception {
        // The extra "unknown" property must be ignored rather than failing deserialization.
        return mapper.readValue("{\"at\":" + at + ",\"unknown\":1}", Event.class);
    }

    @Test
    void jsonUtilsRoundTrips() {
        Event event = new Event();
        // 5_000_000 nanoseconds is 5 ms, so the round trip has to keep the leading zeros of
        // ".005".
        event.setAt(LocalDateTime.of(2024, 3, 5, 8, 9, 10, 5_000_000));
        event.setTime(LocalTime.of(23, 59, 1));
        event.setName("tea");
        assertEquals(event, JsonUtils.str2Obj(JsonUtils.toJson(event), Event.class));
        assertEquals(Map.of("a", 1), JsonUtils.str2Map("{\"a\":1}", String.class, Integer.class));
        // Unparsable input yields null here instead of an exception.
        assertEquals(null, JsonUtils.str2List("not json", String.class));
    }

    @Test
    void convertsJsonToYaml() {
        // The YAML text starts with the "---" document marker and quotes string values.
        assertEquals("---\nname: \"tea\"\nitems:\n- 1\n- 2\n", YamlUtils.convertJsonToYaml("{\"name\":\"tea\",\"items\":[1,2]}"));
        assertEquals(null, YamlUtils.convertJsonToYaml("{broken"));
    }

    @Test
    void masksAnnotatedFields() throws Exception {
        Contact contact = new Contact();
        contact.setMobile("13812345678");
        contact.setSecret("abc");
        contact.setName("tom");
        assertEquals("{\"mobile\":\"138****5678\",\"secret\":\"***\",\"name\":\"tom\"}", mapper.writeValueAsString(contact));
        assertEquals("{\"mobile\":\"138****5678\",\"secret\":\"***\",\"name\":\"tom\"}", JsonUtils.toJson(contact));
    }
}
