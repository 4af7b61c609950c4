/*
 * Serializable, OpenAPI-described value object carrying one nullable Long duration, with
 * Lombok-generated accessors and equality.
 */
package com.obdanix.common.pojo.duration;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.Data;

@Data
@Schema
public class CommonDurationLongVo implements Serializable {

    @Schema(description = "时长")
    private Long duration;

}
