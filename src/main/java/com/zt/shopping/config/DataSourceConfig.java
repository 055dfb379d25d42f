/*
 * Registers the master DataSource bean; DataSourceBuilder creates it unconfigured and Spring then
 * binds the spring.datasource.master properties onto it.
 */
package com.zt.shopping.config;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 主数据源
 */
@Configuration
public class DataSourceConfig {

    @Bean(name = "masterDataSource")
    @ConfigurationProperties(prefix = "spring.datasource.master")
    public DataSource masterDataSource() {
        // Built with no settings here, so the URL and credentials come only from the bound
        // properties.
        return DataSourceBuilder.create().build();
    }
}
