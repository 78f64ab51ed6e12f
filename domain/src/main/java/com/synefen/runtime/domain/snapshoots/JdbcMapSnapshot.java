/*
 * Holds a JDBC connection snapshot together with a table mapping snapshot as Lombok data.
 */
package com.synefen.runtime.domain.snapshoots;

import lombok.Data;

/**
 * 同步映射
 *
 */
@Data
public class JdbcMapSnapshot {
    private JdbcConnectionSnapshot jdbcConnection;
    private TableMapSnapshot tableMap;
}
