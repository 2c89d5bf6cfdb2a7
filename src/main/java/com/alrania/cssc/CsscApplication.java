/*
 * Starts the Spring Boot application, picks up components in every package under com.alrania, and
 * registers as MyBatis mappers the interfaces in any dao package below com.alrania.cssc.
 */
package com.alrania.cssc;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类：扫描平台与业务的 com.alrania 包，业务 DAO 由 MapperScan 注册。
 */
@SpringBootApplication(scanBasePackages = "com.alrania")
@MapperScan("com.alrania.cssc.**.dao")
public class CsscApplication {

    public static void main(String[] args) {
        SpringApplication.run(CsscApplication.class, args);
    }
}
