package com.obdanix.web.domain.result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 分页列表返回值
 *
 * @param <T> list中数据类型
 */
@Data
@Accessors(chain = true)
public class ListVo<T> implements Serializable {
    /**
     * 当前页
     */
    private Integer current;
    /**
     * 分页条数
     */
    private Integer size;
    /**
     * 总条数
     */
    private long total;
    /**
     * 当前页数据
     */
    private List<T> list;
}
