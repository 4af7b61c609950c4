package com.obdanix.web.domain.data;

import com.obdanix.web.constant.PageConstant;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页查询参数基类
 */
@Data
public class BaseQuery implements Serializable {
    /**
     * 当前页
     */
    private Integer current = PageConstant.DEFAULT_PAGE_CURRENT;
    /**
     * 分页条数
     */
    private Integer size = PageConstant.DEFAULT_PAGE_SIZE;
}
