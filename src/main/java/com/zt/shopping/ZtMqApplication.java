/*
 * Boots the Spring application: it scans components under com.zt.shopping, pulls settings through
 * Apollo, and registers one ObjectMapper bean. It starts either from main with an embedded server
 * or as a WAR in an external servlet container, where configure points the builder back at this
 * class.
 */
package com.zt.shopping;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = "com.zt.shopping")
@EnableApolloConfig
public class ZtMqApplication extends SpringBootServletInitializer {

    /**
     * Declaring an ObjectMapper bean makes Spring Boot's auto-configured mapper back off, so
     * injections get this default-settings instance.
     */
    @Bean
    public ObjectMapper objectMapper() {
        return new ObjectMapper();
    }

    /**
     * 外部tomcat启动
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
        return builder.sources(ZtMqApplication.class);
    }

    public static void main(String[] args) {
        SpringApplication.run(ZtMqApplication.class, args);
    }
}
