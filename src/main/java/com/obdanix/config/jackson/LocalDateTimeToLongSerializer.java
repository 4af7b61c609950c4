/*
 * Writes a LocalDateTime as epoch milliseconds, reading the date-time in the JVM's default time
 * zone through Timestamp.valueOf.
 */
package com.obdanix.config.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.sql.Timestamp;
import java.time.LocalDateTime;

/**
 * 时间转时间戳
 *
 */
public class LocalDateTimeToLongSerializer extends JsonSerializer<LocalDateTime> {

    @Override
    public void serialize(LocalDateTime value, JsonGenerator g, SerializerProvider provider) throws IOException {

        if (null != value) {
            // With a UTC default zone, 1970-01-01T00:00:01 is written as 1000.
            g.writeNumber(Timestamp.valueOf(value).getTime());
        }
    }
}
