/*
 * Command that carries a map key and a JdbcMapSnapshot for creating a data sync map;
 * UpdateDataSyncMapCommand extends it with an id.
 */
package com.synefen.runtime.domain.syncs.commands;

import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;

public class CreateDataSyncMapCommand {
    private final String mapKey;
    /**
     * Protected rather than private, so subclasses such as UpdateDataSyncMapCommand can read it
     * directly.
     */
    protected final JdbcMapSnapshot jdbcMap;

    public CreateDataSyncMapCommand(String mapKey, JdbcMapSnapshot jdbcMap) {
        this.mapKey = mapKey;
        this.jdbcMap = jdbcMap;
    }

    public static CreateDataSyncMapCommand create(String mapKey, JdbcMapSnapshot jdbcMap) {
        return new CreateDataSyncMapCommand(mapKey, jdbcMap);
    }

    public String getMapKey() {
        return mapKey;
    }

    public JdbcMapSnapshot getJdbcMap() {
        return jdbcMap;
    }
}
