package com.obdanix.web.constant;

/**
 * 分页常量类
 */
public class PageConstant {

    /**
     * 默认当前页
     */
    public static final Integer DEFAULT_PAGE_CURRENT = 1;

    /**
     * 默认条数
     */
    public static final Integer DEFAULT_PAGE_SIZE = 10;

    /**
     * 最大条数
     */
    public static final Long DEFAULT_PAGE_MAX_SIZE = 2000L;
}
