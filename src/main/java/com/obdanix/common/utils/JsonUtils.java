/*
 * Converts between JSON text and Java objects, lists and maps through one shared Jackson
 * ObjectMapper. Every conversion catches any exception, logs it and returns null, so callers check
 * the result for null instead of catching. The mapper carries the project's java.time module and
 * ignores unknown properties, so the same date and time formats apply to every call.
 */
package com.obdanix.common.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalTimeSerializer;
import com.obdanix.common.enums.DateTimeFormatEnum;
import com.obdanix.config.jackson.LocalDateTimeToStringSerializer;
import com.obdanix.config.jackson.StringToLocalDateTimeDeserializer;
import com.obdanix.config.jackson.StringToLocalTimeDeserializer;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

/**
 * JSON 工具类, 失败时记录日志并返回 null
 */
@Slf4j
public class JsonUtils {

    /**
     * Built once when the class loads, which is why getDefaultJavaTimeModule is static. JSON
     * properties with no matching field are skipped instead of failing the whole read.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(getDefaultJavaTimeModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * java 8 时间模块: LocalDateTime 按毫秒格式读写, LocalTime 按 HH:mm:ss 读写
     */
    public static JavaTimeModule getDefaultJavaTimeModule() {
        JavaTimeModule javaTimeModule = new JavaTimeModule();
        javaTimeModule.addSerializer(LocalDateTime.class, new LocalDateTimeToStringSerializer());
        javaTimeModule.addDeserializer(LocalDateTime.class, new StringToLocalDateTimeDeserializer());
        // LocalTime is written with the HH_MM_SS pattern from DateTimeFormatEnum, while reading
        // goes through the project's own deserializer.
        javaTimeModule.addSerializer(LocalTime.class, new LocalTimeSerializer(DateTimeFormatter.ofPattern(DateTimeFormatEnum.HH_MM_SS.getValue())));
        javaTimeModule.addDeserializer(LocalTime.class, new StringToLocalTimeDeserializer());
        return javaTimeModule;
    }

    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            log.error("toJson error:{}", e.getMessage());
            return null;
        }
    }

    public static <T> T str2Obj(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (Exception e) {
            // The input JSON is logged too, so a failed read shows what it was given.
            log.error("str2Obj error:{};json:{}", e.getMessage(), json);
            return null;
        }
    }

    public static <K, V> Map<K, V> str2Map(String json, Class<K> keyClass, Class<V> valueClass) {
        try {
            // Building a Map type from both classes makes keys and values arrive as K and V. For
            // example, str2Map("{\"a\":1}", String.class, Long.class) gives key "a" with the Long
            // value 1.
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructMapType(Map.class, keyClass, valueClass));
        } catch (Exception e) {
            log.error("str2Map error:{};json:{}", e.getMessage(), json);
            return null;
        }
    }

    public static <T> List<T> str2List(String json, Class<T> clazz) {
        try {
            // The collection type makes each element a T instead of Jackson's default
            // LinkedHashMap.
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (Exception e) {
            log.error("str2List error:{};json:{}", e.getMessage(), json);
            return null;
        }
    }
}
