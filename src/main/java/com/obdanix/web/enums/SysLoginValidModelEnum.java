/*
 * Login validation modes with integer codes; a code set built once at class load backs the
 * membership check, and a helper tests for the AKSK mode.
 */
package com.obdanix.web.enums;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * 登录校验方式
 */
@Getter
public enum SysLoginValidModelEnum {

    LOGIN(0,"平台登录"),
    AKSK_LOGIN(1,"AKSK登录")
    ;
    private final int code;
    private final String comment;

    /**
     * Keys are the codes of all constants and every value is null, so only containsKey gives a
     * meaningful answer.
     */
    private static final Map<Integer, Object> map;
    static {
        // Sized from the number of constants, so filling the map needs no resize.
        map = HashMap.newHashMap(values().length);
        for (SysLoginValidModelEnum value : SysLoginValidModelEnum.values()) {
            map.put(value.getCode(), null);
        }
    }

    SysLoginValidModelEnum(int code, String comment){
        this.code = code;
        this.comment = comment;
    }

    public static boolean has(int code) {
        return map.containsKey(code);
    }

    /**
     * code must be non-null, because it is unboxed for the int comparison.
     */
    public static boolean isAksk(Integer code) {
        return code == AKSK_LOGIN.getCode();
    }
}
