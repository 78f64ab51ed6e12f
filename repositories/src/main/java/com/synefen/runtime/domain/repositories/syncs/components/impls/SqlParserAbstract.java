/*
 * Turns one synced data row into SQL text for a mapped table: an insert for a new row, an update
 * for an existing one, and id-based deletes. generate and the update path both go through
 * getMappedSql, which takes its columns from getMappedColumn, resolves each value with
 * getFieldValue and quotes it by its type. When configuration asks for document rows and the table
 * name contains "tlk_", a t_document statement is built as well, from a static template that is
 * cloned through JSON and filled from the business columns. For a new row, or for a delete, that
 * document statement comes before the business one. Subclasses supply buildFinalSql.
 */
package com.synefen.runtime.domain.repositories.syncs.components.impls;

import com.synefen.runtime.domain.repositories.syncs.components.SqlParser;
import com.synefen.runtime.domain.repositories.syncs.dtos.DataSetRowGroupDto;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;
import com.synefen.saas.core.AppConfigProperty;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasBadException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

/**
 * Holds all parsing logic; subclasses only implement buildFinalSql, which nothing in this class
 * calls.
 */
public abstract class SqlParserAbstract implements SqlParser {
    /**
     * Used only to deep-copy the shared t_document template through a JSON round trip, so per-row
     * changes never reach the static instance.
     */
    private final JsonProvider jsonProvider;
    /**
     * Read only for isNeedTDocument, which switches the extra t_document statements on or off.
     */
    private final AppConfigProperty appConfigProperty;

    /**
     * Built once and shared by every instance; its SORTID fixed value is rewritten on each call to
     * getTDocumentMapSnapshotTemplate.
     */
    private static TableMapSnapshot _tableMapSnapshotTemplate;
    /**
     * Produces 14 digits; prefixed with eleven zeros it gives the 25-character SORTID value.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Sentinel that getFieldValue returns when nothing resolves; getMappedSql turns any String
     * equal to it, in any case, into an unquoted SQL null, so a real text value "null" is written
     * as null too.
     */
    private final String SQL_NULL_VALUE = "NULL";

    /**
     * Matched case-insensitively to find the primary key column, which is kept out of the update's
     * set list.
     */
    private final String TABLE_PRIMARY_KEY_COLUMN_ID = "id";
    /**
     * Field whose row value is replaced inside id values by the value resolved for the mapped
     * FORMID column.
     */
    private final String TABLE_FORM_ID = "FORMID";

    /**
     * For this table name the id is cut at the first "___" and updates carry no lastmodified
     * condition.
     */
    private final String TENANT_USERS = "TENANT_USERS";

    public SqlParserAbstract(JsonProvider jsonProvider, AppConfigProperty appConfigProperty) {
        this.jsonProvider = jsonProvider;
        this.appConfigProperty = appConfigProperty;
    }


    /**
     * Returns one statement for existing rows and for rows outside the t_document case; a new row
     * of such a table gets two, with the t_document insert first.
     */
    @Override
    public Collection<String> generate(TableMapSnapshot tableMap, DataSetRowGroupDto rowGroup) {
        DataSetDto.Row row = rowGroup.getRow();
        Collection<String> businessSqls = new ArrayList<>();
        if (rowGroup.isNew()) { // 新的
            if (this.isV5SpecialTable(tableMap)) {
                // The clone is filled from this row's business columns before its own insert is
                // rendered.
                TableMapSnapshot tableMapSnapshot = getTDocumentMapSnapshot(tableMap, row);
                businessSqls.add(getMappedSql(tableMapSnapshot, rowGroup));
            }
        }
        // 业务数据解析
        businessSqls.add(getMappedSql(tableMap, rowGroup));
        return businessSqls;
    }

    /**
     * Returns null, not an empty list, when ids is null or empty.
     */
    @Override
    public Collection<String> generateDeletedSql(TableMapSnapshot tableMap, Collection<String> ids) {
        if (ids == null || ids.size() == 0) return null;
        // Each id is quoted with single quotes doubled, so ids a and o'b give 'a','o''b'.
        String deletedIds = ids.stream().map(id -> String.format("'%s'", String.valueOf(id).replace("'", "''"))).collect(Collectors.joining(","));
        Collection<String> deletedSqls = new ArrayList<>();
        // The t_document delete uses the same id list and is placed before the business table
        // delete.
        if (this.isV5SpecialTable(tableMap)) {
            deletedSqls.add(String.format("DELETE FROM %s where id in (%s)", getTDocumentMapSnapshotTemplate().getTableName(), deletedIds));
        }
        deletedSqls.add(String.format("DELETE FROM %s where id in (%s)", tableMap.getTableName(), deletedIds));
        return deletedSqls;
    }

