/*
 * Reads a LocalDateTime from text, choosing the format by the shape of the input. Blank text gives
 * null and all-digit text is taken as epoch milliseconds in the JVM's default zone. Other text is
 * matched by length, first against the date-only pattern, then against the seconds pattern, and
 * anything else is parsed with the millisecond pattern from DateTimeFormatEnum.
 */
package com.obdanix.config.jackson;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.obdanix.common.enums.DateTimeFormatEnum;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.springframework.stereotype.Component;

/**
 * 按照时间类型格式化
 *
 */
@Component
public class StringToLocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    @Override
    public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String dateString = parser.getValueAsString();
        // Empty, null or whitespace-only text gives null, not an error.
        if (StrUtil.isBlank(dateString)) {
            return null;
        }
        else if (dateString.matches("\\d+")) {
            // Only unsigned digit strings get here, so the token is read again as a long; "1000"
            // becomes one second after the epoch, shifted to the default zone.
            long timestamp = parser.getValueAsLong(-1);
            return timestamp == -1 ? null
                    : LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault());
        }
        else if (dateString.length() == DateTimeFormatEnum.YYYY_MM_DD.getValue().length()) {
            // Text as long as the date-only pattern is parsed with that pattern.
            return DateUtil.parseLocalDateTime(dateString, DateTimeFormatEnum.YYYY_MM_DD.getValue());
        }
        else if (dateString.length() == DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS.getValue().length()) {
            return DateUtil.parseLocalDateTime(dateString, DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS.getValue());
        }
        else {
            // Every other length falls through to the millisecond pattern.
            return DateUtil.parseLocalDateTime(dateString, DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS_SSS.getValue());
        }
    }
}
