package com.obdanix.web.domain.user;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 登录用户, 整体写入 jwt token 的 userToken 声明
 */
@Data
@Accessors(chain = true)
public class LoginUser implements Serializable {
    /**
     * 主键id
     */
    private String id;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 渠道id
     */
    private String deskId;

    /**
     * 登录校验方式, SysLoginValidModelEnum 的 code
     */
    private int validModel;
}
