/*
 * Spring Boot tests checking three things: the WAR entry point registers the application class,
 * every dynamic data source key still runs queries against the zt_mq database, and MyBatis
 * sessions join Spring-managed transactions. They run the mapped statements test.database and
 * test.autocommit through a SqlSessionTemplate built on the injected factory.
 */
package com.zt.shopping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zt.shopping.annotations.DynamicDataSourceGlobal;
import com.zt.shopping.config.DynamicDataSourceHolder;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
class ZtMqApplicationTests {

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @Autowired
    private DataSourceTransactionManager transactionManager;

    @Test
    void warStartRegistersTheApplication() {
        // Calls configure directly on a new builder and checks that the built application lists
        // ZtMqApplication among its sources.
        SpringApplicationBuilder builder = new ZtMqApplication().configure(new SpringApplicationBuilder());
        assertTrue(builder.build().getAllSources().contains(ZtMqApplication.class));
    }

    @Test
    void everyKeyReachesTheMaster() {
        SqlSessionTemplate session = new SqlSessionTemplate(sqlSessionFactory);
        try {
            // Sets a baseline with no key set before each key is tried.
            assertEquals("zt_mq", session.selectOne("test.database"));
            for (DynamicDataSourceGlobal key : DynamicDataSourceGlobal.values()) {
                DynamicDataSourceHolder.putDataSource(key);
                assertEquals("zt_mq", session.selectOne("test.database"));
            }
        } finally {
            // Clears this thread's key so later tests on the same thread start with none.
            DynamicDataSourceHolder.putDataSource(null);
        }
    }

    @Test
    void mybatisJoinsTheTransaction() {
        SqlSessionTemplate session = new SqlSessionTemplate(sqlSessionFactory);
        // Inside the transaction the session should use the manager's connection, where autocommit
        // reads 0. Outside it, the session gets its own connection, which reports 1.
        Integer inside = new TransactionTemplate(transactionManager)
                .execute(status -> session.selectOne("test.autocommit"));
        assertEquals(0, inside);
        assertEquals(1, (Integer) session.selectOne("test.autocommit"));
    }
}
