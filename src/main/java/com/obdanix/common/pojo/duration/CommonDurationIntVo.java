/*
 * Serializable, OpenAPI-described value object carrying one nullable Integer duration, with
 * Lombok-generated accessors.
 */
package com.obdanix.common.pojo.duration;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.Data;

@Data
@Schema
public class CommonDurationIntVo implements Serializable {

    @Schema(description = "时长")
    private Integer duration;

}
