/*
 * Stateless static conversions that MapStruct mappers call, either by matching types or through
 * the @Named qualifiers from MapperNamedConstant. They convert dates to and from epoch numbers and
 * strings, booleans and enums to and from integer codes, cents to and from decimal money, comma
 * lists to and from sets, and JSON strings to and from maps and lists. Many return null for null
 * input, while the collection and JSON readers return empty collections instead. Enum codes come
 * from IBaseEnum.getValue, and the boolean pair maps true to 0 and false to 1 in both directions.
 */
package com.obdanix.config.mapstruct;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.obdanix.common.enums.DateTimeFormatEnum;
import com.obdanix.common.utils.DateTimeUtils;
import com.obdanix.common.utils.JsonUtils;
import com.obdanix.config.constant.MapperNamedConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.mapstruct.Named;
import org.mapstruct.TargetType;
import org.springframework.stereotype.Component;

@Component
public class BaseTypeMapper {

    @Named(MapperNamedConstant.CONVERT_DURATION)
    public static String convertDuration(Integer duration) {
        return DateTimeUtils.timeSpan(duration);
    }

    @Named(MapperNamedConstant.CONVERT_DURATION_LINKED_MAP)
    public static Map<String, String> convertDurationLinkedMap(Map<String, Integer> map) {
        if (CollectionUtil.isEmpty(map)) {
            return Collections.emptyMap();
        }
        // The result keeps the source map's iteration order, and the synchronized wrapper lets
        // callers share it across threads. A null or empty input returns an immutable empty map
        // instead.
        final Map<String, String> mapSet = Collections.synchronizedMap(LinkedHashMap.newLinkedHashMap(map.size()));
        map.forEach((k, v) -> mapSet.put(k, DateTimeUtils.timeSpan(v)));
        return mapSet;
    }


    public static Long asLong(Date date) {
        if (date != null) {
            // Truncates to whole seconds, unlike dateToLong, which yields milliseconds; for
            // example, 1500 ms becomes 1.
            return TimeUnit.MILLISECONDS.toSeconds(date.getTime());
        }
        return null;
    }

    public static Integer asInt(Boolean bool) {
        if (bool == null) {
            return null;
        }
        // The coding is inverted, with true mapping to 0 and false to 1, to match asBoolean.
        return bool ? 0 : 1;
    }

    public static Integer asInt(IBaseEnum iBaseEnum) {
        if (iBaseEnum == null) {
            return null;
        }

        return iBaseEnum.getValue();
    }

    public static Boolean asBoolean(Integer intValue) {
        if (intValue == null) {
            // A missing value reads as false rather than null, and any code other than 0 or 1
            // throws.
            return false;
        }

        if (intValue == 0) {
            return true;
        }

        if (intValue == 1) {
            return false;
        }

        throw new IllegalArgumentException(String.format("failed to convert %d to boolean",
                intValue));
    }

    public static <E extends Enum<?>> E asEnum(Integer intEnumValue,
                                               @TargetType Class<E> enumClass) {
        if (intEnumValue == null) {
            return null;
        }
        E[] enums = enumClass.getEnumConstants();
        for (E enu : enums) {
            // The cast assumes every constant of the target enum implements IBaseEnum, and throws
            // ClassCastException otherwise. The comparison unboxes the Integer, so values compare
            // numerically, and no match falls through to the exception.
            IBaseEnum ienum = (IBaseEnum) enu;
            if (ienum.getValue() == intEnumValue) {
                return enu;
            }
        }
        throw new IllegalArgumentException(String.format("failed to convert %s to " +
                "enum class type %s", intEnumValue, enumClass.getName()));
    }

