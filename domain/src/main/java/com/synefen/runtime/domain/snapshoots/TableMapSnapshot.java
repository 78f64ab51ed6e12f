/*
 * Describes how fields map onto a database table through a table name, an optional SQL mapping, an
 * auto-map flag and a column list. Both add methods create the list on first use, so the columns
 * field may start as null.
 */
package com.synefen.runtime.domain.snapshoots;

import lombok.Data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 数据表映射
 *
 */
@Data
public class TableMapSnapshot {
    /**
     * 表名
     */
    private String tableName;

    /**
     * 映射对应字段关系
     */
    private Collection<Column> columns;

    /**
     * SQL映射
     */
    private String sqlMapping;

    /**
     * 根据表字段自动映射
     */
    private boolean autoMap;


    /**
     * 添加字段
     *
     * @param fieldName    字段名称
     * @param defaultValue 默认值
     */
    public void addColumn(String fieldName, Object defaultValue) {
        Collection<Column> tmpColumns = this.getColumns();
        if (tmpColumns == null) {
            tmpColumns = new ArrayList<>();
            // The new list is stored before the add, so the next call appends to it instead of
            // starting another list.
            this.setColumns(tmpColumns);
        }
        // The new column keeps fixedValue null and onlyForNew false.
        tmpColumns.add(Column.add(fieldName, defaultValue));
    }

    /**
     * 添加字段
     *
     * @param fieldName  字段名称
     * @param fixedValue 固定值
     */
    public void addColumnWithFixedValue(String fieldName, Object fixedValue) {
        Collection<Column> tmpColumns = this.getColumns();
        if (tmpColumns == null) {
            tmpColumns = new ArrayList<>();
            this.setColumns(tmpColumns);
        }
        // The value lands in both fields, so addColumnWithFixedValue("status", 1) gives
        // defaultValue 1 and fixedValue 1.
        Column column = Column.add(fieldName, fixedValue);
        column.setFixedValue(fixedValue);
        tmpColumns.add(column);
    }

    /**
     * 字段
     */
    @Data
    public static class Column {
        /**
         * 字段名称
         */
        private String fieldName;

        /**
         * 默认值
         */
        private Object defaultValue;

        /**
         * 固定值
         */
        private Object fixedValue;

        /**
         * 只针对新增有效
         */
        private boolean onlyForNew;

        /**
         * Fills only the name and default value; callers set fixedValue or onlyForNew afterwards
         * when they need them.
         */
        public static Column add(final String fieldName, final Object defaultValue) {
            Column column = new Column();
            column.setFieldName(fieldName);
            column.setDefaultValue(defaultValue);
            return column;
        }
    }
}
