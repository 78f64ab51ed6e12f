/*
 * Mutable bean with the URL, credentials, driver class and SQL parser bean name for a target
 * database.
 */
package com.synefen.runtime.domain.snapshoots;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 目标数据库连接
 */
@Data
@NoArgsConstructor
public class JdbcConnectionSnapshot {
    private String url;

    private String username;

    private String password;

    /**
     * JDBC驱动类, e.g. com.mysql.cj.jdbc.Driver
     */
    private String driverClass;

    /**
     * 生成目标库SQL的SqlParser bean名称
     */
    private String sqlParserBeanName;
}
