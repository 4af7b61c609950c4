package com.obdanix.web.domain.data;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 分页查询的参数
 *
 * @param <K> mapper
 * @param <T> 表
 */
@Accessors(chain = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageSelect<K extends BaseMapper<T>, T> implements Serializable {
    /**
     * mapper
     */
    K mapper;
    /**
     * 过滤器
     */
    QueryWrapper<T> qwFilter;
}
