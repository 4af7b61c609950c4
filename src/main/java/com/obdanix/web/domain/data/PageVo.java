/*
 * Carries one paged query from request to response. The constructor builds a MyBatis-Plus page
 * from the query's current and size, and a PageSelect's mapper fills that page. The page's total
 * and records are then copied into a list result with the same current and size. Call the
 * PageSelect overload first, or the no-argument getters report an unfilled page.
 */
package com.obdanix.web.domain.data;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.obdanix.web.domain.result.ListVo;
import com.obdanix.web.domain.result.PageListVo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import lombok.extern.slf4j.Slf4j;

/**
 * 分页查询
 *
 * @param <T> list中数据类型
 */
@Data
@Slf4j
@Accessors(chain = true)
public class PageVo<T> implements Serializable {
    /**
     * 分页对象
     */
    private IPage<T> page;
    /**
     * listVo
     */
    private ListVo<T> listVo;
    /**
     * 当前页
     */
    private Integer current;
    /**
     * 分页条数
     */
    private Integer size;

    public PageVo(BaseQuery query) {
        this.current = query.getCurrent();
        this.size = query.getSize();
        // Both values unbox to long here, so a null current or size fails with a
        // NullPointerException; for example, current 2 and size 10 asks for rows 11 to 20.
        this.page = new Page<>(this.current, this.size);
    }

    /**
     * @deprecated 请使用 getPageListVo()
     */
    @Deprecated
    public ListVo<T> getListVo() {
        return new ListVo<T>()
                .setCurrent(this.current)
                .setSize(this.size)
                .setTotal(this.page.getTotal())
                .setList(this.page.getRecords());
    }

    /**
     * @param pageSelect 查询传入的mapper
     * @return ListVo<T>
     * @deprecated 请使用 getPageListVo(PageSelect)
     */
    @Deprecated
    public ListVo<T> getListVo(PageSelect<?, T> pageSelect) {
        pageSelect.getMapper().selectPage(this.page, pageSelect.getQwFilter());
        return getListVo();
    }

    public PageListVo<T> getPageListVo() {
        return new PageListVo<T>()
                .setCurrent(this.current)
                .setSize(this.size)
                .setTotal(this.page.getTotal())
                .setList(this.page.getRecords());
    }

    public PageListVo<T> getPageListVo(PageSelect<?, T> pageSelect) {
        // selectPage writes the total and the records into this.page itself, and getPageListVo()
        // then reads them from there.
        pageSelect.getMapper().selectPage(this.page, pageSelect.getQwFilter());
        return getPageListVo();
    }
}
