/*
 * Builds the MyBatis persistence layer on a single routing data source. dataSource wraps the
 * master pool under the WRITE key and also makes it the default target. The SqlSessionFactory and
 * the transaction manager are both handed that same router, so mapper queries run on the
 * connection the transaction holds. Mapper XML files come from two classpath patterns searched
 * across all jars and are merged before registration.
 */
package com.zt.shopping.config;

import com.zt.shopping.annotations.DynamicDataSourceGlobal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.ArrayUtils;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * 创建SessionFactory，为加载mapper做准备
 */
@Configuration
@AutoConfigureAfter(DataSourceConfig.class)
public class SessionFactoryConfig {
    /**
     * Loaded from the classpath root as the MyBatis global settings file.
     */
    private String MYBATIS_CONFIG = "mybatis-config.xml";
    /**
     * The ** segment matches mapper XML at any directory depth below this package path.
     */
    private String MAPPER_PATH = "com/integral/mall/mapper/**/*.xml";
    private String AI_MAPPER_PATH = "com/integral/mall/ai/mapper/**/*.xml";

    @Autowired
    @Qualifier("masterDataSource")
    private DataSource masterDataSource;

    @Bean
    public DynamicDataSource dataSource() {

        Map<Object, Object> targetDataSources = new HashMap<Object, Object>();
        // Only WRITE is mapped here. A null key from the holder, or a key with no entry, falls
        // back to the default target set below.
        targetDataSources.put(DynamicDataSourceGlobal.WRITE, masterDataSource);

        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(targetDataSources);// 该方法是AbstractRoutingDataSource的方法
        dataSource.setDefaultTargetDataSource(masterDataSource);// 默认的datasource设置为masterDataSource

        return dataSource;
    }


    @Bean(name = "sqlSessionFactory")
    public SqlSessionFactoryBean createSqlSessionFactoryBean() throws IOException {
        SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
        // 指定数据源
        sqlSessionFactoryBean.setDataSource(dataSource());
        // 指定mybatis的全局配置文件的路径
        sqlSessionFactoryBean.setConfigLocation(new ClassPathResource(MYBATIS_CONFIG));
        // 指定mybatis的mapper文件的路径
        PathMatchingResourcePatternResolver pathMatchingResourcePatternResolver = new PathMatchingResourcePatternResolver();
        // The classpath*: prefix searches every classpath root, jars included. A pattern that
        // matches nothing yields an empty array rather than an error.
        String packageSearchPath = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX + MAPPER_PATH;
        String aiPackageSearchPath = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX + AI_MAPPER_PATH;
        Resource[] tradeResources = pathMatchingResourcePatternResolver.getResources(packageSearchPath);
        Resource[] aiResources = pathMatchingResourcePatternResolver.getResources(aiPackageSearchPath);
        // In commons-lang, addAll is declared to return Object[], but it builds the array with the
        // first argument's component type, so the cast to Resource[] holds. AI mappers come first,
        // then the trade ones.
        Resource[] resources = (Resource[]) ArrayUtils.addAll(aiResources, tradeResources);
        sqlSessionFactoryBean.setMapperLocations(resources);
        return sqlSessionFactoryBean;
    }

    /**
     * 配置事物管理器
     */
    @Bean
    public DataSourceTransactionManager transactionManager() {
        // Built on the same router as the session factory so that Spring-managed transactions
        // cover mapper calls.
        return new DataSourceTransactionManager(dataSource());
    }
}
