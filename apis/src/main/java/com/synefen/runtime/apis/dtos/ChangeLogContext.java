/*
 * Bundles one table, the templates its rows are rendered with, the download request and a region
 * item. From these it builds the parameter map for a single row. Later sources override earlier
 * ones: row values first, then the request's dynamic parameters, then the region's domain id.
 */
package com.synefen.runtime.apis.dtos;

import com.synefen.runtime.apis.configs.RegionConfig;
import com.synefen.runtime.apis.requests.DownChangelogRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * What one table's rows are filled into its templates with.
 */
public class ChangeLogContext {
    private final SyncChangeLogTableDto table;
    private final Collection<String> sqlTemplates;
    private final DownChangelogRequest request;
    private final RegionConfig.RegionConfigItem regionConfigItem;

    public ChangeLogContext(SyncChangeLogTableDto table, Collection<String> sqlTemplates,
                            DownChangelogRequest request, RegionConfig.RegionConfigItem regionConfigItem) {
        this.table = table;
        this.sqlTemplates = sqlTemplates;
        this.request = request;
        this.regionConfigItem = regionConfigItem;
    }

    public static ChangeLogContext create(SyncChangeLogTableDto table, Collection<String> sqlTemplates,
                                          DownChangelogRequest request, RegionConfig.RegionConfigItem regionConfigItem) {
        return new ChangeLogContext(table, sqlTemplates, request, regionConfigItem);
    }

    /**
     * The row's values, the request's dynamic parameters and dynamic_domain_id, the region's domain id.
     */
    public Map<String, Object> getParams(Map<String, Object> row) {
        // Copying leaves the caller's row map untouched while later puts override its entries.
        Map<String, Object> params = new HashMap<>(row);
        if (request.getDynamicParameterMaps() != null) {
            // Dynamic parameters win over row columns of the same name: a row with "a"=1 and a
            // parameter "a"=2 gives "a"=2.
            params.putAll(request.getDynamicParameterMaps());
        }
        // Put last, so the region's domain id replaces any dynamic_domain_id coming from the row
        // or the request.
        params.put("dynamic_domain_id", regionConfigItem.getDomainId());
        return params;
    }

    public SyncChangeLogTableDto getTable() {
        return table;
    }

    public Collection<String> getSqlTemplates() {
        return sqlTemplates;
    }
}
