/*
 * Reads epoch milliseconds from a JSON value and turns them into a LocalDateTime in the JVM's
 * default time zone.
 */
package com.obdanix.config.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * 时间戳转时间
 *
 */
public class LongToLocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    @Override
    public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // getValueAsLong returns the default -1 when the current token cannot be converted to a
        // long, such as JSON null or non-numeric text.
        long timestamp = parser.getValueAsLong(-1);

        // -1 maps to null; with a UTC default zone, 0 becomes 1970-01-01T00:00.
        return timestamp == -1 ? null : LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp),
                ZoneId.systemDefault());
    }
}
