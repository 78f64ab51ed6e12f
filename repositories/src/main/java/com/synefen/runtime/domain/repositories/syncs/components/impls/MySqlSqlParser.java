package com.synefen.runtime.domain.repositories.syncs.components.impls;

import com.synefen.saas.core.AppConfigProperty;
import com.synefen.saas.core.components.JsonProvider;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * MySQL/MariaDB target; a JdbcConnectionSnapshot names it by its bean name "mysqlSqlParser".
 */
@Component(MySqlSqlParser.BEAN_NAME)
public class MySqlSqlParser extends SqlParserAbstract {
    public static final String BEAN_NAME = "mysqlSqlParser";

    public MySqlSqlParser(JsonProvider jsonProvider, AppConfigProperty appConfigProperty) {
        super(jsonProvider, appConfigProperty);
    }

    /**
     * One MySQL script: sql, then sqls, each ended by ";" (empty ones left out).
     */
    @Override
    protected String buildFinalSql(String sql, Collection<String> sqls) {
        Stream<String> others = sqls == null ? Stream.empty() : sqls.stream();
        return Stream.concat(Stream.of(sql), others)
                .filter(StringUtils::hasText)
                .map(String::trim)
                .map(statement -> statement.endsWith(";") ? statement : statement + ";")
                .collect(Collectors.joining("\n"));
    }
}