    /**
     * Works on a JSON clone so the static template stays untouched, then fills it in two passes;
     * the later pass wins where both match a column.
     */
    protected TableMapSnapshot getTDocumentMapSnapshot(TableMapSnapshot tableMap, DataSetDto.Row row) {
        String json = jsonProvider.getJson(getTDocumentMapSnapshotTemplate());
        TableMapSnapshot cloneTable = jsonProvider.getData(json, TableMapSnapshot.class);
        Collection<TableMapSnapshot.Column> businessDataColumns = getMappedColumn(tableMap, row);

        // For columns whose default contains "#{", the name left after stripping "#{" and "}#" is
        // looked up among the business columns, and on a match that column's fixed value, default
        // and onlyForNew flag are copied.
        cloneTable.getColumns().forEach(cl -> {
            if (cl.getDefaultValue() != null && String.valueOf(cl.getDefaultValue()).contains("#{")) {
                String expectedColumn = String.valueOf(cl.getDefaultValue()).replace("#{", "").replace("}#", "");
                Optional<TableMapSnapshot.Column> selectedColumnOptional = businessDataColumns.stream().filter(column -> column.getFieldName().equalsIgnoreCase(expectedColumn)).findFirst();
                if (selectedColumnOptional.isPresent()) {
                    cl.setFixedValue(selectedColumnOptional.get().getFixedValue());
                    cl.setDefaultValue(selectedColumnOptional.get().getDefaultValue());
                    cl.setOnlyForNew(selectedColumnOptional.get().isOnlyForNew());
                }
            }
        });
        // Any template column whose name matches one of the table's configured columns, ignoring
        // case, takes that column's fixed value, default and onlyForNew flag.
        cloneTable.getColumns().forEach(mp -> {
            Optional<TableMapSnapshot.Column> mpColumnOptional = tableMap.getColumns().stream().filter(ix -> ix.getFieldName().equalsIgnoreCase(mp.getFieldName())).findFirst();
            if (mpColumnOptional.isPresent()) {
                // 如果包含，直接赋值
                mp.setFixedValue(mpColumnOptional.get().getFixedValue());
                mp.setDefaultValue(mpColumnOptional.get().getDefaultValue());
                mp.setOnlyForNew(mpColumnOptional.get().isOnlyForNew());
            }
        });
        return cloneTable;
    }


