/*
 * Runs PageVo pagination end to end against an in-memory H2 database through MyBatis-Plus. The
 * test creates and fills a table over plain JDBC, then builds a MyBatis configuration on the same
 * data source with the pagination interceptor and a BaseMapper. It then asks PageVo, seeded from a
 * BaseQuery, for one page through a PageSelect that wraps the mapper and an ordered query. The
 * resulting PageListVo must carry the requested page number and size, the full row count, and the
 * right slice of rows.
 */
package com.obdanix.web.domain.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.MybatisSqlSessionFactoryBuilder;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.obdanix.web.domain.result.PageListVo;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import lombok.Data;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

class PageVoTest {

    @Data
    @TableName("demo_item")
    public static class DemoItem {
        private Long id;
        private String name;
    }

    /**
     * Extending BaseMapper supplies the generic CRUD and selectPage statements without any SQL of
     * its own.
     */
    public interface DemoItemMapper extends BaseMapper<DemoItem> {
    }

    @Test
    void pageListVoHoldsTheRequestedPage() throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes,
        // so the MyBatis session opened later still sees the table and rows.
        dataSource.setURL("jdbc:h2:mem:paging;DB_CLOSE_DELAY=-1");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("create table demo_item (id bigint primary key, name varchar(20))");
            statement.execute("insert into demo_item values (1,'a'),(2,'b'),(3,'c'),(4,'d'),(5,'e')");
        }
        MybatisConfiguration configuration = new MybatisConfiguration(
                new Environment("test", new JdbcTransactionFactory(), dataSource));
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The H2 pagination interceptor adds the LIMIT/OFFSET clause and the count query; without
        // it the total would not be filled in.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.H2));
        configuration.addInterceptor(interceptor);
        configuration.addMapper(DemoItemMapper.class);

        // openSession(true) turns on auto-commit; the session is closed by try-with-resources.
        try (SqlSession session = new MybatisSqlSessionFactoryBuilder().build(configuration).openSession(true)) {
            BaseQuery query = new BaseQuery();
            // With current 2 and size 2 over five rows, the offset is (2 - 1) * 2 = 2, so the page
            // holds ids 3 and 4.
            query.setCurrent(2);
            query.setSize(2);
            // Ordering by id makes the slice deterministic.
            PageListVo<DemoItem> page = new PageVo<DemoItem>(query).getPageListVo(
                    new PageSelect<>(session.getMapper(DemoItemMapper.class), new QueryWrapper<DemoItem>().orderByAsc("id")));

            assertEquals(2, page.getCurrent());
            assertEquals(2, page.getSize());
            // The total of 5 comes from the separate count query, not from the page's own row
            // count.
            assertEquals(5, page.getTotal());
            assertEquals(List.of(3L, 4L), page.getList().stream().map(DemoItem::getId).toList());
        }
    }
}
