/*
 * Catalogue of error codes, each a numeric string plus a Chinese default message that exceptions
 * use when no description is given. INNER_ERROR and SUCCESS take their codes from SysConstant, and
 * the rest are literals.
 */
package com.obdanix.web.exception;

import com.obdanix.common.constant.SysConstant;

import lombok.Getter;

/**
 * 通用异常代码枚举
 */
@Getter
public enum CommonErrorCodeEnum {

    /**
     * 系统错误
     */
    INNER_ERROR(SysConstant.FAIL_STR, "系统错误"),

    SUCCESS(SysConstant.SUCCESS_STR, "操作成功"),

    /**
     * 参数错误
     */
    PARAMETER_INVALID("2", "参数错误"),

    /**
     * 服务错误
     */
    SERVICE_ERROR("3", "服务错误"),

    /**
     * 无权限访问
     */
    UNAUTHENTICATED("4", "无权限访问"),

    /**
     * 数据库操作异常
     */
    DATA_BASE_ERROR("5", "数据库操作错误"),
    /**
     * 授权异常
     */
    LIC_ERROR("6", "系统未授权不能提供任何服务,请联系管理员获取授权"),

    /**
     * 参数非法
     */
    ILLEGAL_ARGUMENT_ERROR("7", "执行异常"),

    /**
     * 资源不存在
     */
    NOT_FOUND("404", "未找到"),


    /**
     * 从服务端获取数据出错
     */
    GET_DATA_FROM_SERVER_ERROR("1000", "从服务端获取数据出错"),

    /**
     * 获取分布式事务锁出错
     */
    DISTRIBUTE_LOCK_ERROR("1001", "获取分布式事务锁出错"),

    /**
     * 内部服务调用校验权限异常
     */
    FEIGN_INNER_SERVER_ERROR("1002", "内部服务调用请求权限校验异常"),


    /**
     * Entries prefixed FEIGN_ concern internal service calls, as their messages state.
     */
    FEIGN_INNER_UNAUTHENTICATED("1003", "内部服务无权限访问"),


    ACCESS_TOKEN_EMPTY("1004", "请求的访问Token为空"),
    ACCESS_TOKEN_INVALID("1005", "请求的访问Token无效或者已经过期"),

    LOGIN_USER_EMPTY("1006", "根据Token获取到的用户信息为空"),
    LOGIN_USER_INVALID("1007", "根据Token获取到的用户信息无效"),

    USER_NO_PERMISSION("1008", "用户没有指定的权限"),
    USER_ID_EMPTY("1009", "用户ID为空"),
    USER_ID_INVALID("1010", "用户ID无效"),

    ACCESS_KEY_EMPTY("1011", "Access Key 为空"),
    ACCESS_KEY_INVALID("1012", "Access Key 无效"),
    ACCESS_AKSK_TOKEN_INVALID("1013", "AKSK请求的访问Token不具备当前路径权限"),


    /**
     * Basic authentication uses 1014 when the check fails and 1015 when access is denied.
     */
    BASIC_AUTH_ERROR("1014","Basic认证失败"),
    BASIC_AUTH_INVALID("1015","Basic认证无权限访问"),

    FEIGN_INTERFACE_ERROR("1016", "内部接口错误"),

    FILE_NOT_FOUND("1017", "文件不存在"),

    FILE_ENCODE_ERROR("1018", "文件编码失败"),

    FILE_DOWNLOAD_ERROR("1019", "文件下载异常"),


    FILE_UPLOAD_ERROR("1020", "文件上传异常"),

    SYS_DATA_NOT_DELETED("1021", "系统内置数据不能删除"),

    DATA_EXIST("1022", "数据已存在"),

    SAVE_ERROR("1023", "数据保存失败"),

    /**
     * Declaration order does not follow the codes here: REMOVE_ERROR, below, holds 1024.
     */
    UPDATE_ERROR("1025", "数据更新失败"),

    REMOVE_ERROR("1024", "数据删除失败"),

    /**
     * The lone semicolon closes the constant list, so a new entry can be added above it with a
     * trailing comma.
     */
    ;


    /**
     * Codes are strings so that SysConstant values and literals such as "404" share one type,
     * which means comparisons need equals.
     */
    private final String code;
    private final String message;

    CommonErrorCodeEnum(String code, String msg) {
        this.code = code;
        this.message = msg;
    }

}
