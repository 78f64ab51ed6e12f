/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.authtime.common.dao;

import cn.myapps.common.model.datasource.DataSource;
import com.zaxxer.hikari.HikariDataSource;
import org.springframework.util.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Connection pools of the applications' data sources.
 */
public class PersistenceUtils {
    private static final Map<String, HikariDataSource> POOLS = new ConcurrentHashMap<>();

    /**
     * One pool per data source identity (user and url), opened on first use; null without a url.
     */
    public static javax.sql.DataSource getDataSource(DataSource dataSource) {
        if (dataSource == null || !StringUtils.hasLength(dataSource.getUrl())) {
            return null;
        }
        return POOLS.computeIfAbsent(dataSource.getIdentityUri(), key -> {
            HikariDataSource pool = new HikariDataSource();
            pool.setPoolName("myapps-ds-" + POOLS.size());
            pool.setJdbcUrl(dataSource.getUrl());
            pool.setUsername(dataSource.getUsername());
            pool.setPassword(dataSource.getPassword());
            if (StringUtils.hasLength(dataSource.getDriverClass())) {
                pool.setDriverClassName(dataSource.getDriverClass());
            }
            return pool;
        });
    }
}
