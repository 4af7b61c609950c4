/*
 * Serializable value object holding the duration as a String, so no numeric format or range is
 * enforced.
 */
package com.obdanix.common.pojo.duration;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.Data;

@Data
@Schema
public class CommonDurationVo implements Serializable {

    @Schema(description = "时长")
    private String duration;

}
