/*
 * Holds one table's sync batch. create fills the table name, total count, columns and rows, and
 * markInfo then records the query text and the two timestamps. Each Row carries its id, a
 * parameter map that is built on first write and holds the domain id, its field values, and a
 * status that changeStatus stamps with a time. FieldValue.create URL-decodes file-type values and
 * passes them through FieldNames.formattedFileValue. When the result contains "[", it parses that
 * result as a JSON array of path options, which getFileUrls and getFileIds read back. Column marks
 * two fixed column names as file columns.
 */
package com.synefen.runtime.domain.syncs.dtos;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.synefen.runtime.domain.constants.FieldNames;
import com.synefen.runtime.domain.syncs.enums.ProcessedStatus;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@NoArgsConstructor
public class DataSetDto {
    private String tableName;


    private String sql;

    private Date fetchedModifiedTime;

    private Date exportedTime;

    /**
     * Set by the caller in create; nothing here ties it to the size of rows.
     */
    private int totalCount;

    private Collection<Column> columns;


    private Collection<Row> rows;

    private Collection<String> deletedIds;

    /**
     * Leaves sql, both timestamps and deletedIds null; markInfo fills the first three afterwards.
     */
    public static DataSetDto create(String tableName, int totalCount, Collection<Column> columns, Collection<Row> rows) {
        DataSetDto record = new DataSetDto();
        record.setTableName(tableName);
        record.setTotalCount(totalCount);
        record.setColumns(columns);
        record.setRows(rows);
        return record;
    }

    /**
     * 标记数据信息
     */
    public void markInfo(String sql, Date fetchedModifiedTime, Date exportedTime) {
        setSql(sql);
        setExportedTime(exportedTime);
        setFetchedModifiedTime(fetchedModifiedTime);
    }


    /**
     * 字段值信息
     */
    @NoArgsConstructor
    @Data
    public static class FieldValue {

        private final static Logger logger = LoggerFactory.getLogger(FieldValue.class);

        private String name;
        private Object value;
        /**
         * Holds String.valueOf of the input, URL-decoded for file fields, so a null input is
         * stored as the text "null".
         */
        private String originalValue;
        private Collection<FieldNames.PathOption> pathOptions;

        /**
         * The JSONField annotation keeps this derived flag out of fastjson output; the other
         * annotated getters below are excluded the same way.
         */
        @JSONField(serialize = false)
        public boolean getIsFileValue() {
            if (FieldNames.isFile(getName())) {
                return true;
            }
            return false;
        }

        @JSONField(serialize = false)
        public boolean isValidFile() {
            if (getIsFileValue()) {
                // Null, empty text and the literal text "null" in any case all count as no file.
                boolean flag = getValue() != null && !"".equalsIgnoreCase(String.valueOf(getValue())) && !"null".equalsIgnoreCase(String.valueOf(getValue()));
                if (!flag) {
                    return false;
                }

                try {
                    // This is only a shape check: the text must contain both brackets and both
                    // braces somewhere, as a JSON array of objects would; it is not parsed here.
                    return String.valueOf(getValue()).contains("[") && String.valueOf(getValue()).contains("]") &&
                            String.valueOf(getValue()).contains("{") && String.valueOf(getValue()).contains("}");
                } catch (Exception ex) {
                    System.err.println(String.format("字段信息:%s", getName()));
                    ex.printStackTrace();
                    return false;
                }

            }
            return false;
        }

