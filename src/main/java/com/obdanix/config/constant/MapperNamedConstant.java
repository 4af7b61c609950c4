/*
 * Holds string names as shared constants, grouped by the kind of conversion they label: date-time
 * text, money amounts, durations, and JSON held as maps or lists.
 */
package com.obdanix.config.constant;

public class MapperNamedConstant {

    /**
     * 转换时间格式
     */
    public static final String STRING_TO_LOCAL_DATETIME = "stringToLocalDateTime";
    /**
     * Each value repeats its constant's name in camel case, so a name written as a literal
     * elsewhere must match this text exactly.
     */
    public static final String LOCAL_DATETIME_TO_STRING = "localDateTimeToString";
    /**
     * Differs from the name above only by the Ms suffix; the two strings must stay distinct.
     */
    public static final String LOCAL_DATETIME_TO_STRING_MS  = "localDateTimeToStringMs";

    /**
     * 转换金额格式
     */
    public static final String MONEY_TO_LONG = "moneyToLong";
    public static final String LONG_TO_MONEY = "longToMoney";

    /**
     * 转换时间间隔
     */
    public static final String CONVERT_DURATION = "convertDuration";
    public static final String CONVERT_DURATION_LINKED_MAP = "convertDurationLinkedMap";

    /**
     * 转换JSON
     */
    public static final String MAP_TO_JSON_STRING = "mapToJsonString";
    /**
     * The JSON names come in to/from pairs, one pair for maps and one for lists.
     */
    public static final String JSON_STRING_TO_MAP = "jsonStringToMap";
    public static final String LIST_TO_JSON_STRING = "listToJsonString";
    public static final String JSON_STRING_TO_LIST = "jsonStringToList";

}
