/*
 * Describes one form table in the change-log export: its names, filter, app, raw sync config,
 * target config and URL, plus SQL templates assigned after construction. The constructor parses
 * the JSON config once, only to pick out the map key. getSql then builds the select for one time
 * window from the table name and filter. toString gives a short app, table and name label.
 */
package com.synefen.runtime.apis.dtos;

import com.alibaba.fastjson.JSON;
import com.synefen.runtime.domain.snapshoots.FormSyncConfigSnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

/**
 * A form table that takes part in the change-log export, with its sync config and the templates that
 * turn its rows into SQL.
 */
public class SyncChangeLogTableDto {
    private final String name;
    private final String tableName;
    private final String filter;
    private final String appId;
    private final String config;
    private final String target_config;
    private final String url;
    private final boolean online;
    private final String mapKey;
    /**
     * Empty until assignTemplates runs; that call replaces the collection rather than adding to
     * it.
     */
    private Collection<String> templates = new ArrayList<>();

    public SyncChangeLogTableDto(String name, String tableName, String filter, String appId, String config,
                                 String target_config, String url, boolean online) {
        this.name = name;
        this.tableName = tableName;
        this.filter = filter;
        this.appId = appId;
        this.config = config;
        this.target_config = target_config;
        this.url = url;
        this.online = online;
        // A null or empty config gives a null map key without parsing; otherwise any parse failure
        // propagates out of the constructor.
        FormSyncConfigSnapshot snapshot = StringUtils.hasLength(config) ? JSON.parseObject(config, FormSyncConfigSnapshot.class) : null;
        this.mapKey = snapshot == null ? null : snapshot.getMapKey();
    }

    public static SyncChangeLogTableDto create(String name, String tableName, String filter, String appId, String config,
                                               String target_config, String url, boolean online) {
        return new SyncChangeLogTableDto(name, tableName, filter, appId, config, target_config, url, online);
    }

    public void assignTemplates(Collection<ChangeLogTableMapDto> tableMaps) {
        // Templates keep the order in which the table maps are iterated, one entry per map.
        this.templates = tableMaps.stream().map(ChangeLogTableMapDto::getTemplate).collect(Collectors.toList());
    }

    /**
     * The table's rows whose LASTMODIFIED lies between the two times, narrowed by the form's sync filter;
     * the caller appends the limit.
     */
    public String getSql(String regionId, Date fromTime, Date endTime) {
        // The formatter is local to the call, so concurrent calls share no formatter state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Times become quoted literals in the default time zone; fromTime must be non-null or
        // formatting throws.
        StringBuilder sql = new StringBuilder(String.format("select * from %s where LASTMODIFIED>='%s'", tableName, format.format(fromTime)));
        // A null endTime leaves the window open at the top, keeping every row modified since
        // fromTime.
        if (endTime != null) {
            sql.append(String.format(" and LASTMODIFIED<='%s'", format.format(endTime)));
        }
        if (StringUtils.hasLength(filter)) {
            // Parentheses keep an OR inside the filter from widening the conditions before it,
            // e.g. "a=1 or b=2" stays one condition.
            sql.append(String.format(" and (%s)", filter));
        }
        // Ordering by id gives a repeatable row order, so a limit appended by the caller cuts the
        // rows the same way on each run.
        return sql.append(" order by id").toString();
    }

    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    public String getFilter() {
        return filter;
    }

    public String getAppId() {
        return appId;
    }

    public String getConfig() {
        return config;
    }

    public String getTarget_config() {
        return target_config;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOnline() {
        return online;
    }

    public String getMapKey() {
        return mapKey;
    }

    public Collection<String> getTemplates() {
        return templates;
    }

    @Override
    public String toString() {
        // For app "a1", table "t" and name "n" this gives "a1|t(n)".
        return String.format("%s|%s(%s)", appId, tableName, name);
    }
}
