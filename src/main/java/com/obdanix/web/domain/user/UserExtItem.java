/*
 * Serializable holder of one user's extension settings (type, number, password and two URL
 * strings), with Lombok setters that return this for chaining.
 */
package com.obdanix.web.domain.user;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserExtItem implements Serializable {
    /**
     * 分机类型
     */
    private String extType;

    private String offhookUrl;

    private String placecallUrl;
    /**
     * 分机号码
     */
    private String account;
    /**
     * 用户密码
     */
    private String passwd;
}
