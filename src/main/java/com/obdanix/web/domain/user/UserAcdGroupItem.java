/*
 * Serializable pair of acdGroupId and acdGroupName; Lombok setters return this, so the calls can
 * be chained.
 */
package com.obdanix.web.domain.user;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserAcdGroupItem implements Serializable {
    private String acdGroupId;

    private String acdGroupName;
}
