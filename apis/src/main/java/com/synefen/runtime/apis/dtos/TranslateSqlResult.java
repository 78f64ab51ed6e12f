/*
 * Immutable pair returned from SQL translation, holding the resulting SQL text and a collection of
 * path strings, both kept as passed to the constructor or the create factory.
 */
package com.synefen.runtime.apis.dtos;

import java.util.Collection;

public class TranslateSqlResult {
    private final String                  sql;
    private final Collection<String> paths;

    public TranslateSqlResult(String sql, Collection<String> paths) {
        this.sql = sql;
        this.paths = paths;
    }

    public static TranslateSqlResult create(String sql, Collection<String> paths){
        return new TranslateSqlResult(sql, paths);
    }
    public String getSql() {
        return sql;
    }

    public Collection<String> getPaths() {
        return paths;
    }
}
