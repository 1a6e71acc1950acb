/*
 * Starts the Spring Boot application and scans every package under com.braletor, so framework
 * components outside this package become beans too.
 */
package com.braletor.purpose.fire;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动：创建数据库表（schema.sql），装配所有dao和service
 */
@SpringBootApplication(scanBasePackages = "com.braletor")
public class PurposeFireApplication {

    public static void main(String[] args) {
        SpringApplication.run(PurposeFireApplication.class, args);
    }
}
