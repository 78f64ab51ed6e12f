/*
 * Read-only response describing one data source meta record: its identifiers, name, use type,
 * configuration text, database type and whether it is selected. Every value is set once through
 * the single constructor and exposed only through getters.
 */
package com.synefen.runtime.apis.metas.responses;

import com.synefen.runtime.domain.metas.entities.enums.DbType;
import com.synefen.runtime.domain.metas.entities.enums.UseType;

public class DataSourceMetaResponse {
    private final String     id;
    private final String     name;
    private final UseType   useType;
    /**
     * Held as a plain string; no structure is parsed or checked here.
     */
    private final String     config;
    private final DbType     dbType;
    private final String     dataSourceId;
    private final boolean    isSelected;
    /**
     * The parameter order differs from the field order, with dataSourceId second and before name,
     * so positional callers must follow this signature rather than the field list.
     */
    public DataSourceMetaResponse(String id,
                                  String dataSourceId,
                                  String name,
                                  UseType useType,
                                  String config,
                                  DbType dbType,
                                  boolean isSelected) {
        this.id = id;
        this.name = name;
        this.useType = useType;
        this.config = config;
        this.dbType = dbType;
        this.dataSourceId = dataSourceId;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UseType getUseType() {
        return useType;
    }

    public String getConfig() {
        return config;
    }

    public DbType getDbType() {
        return dbType;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
