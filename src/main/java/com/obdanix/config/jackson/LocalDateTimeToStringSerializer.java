/*
 * Writes a LocalDateTime either as epoch milliseconds or as text formatted by Hutool's DateUtil.
 * The constructors fix the mode and the pattern once, defaulting to text with the millisecond
 * pattern from DateTimeFormatEnum; neither field changes after construction.
 */
package com.obdanix.config.jackson;

import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.obdanix.common.enums.DateTimeFormatEnum;

import java.io.IOException;
import java.sql.Timestamp;
import java.time.LocalDateTime;

/**
 * 时间转字符串
 *
 */
public class LocalDateTimeToStringSerializer extends JsonSerializer<LocalDateTime> {

    /**
     * False means text output; the pattern below is used only in that case.
     */
    private boolean asTimestamp = false;
    private String dateTimeFormat = DateTimeFormatEnum.YYYY_MM_DD_HH_MM_SS_SSS.getValue();

    public LocalDateTimeToStringSerializer() {
    }

    /**
     * Sets both the mode and the pattern; the single-argument constructors keep the default for
     * whichever they omit.
     */
    public LocalDateTimeToStringSerializer(boolean asTimestamp, String dateTimeFormat) {
        this.asTimestamp = asTimestamp;
        this.dateTimeFormat = dateTimeFormat;
    }

    public LocalDateTimeToStringSerializer(boolean asTimestamp) {
        this.asTimestamp = asTimestamp;
    }

    public LocalDateTimeToStringSerializer(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    @Override
    public void serialize(LocalDateTime value, JsonGenerator g, SerializerProvider provider) throws IOException {

        // Nothing is written for a null value.
        if (null != value) {
            if (asTimestamp) {
                // Same conversion as the long serializer: milliseconds from the date-time read in
                // the JVM's default zone.
                g.writeNumber(Timestamp.valueOf(value).getTime());
            } else {
                g.writeString(DateUtil.format(value, dateTimeFormat));
            }
        }
    }
}