    /**
     * Defaults of the form "#{X}" are resolved later by getFieldValue against the row's X field,
     * so MAPPINGID takes the row's ID.
     */
    public static TableMapSnapshot getTDocumentMapSnapshotTemplate() {
        if (_tableMapSnapshotTemplate == null) {
            _tableMapSnapshotTemplate = new TableMapSnapshot();
            _tableMapSnapshotTemplate.setTableName("t_document");
            _tableMapSnapshotTemplate.addColumn("ID", null);
            _tableMapSnapshotTemplate.addColumn("LASTMODIFIED", null);
            _tableMapSnapshotTemplate.addColumn("FORMNAME", null);
            _tableMapSnapshotTemplate.addColumn("AUTHOR", "#{AUTHOR}");
            _tableMapSnapshotTemplate.addColumn("CREATED", null);
            _tableMapSnapshotTemplate.addColumn("FORMID", null);
            _tableMapSnapshotTemplate.addColumn("ISTMP", 0);
            // This starting fixed value is replaced straight after construction by the timestamp
            // stamp below.
            _tableMapSnapshotTemplate.addColumnWithFixedValue("SORTID", "0000000000000000000000000000000816");
            _tableMapSnapshotTemplate.addColumn("VERSIONS", 2);
            _tableMapSnapshotTemplate.addColumn("APPLICATIONID", null);
            _tableMapSnapshotTemplate.addColumn("STATEINT", 0);
            _tableMapSnapshotTemplate.addColumn("LASTMODIFIER", "#{LASTMODIFIER}");
            _tableMapSnapshotTemplate.addColumn("DOMAINID", "#{DOMAINID}");
            _tableMapSnapshotTemplate.addColumn("AUDITORLIST", "{}");
            _tableMapSnapshotTemplate.addColumn("COAUDITORLIST", "{}");
            _tableMapSnapshotTemplate.addColumn("STATELABELINFO", "[{\"nodes\":[{\"nodeId\":\"\",\"stateLabel\":\"\",\"state\":\"\",\"auditors\":[],\"coAuditors\":[]}]}]");

            _tableMapSnapshotTemplate.addColumn("MAPPINGID", "#{ID}");
        }
        // Runs on every call, so each document row gets a SORTID from the current time; a failure
        // is printed and the previous value is kept.
        try {
            Optional<TableMapSnapshot.Column> sortIdColumnOptional = _tableMapSnapshotTemplate.getColumns().stream().filter(column -> "SORTID".equalsIgnoreCase(column.getFieldName())).findFirst();
            if (sortIdColumnOptional.isPresent()) {
                sortIdColumnOptional.get().setFixedValue(String.format("00000000000%s", simpleDateFormat.format(new Date())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return _tableMapSnapshotTemplate;
    }

    /**
     * Returns the table's configured columns unchanged when there are any; otherwise it builds one
     * column per row field, with the field's value as its fixed value, so every field is written.
     */
    public Collection<TableMapSnapshot.Column> getMappedColumn(TableMapSnapshot tableMap, DataSetDto.Row row) {
        Collection<TableMapSnapshot.Column> tableMappedColumns = tableMap.getColumns();
        // 当表未配置任何字段映射时，默认同步服务数据表的所有字段
        if (tableMappedColumns == null || tableMappedColumns.size() == 0) {
            tableMappedColumns = row.getFieldValues().stream().map(fieldValue -> { // 所有字段数查询出来
                TableMapSnapshot.Column tc = new TableMapSnapshot.Column();
                tc.setFieldName(fieldValue.getName());
                tc.setFixedValue(fieldValue.getValue());
                return tc;
            }).collect(Collectors.toList());
            // Merges configured columns into the generated list by name: a match takes their
            // default and fixed values, and a column with no match is appended.
            if (tableMap.getColumns() != null) { // 当 tableMap的列不为空时
                for (TableMapSnapshot.Column originalColumn : tableMap.getColumns()) {
                    Optional<TableMapSnapshot.Column> columnOptional = tableMappedColumns.stream().filter(column -> column.getFieldName().equalsIgnoreCase(originalColumn.getFieldName())).findFirst();
                    // 如果包含，直接赋值
                    if (columnOptional.isPresent()) {
                        columnOptional.get().setDefaultValue(originalColumn.getDefaultValue());
                        columnOptional.get().setFixedValue(originalColumn.getFixedValue());
                    } else {
                        tableMappedColumns.add(originalColumn);
                    }
                }
            }
        }
        return tableMappedColumns;
    }

    /**
     * Uses the configured id column's mapping when its fixed value is set and is not the literal
     * "id". Otherwise it takes row.getId() and, if an id column is configured, applies the FORMID
     * swap. The result can be "NULL" when nothing resolves.
     */
    @Override
    public String getProcessedId(TableMapSnapshot tableMap, DataSetDto.Row row) {
        // The table's column collection must not be null here.
        Optional<TableMapSnapshot.Column> idColumnOptional = tableMap.getColumns().stream().filter(column -> this.TABLE_PRIMARY_KEY_COLUMN_ID.equalsIgnoreCase(column.getFieldName())).findFirst();
        Object expectedValue = null;
        String idValue = null;
        // A fixed value equal to "id", in any case, counts as the identity mapping and falls
        // through to the row's own id.
        if (idColumnOptional.isPresent() && idColumnOptional.get().getFixedValue() != null && !String.valueOf(idColumnOptional.get().getFixedValue()).equalsIgnoreCase(this.TABLE_PRIMARY_KEY_COLUMN_ID)) {
            expectedValue = getFieldValue(idColumnOptional.get(), row, this.getMappedColumn(tableMap, row));
            idValue = String.valueOf(expectedValue);
        } else {
            expectedValue = row.getId();
            if (idColumnOptional.isPresent()) {
                expectedValue = formatIdValue(row.getId(), row, tableMap.getColumns());
            }
            idValue = String.valueOf(expectedValue);
        }
        if (this.TENANT_USERS.equalsIgnoreCase(tableMap.getTableName())) {
            // Keeps the text before the first "___", so u1___t9 becomes u1; an id without the
            // separator is unchanged.
            idValue = idValue.split("___")[0];
        }
        return idValue;
    }

    // 查找主键对应的字段
    public TableMapSnapshot.Column getPrimaryKeyColumn(Collection<TableMapSnapshot.Column> tableMappedColumns, TableMapSnapshot tableMap, DataSetDto.Row row) {
        for (TableMapSnapshot.Column mappedColumn : tableMappedColumns) {
            if (this.TABLE_PRIMARY_KEY_COLUMN_ID.equalsIgnoreCase(mappedColumn.getFieldName())) {
                return mappedColumn;
            }
        }
        return null;
    }

    // 设置主键的值
    public void setPrimaryKeyFieldValue(Collection<TableMapSnapshot.Column> tableMappedColumns, TableMapSnapshot.Column primaryKeyColumn, TableMapSnapshot tableMap, DataSetDto.Row row) {
        getFieldValue(primaryKeyColumn, row, tableMappedColumns);
    }

    /**
     * Precedence: a non-null row field with the column's name, replaced by the column's fixed
     * value when one is set, then the default. Placeholders are then expanded, the FORMID swap is
     * applied to id, and "NULL" stands in for nothing.
     */
    protected Object getFieldValue(TableMapSnapshot.Column column, DataSetDto.Row row, Collection<TableMapSnapshot.Column> sourceColumns) {
        Object expectedValue = null;
        Optional<Object> expectedValueOptional = row.getFieldValues().stream()
                .filter(rwf -> rwf.getName().equalsIgnoreCase(column.getFieldName()) && rwf.getValue() != null)
                .map(rwf -> {
                    Object fieldValue = rwf.getValue();
                    // For a Long value the field's original value is returned instead of the
                    // number.
                    if (fieldValue != null && fieldValue.getClass().isAssignableFrom(Long.class)) {
                        return rwf.getOriginalValue();
                    } else {
                        return fieldValue;
                    }

                })
                .findFirst();
        // With no usable row value, the fixed value is tried, then the default.
        if (!expectedValueOptional.isPresent()) {
            expectedValue = column.getFixedValue();
            if (expectedValue == null) {
                expectedValue = column.getDefaultValue();
            }
        } else {
            expectedValue = expectedValueOptional.get();
            // A configured fixed value overrides what the row holds.
            if (column.getFixedValue() != null) {
                expectedValue = column.getFixedValue();
            }
            if (expectedValue == null) {
                expectedValue = column.getDefaultValue();
            }
        }
        // 判断 expectedValue 是否符合 #{字段}拼接的情况
        if (expectedValue != null && String.valueOf(expectedValue).contains("#{") && String.valueOf(expectedValue).contains("}")) {
            String replacedExpectedValue = String.valueOf(expectedValue);
            String[] replacedExpectedValueSplitedValues = replacedExpectedValue.split("}");
            String replacedName = replacedExpectedValueSplitedValues[0];
            String fixedValue = "";
            if (replacedExpectedValueSplitedValues.length > 1) {
                fixedValue = replacedExpectedValueSplitedValues[1];
            }
            String mappingName = replacedName.replace("#{", "").replace("}", "");
            expectedValue = getPlaceHolderValue(row, mappingName) + fixedValue;
        }
        // 引接表的 id值需特殊处理
        if (expectedValue != null && this.TABLE_PRIMARY_KEY_COLUMN_ID.equalsIgnoreCase(column.getFieldName())) {
            // Any failure here, such as a row with no FORMID field, leaves the id as it was.
            try {
                String formIdColumnName = this.TABLE_FORM_ID;
                String originalFormId = String.valueOf(getPlaceHolderValue(row, formIdColumnName));
                if (StringUtils.hasLength(originalFormId)) {
                    Optional<TableMapSnapshot.Column> formIdColumnOptional = sourceColumns.stream().filter(so -> so.getFieldName().equalsIgnoreCase(formIdColumnName)).findFirst();
                    if (formIdColumnOptional.isPresent()) {
                        String newFormId = String.valueOf(getFieldValue(formIdColumnOptional.get(), row, sourceColumns));
                        if (SQL_NULL_VALUE.equalsIgnoreCase(newFormId) || !StringUtils.hasLength(newFormId)) {
                            newFormId = "";
                        }
                        expectedValue = String.valueOf(expectedValue).replace(originalFormId, newFormId);
                    }
                }
            } catch (Exception ex) {

            }
        }
        if (expectedValue == null) {
            expectedValue = SQL_NULL_VALUE;
        }
        return expectedValue;
    }


    /**
     * Needs the configuration flag and a table name containing "tlk_" in any case; the table name
     * must not be null.
     */
    protected boolean isV5SpecialTable(TableMapSnapshot tableMap) {
        return appConfigProperty.isNeedTDocument() && tableMap.getTableName().toLowerCase(Locale.ROOT).contains("tlk_");
    }

    /**
     * Builds the column list, the value list and the update assignments in one pass over the
     * mapped columns, then renders either an insert or an update.
     */
    protected String getMappedSql(TableMapSnapshot tableMap, DataSetRowGroupDto rowGroup) {
        if (tableMap == null || !StringUtils.hasLength(tableMap.getTableName()))
            throw new SaasBadException("tableMap 无效");
        DataSetDto.Row row = rowGroup.getRow();
        StringBuilder columnBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();

        StringBuilder updateColumnBuilder = new StringBuilder();
        Collection<TableMapSnapshot.Column> tableMappedColumns = getMappedColumn(tableMap, row);
        Set<String> pushedColumns = new HashSet<>();
        Collection<String> duplicateColumnNames = new ArrayList<>();
        String lastUpdateTime = null;
        for (TableMapSnapshot.Column column : tableMappedColumns) {
            String fieldName = column.getFieldName();
            // Repeated names keep their first column; the set compares exactly, so "Name" and
            // "NAME" are both written.
            if (pushedColumns.add(column.getFieldName())) {
                try {
                    // Rejects a field name before it is placed into the SQL text.
                    checkColumnName(fieldName);
                    Object expectedValue = getFieldValue(column, row, tableMappedColumns);
                    if (columnBuilder.length() > 0) {
                        columnBuilder.append(",");
                        valueBuilder.append(",");
                    }
                    String actualValue = null;
                    // A String equal to "NULL" becomes null; others are quoted with doubled
                    // quotes, so O'Brien becomes 'O''Brien'.
                    if (expectedValue.getClass().isAssignableFrom(String.class)) {
                        if (!String.valueOf(expectedValue).equalsIgnoreCase(SQL_NULL_VALUE)) {
                            // 单引号字符串处理为两个单引号来转义
                            actualValue = String.format("'%s'", String.valueOf(expectedValue).replaceAll("'", "''"));
                        } else {
                            actualValue = "null";
                        }
                    } else if (expectedValue.getClass().isAssignableFrom(Date.class)) {
                        // Uses the Date's toString text inside quotes.
                        actualValue = quoteLiteral(String.valueOf(expectedValue));
                    } else if (expectedValue instanceof Number || expectedValue instanceof Boolean) {
                        // Written unquoted, so 42 stays 42 and true stays true.
                        actualValue = String.valueOf(expectedValue);
                    } else {
                        actualValue = quoteLiteral(String.valueOf(expectedValue));
                    }
                    valueBuilder.append(actualValue);
                    columnBuilder.append(column.getFieldName());
                    // Keeps the quoted literal of the last lastmodified or last_sync_time column
                    // for the update's time condition.
                    if (column.getFieldName().equalsIgnoreCase("lastmodified") || column.getFieldName().equalsIgnoreCase("last_sync_time")) {
                        lastUpdateTime = actualValue;
                    }
                    // The set list leaves out the id and any column marked onlyForNew, so those
                    // keep their stored values on update.
                    if (!column.getFieldName().equalsIgnoreCase(TABLE_PRIMARY_KEY_COLUMN_ID) && !column.isOnlyForNew()) {
                        duplicateColumnNames.add(column.getFieldName());
                        if (updateColumnBuilder.length() > 0) {
                            updateColumnBuilder.append(",");
                        }
                        updateColumnBuilder.append(String.format("%s=%s", column.getFieldName(), actualValue));
                    }
                } catch (Exception ex) {
                    // Wraps any failure with the field name, so one bad column fails the whole
                    // statement.
                    throw new SaasBadException(String.format("解析字段(%s)发生异常", fieldName), ex);
                }
            }
        }
        if (rowGroup.isNew()) {
            // The insert lists every column, including onlyForNew ones.
            return String.format("insert into %s (%s) values(%s) ", tableMap.getTableName(), columnBuilder, valueBuilder);
        } else {
            // 仅当库中记录的最后修改时间早于本次数据时才更新
            try {
                if (lastUpdateTime == null) {
                    // 取 最后一次更新的时间
                    Optional<DataSetDto.FieldValue> fieldValue = row.getFieldValues().stream().filter(lastModifiedField -> lastModifiedField.getName().equalsIgnoreCase("LASTMODIFIED")).findFirst();
                    // Falls back to the row's LASTMODIFIED field; if it is missing, the exception
                    // is caught below and the value stays null.
                    lastUpdateTime = ((String) fieldValue.get().getValue());
                }
                if (lastUpdateTime != null) {
                    // Strips the quotes added during value formatting before parsing.
                    lastUpdateTime = lastUpdateTime.replaceAll("'", "");
                }
                SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // Text such as yyyy-MM-dd'T'HH:mm:ss is rewritten with a space in place of the T.
                // On a parse failure the stripped text is kept, so SQL null becomes "null" and
                // drops the time condition below.
                Date date = isoDateFormat.parse(lastUpdateTime);
                SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                lastUpdateTime = sqlDateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.TENANT_USERS.equalsIgnoreCase(tableMap.getTableName())) {
                // The id comes from getProcessedId, with quotes doubled.
                return String.format("update %s set %s where id='%s' ", tableMap.getTableName(), updateColumnBuilder, getProcessedId(tableMap, row).replace("'", "''"));
            }
            // The lastmodified condition makes the update touch nothing when the stored row is as
            // new as or newer than the incoming one; a row with no modification time goes without it.
            return String.format("update %s set %s where id='%s'%s ", tableMap.getTableName(), updateColumnBuilder, getProcessedId(tableMap, row).replace("'", "''"), SQL_NULL_VALUE.equalsIgnoreCase(String.valueOf(lastUpdateTime)) ? "" : String.format(" and lastmodified < '%s'", String.valueOf(lastUpdateTime).replace("'", "''")));
        }
    }

    /**
     * Wraps the text in single quotes and doubles any quotes inside, so a'b becomes 'a''b'.
     */
    private static String quoteLiteral(String value) {
        return String.format("'%s'", value.replace("'", "''"));
    }

    private static void checkColumnName(String name) {
        // Accepts only letters, digits, underscore and dollar, so an empty name or one with spaces
        // or punctuation throws.
        if (!StringUtils.hasLength(name) || !name.chars().allMatch(ch -> Character.isLetterOrDigit(ch) || ch == '_' || ch == '$')) {
            throw new SaasBadException(String.format("字段名(%s)无效", name));
        }
    }

    /**
     * Left to subclasses to combine statements; nothing in this class calls it.
     */
    protected abstract String buildFinalSql(String sql, Collection<String> sqls);

    /**
     * Matches the first row field by name, ignoring case, and throws when none matches. A Long
     * value yields the field's original value, and a null value is returned as null.
     */
    protected Object getPlaceHolderValue(DataSetDto.Row row, String mappingName) {
        Optional<DataSetDto.FieldValue> fieldValueOptional = row.getFieldValues().stream().filter(mrf -> mappingName.equalsIgnoreCase(mrf.getName())).findFirst();
        if (!fieldValueOptional.isPresent()) {
            throw new SaasBadException(String.format("找不到字段(%s)映射", mappingName));

        } else {
            Object fieldValue = fieldValueOptional.get().getValue();
            if (fieldValue != null && fieldValue.getClass().isAssignableFrom(Long.class)) {
                return fieldValueOptional.get().getOriginalValue();
            } else {
                return fieldValueOptional.get().getValue();
            }
        }
    }

    /**
     * Applies the same FORMID swap as the id branch of getFieldValue to the row id. Errors are
     * printed and the id is returned unchanged.
     */
    private Object formatIdValue(Object expectedValue, DataSetDto.Row row, Collection<TableMapSnapshot.Column> sourceColumns) {
        try {
            String formIdColumnName = this.TABLE_FORM_ID;
            String originalFormId = String.valueOf(getPlaceHolderValue(row, formIdColumnName));
            if (StringUtils.hasLength(originalFormId)) {
                Optional<TableMapSnapshot.Column> formIdColumnOptional = sourceColumns.stream().filter(so -> so.getFieldName().equalsIgnoreCase(formIdColumnName)).findFirst();
                if (formIdColumnOptional.isPresent()) {
                    String newFormId = String.valueOf(getFieldValue(formIdColumnOptional.get(), row, sourceColumns));
                    if (SQL_NULL_VALUE.equalsIgnoreCase(newFormId) || !StringUtils.hasLength(newFormId)) {
                        newFormId = "";
                    }
                    expectedValue = String.valueOf(expectedValue).replace(originalFormId, newFormId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return expectedValue;
    }
}