    /**
     * Interprets the local time in the JVM default zone, as longToDate does.
     */
    public static Long dateToLong(LocalDateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }
        return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static String dateToString(LocalDateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }
        return DateUtil.format(localDateTime, DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS.getValue());
    }


    public static LocalDateTime longToDate(Long dateTime) {
        if (dateTime == null) {
            return null;
        }
        // Reads the value as epoch milliseconds, so output from dateToLong comes back as the same
        // local time.
        return DateUtil.date(dateTime).toLocalDateTime();
    }

    public static LocalDateTime longToDate(String dateTime) {
        if (StrUtil.isBlank(dateTime)) {
            return null;
        }
        return DateUtil.parseLocalDateTime(dateTime);
    }

    @Named(MapperNamedConstant.LONG_TO_MONEY)
    public static BigDecimal longToMoney(Long value) {

        if (value == null) {
            return null;
        }

        // Treats the value as cents, always with scale 2: 12345 becomes 123.45 and -5 becomes
        // -0.05.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    @Named(MapperNamedConstant.MONEY_TO_LONG)
    public static Long moneyToLong(BigDecimal value) {
        if (value == null) {
            return null;
        }

        // longValue drops any fraction left after scaling, so 12.345 becomes 1234, not 1235.
        return value.multiply(BigDecimal.valueOf(100)).longValue();
    }

    @Named(MapperNamedConstant.LOCAL_DATETIME_TO_STRING)
    public static String dateToDateString(LocalDateTime dateTime) {

        if (dateTime == null) {
            return null;
        }

        return DateUtil.date(dateTime).toString(DateTimeFormatEnum.YYYY_MM_DD.getValue());
    }

    @Named(MapperNamedConstant.LOCAL_DATETIME_TO_STRING_MS)
    public static String dateToDateStringMS(LocalDateTime dateTime) {

        if (dateTime == null) {
            return null;
        }

        return DateUtil.date(dateTime).toString(DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS_SSS.getValue());
    }

    @Named(MapperNamedConstant.STRING_TO_LOCAL_DATETIME)
    public static LocalDateTime dateStringToLocalDateTime(String dateTime) {

        if (StringUtils.isBlank(dateTime)) {
            return null;
        }

        return DateUtil.parseLocalDateTime(dateTime);
    }

    public static Set<String> stringToSet(String validFactorsString) {
        if (StringUtils.isBlank(validFactorsString)) {
            return new HashSet<>();
        }

        // split drops trailing empty pieces, so "," gives a zero-length array and an empty set,
        // while "a,,b" gives {a, b}. Pieces are not trimmed, so " b" keeps its space.
        String[] validFactorsArray = validFactorsString.split(",");
        if (validFactorsArray.length == 0) {
            return new HashSet<>();
        }

        Set<String> factorsList = new HashSet<>();
        Stream.of(validFactorsArray)
                .forEach(factor -> {
                    if (StringUtils.isNotBlank(factor)) {
                        factorsList.add(factor);
                    }
                });
        return factorsList;
    }

    public static String setToString(Set<String> validFactorList) {
        if (null == validFactorList) {
            return null;
        }

        if (validFactorList.isEmpty()) {
            return "";
        }

        // Join order follows the set's iteration order, and blank entries are skipped. A set
        // holding only blanks yields "", and only a null set yields null.
        StringBuilder sb = new StringBuilder();

        validFactorList.forEach(fac -> {
            if (StringUtils.isNotBlank(fac)) {
                if (!sb.isEmpty()) {
                    sb.append(',');
                }

                sb.append(fac);
            }
        });

        if (sb.isEmpty()) {
            return "";
        }

        return sb.toString();
    }


    @Named(MapperNamedConstant.MAP_TO_JSON_STRING)
    public static String mapToJsonString(Map<String, Object> map) {
        // A null or empty map becomes null rather than "{}".
        if (MapUtil.isEmpty(map)) {
            return null;
        }
        return JsonUtils.toJson(map);
    }

    @Named(MapperNamedConstant.JSON_STRING_TO_MAP)
    public static Map<String, Object> jsonStringToMap(String json) {
        if (StrUtil.isBlank(json)) {
            // Blank input yields an immutable empty map, so callers must not add to the result.
            return Collections.emptyMap();
        }

        return JsonUtils.str2Map(json, String.class, Object.class);
    }

    @Named(MapperNamedConstant.LIST_TO_JSON_STRING)
    public static String listToJsonString(List<String> list) {
        return JsonUtils.toJson(list);
    }

    @Named(MapperNamedConstant.JSON_STRING_TO_LIST)
    public static List<String> jsonStringToList(String json) {
        if (StrUtil.isBlank(json)) {
            return Collections.emptyList();
        }

        List<String> strings = JsonUtils.str2List(json, String.class);
        // A null parse result is turned into an empty list, so callers never receive null here.
        return strings == null ? Collections.emptyList() : strings;
    }
}
