/*
 * Base class for the service tests, which starts the whole Spring Boot application. Before each
 * test it truncates every table of the PUBLIC schema and restarts its identity counters, so each
 * test sees empty tables and fresh ids. It also has helpers that catch a CustomException's status
 * and that build dates relative to now.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The started application, with every table emptied before each test.
 */
@SpringBootTest
abstract class ServiceTestBase {

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @BeforeEach
    void emptyTables() {
        jdbcTemplate.queryForList("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'", String.class)
                .forEach(table -> jdbcTemplate.execute("TRUNCATE TABLE " + table + " RESTART IDENTITY"));
    }

    static Status statusOf(Executable call) {
        // The test fails if call returns normally or throws another type.
        return assertThrows(CustomException.class, call).getStatus();
    }

    static Date days(int amount) {
        return DateUtils.addDays(new Date(), amount);
    }
}