        public static FieldValue create(String sitePrefix, String domainId, String rowId, String name, Object value) {

            FieldValue fieldValue = new FieldValue();
            fieldValue.setName(name);

            Object formattedValue = value;
            String originalValue = String.valueOf(value);
            // Non-file fields, and file fields whose text is empty or "null", keep the raw value
            // untouched, and pathOptions stays null.
            if (fieldValue.getIsFileValue() && !StringUtils.isEmpty(originalValue) && !"null".equalsIgnoreCase(originalValue)) {

                try {
                    // If decoding fails, the undecoded text is kept and processing continues.
                    originalValue = URLDecoder.decode(originalValue, "UTF-8");
                } catch (Exception e) {
                    logger.error("同步表文件相关字段转码异常，文件名为：{}", name, e);
                }

                // sitePrefix, domainId and rowId are used only here, so they matter only for file
                // fields.
                formattedValue = FieldNames.formattedFileValue(
                        sitePrefix,
                        domainId,
                        rowId,
                        originalValue
                );

                // If parsing fails, pathOptions stays null, so getFileUrls and getFileIds return
                // null even though value is set.
                if (formattedValue != null && formattedValue.toString().contains("[")) {
                    try {
                        List<FieldNames.PathOption> pathOptions = JSON.parseArray((String) formattedValue, FieldNames.PathOption.class);
                        fieldValue.setPathOptions(pathOptions);
                    } catch (Exception ex) {
                        logger.error(String.format("初始化字段: %s, 尝试获取文件值信息报错", name), ex);
                        ex.printStackTrace();
                    }
                }
            }

            fieldValue.setOriginalValue(originalValue);
            fieldValue.setValue(formattedValue);

            return fieldValue;
        }

        @JSONField(serialize = false)
        public Collection<String> getFileUrls() {
            // Returns null rather than an empty list when the value fails isValidFile or no path
            // options were parsed.
            if (isValidFile() && getPathOptions() != null) {
                return getPathOptions().stream().map(FieldNames.PathOption::getOriginalPath).collect(Collectors.toList());
            }
            return null;
        }

        @JSONField(serialize = false)
        public Collection<String> getFileIds() {
            if (isValidFile() && getPathOptions() != null) {
                return getPathOptions().stream().map(FieldNames.PathOption::getUid).collect(Collectors.toList());
            }
            return null;
        }

    }

    /**
     * 数据行信息
     */
    @NoArgsConstructor
    @Data
    public static class Row {
        private static final String DOMAIN_ID = "DOMAIN_ID";

        private Object id;

        private Map<String, Object> parameters;

        private Collection<FieldValue> fieldValues;


        private ProcessedStatus status;

        private Date processedTime;

        private boolean convertPK = false;


        public static Row create(Object id, Collection<FieldValue> fieldValues) {
            Row rw = new Row();
            rw.setId(id);
            rw.setFieldValues(fieldValues);
            return rw;
        }

        /**
         * Returns null in three cases: there are no parameters, the key is absent, or the key maps
         * to null.
         */
        public Object getParameterValue(String key) {
            if (getParameters() == null) {
                return null;
            }
            if (!getParameters().containsKey(key)) {
                return null;
            }
            return getParameters().get(key);
        }


        /**
         * For example, a parameter 42 stored under "DOMAIN_ID" comes back as the string "42".
         */
        public String getDomainId() {
            Object value = getParameterValue(DOMAIN_ID);
            if (value == null) {
                return null;
            }
            return String.valueOf(value);
        }

        public void setDomainId(String value) {
            addParameter(DOMAIN_ID, value);
        }

        /**
         * Builds the map on first use, so rows made by create, whose parameters start null, can
         * still take parameters.
         */
        public void addParameter(String key, Object value) {
            Map<String, Object> pm = getParameters();
            if (pm == null) {
                pm = new HashMap<>();
                setParameters(pm);
            }
            pm.put(key, value);
        }

        /**
         * Stamps processedTime with the current clock every time the status is set through here.
         */
        public void changeStatus(ProcessedStatus status) {
            setStatus(status);
            setProcessedTime(new Date());
        }


    }

    /**
     * 对应表列的模型
     */
    @Data
    @NoArgsConstructor
    public static class Column {
        private boolean isFile;
        private String name;

        public static Column create(String name) {
            Column column = new Column();
            // The first name matches in any letter case, the second only exactly; all other
            // columns keep isFile false.
            if ("AttachmentUploadField".equalsIgnoreCase(name) || "imageUploadValue".equals(name)) {
                column.setFile(true);
            }
            column.setName(name);
            return column;
        }

        public boolean isId() {
            return "id".equalsIgnoreCase(getName());
        }

        public boolean isDomainId() {
            // Underscores are stripped before comparing, so "DOMAIN_ID", "domainId" and
            // "domain_id" all match; a null name throws NullPointerException.
            return "DOMAINID".equalsIgnoreCase(getName().replace("_", ""));
        }
    }
}
