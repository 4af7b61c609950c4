/*
 * Carries the two keys and the echoed sign from the dynamic key endpoint; setters return this, so
 * several fields can be set in one chain.
 */
package com.obdanix.softdog.domain;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Keys implements Serializable {
  private String dataKey;
  private String httpKey;
  private String sign;
}
