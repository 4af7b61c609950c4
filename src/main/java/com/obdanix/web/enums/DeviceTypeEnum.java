/*
 * User device types, each carrying a lowercase string that a Lombok getter exposes.
 */
package com.obdanix.web.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum DeviceTypeEnum {
    /**
     * 用户设备类型
     */
    PC("pc"),
    APP("app"),
    XCX("xcx"),

    SOCIAL("social");
    private final String device;
}
