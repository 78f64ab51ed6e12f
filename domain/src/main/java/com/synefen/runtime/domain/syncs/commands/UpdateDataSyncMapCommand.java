/*
 * Extends the create-map command with an id, reusing the inherited mapKey and jdbcMap.
 */
package com.synefen.runtime.domain.syncs.commands;

import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;

public class UpdateDataSyncMapCommand extends CreateDataSyncMapCommand {
    private final String id;

    public UpdateDataSyncMapCommand(String id, String mapKey, JdbcMapSnapshot jdbcMap) {
        // The super call must come first, so the parent sets mapKey and jdbcMap before id is
        // assigned.
        super(mapKey, jdbcMap);
        this.id = id;
    }

    public static UpdateDataSyncMapCommand create(String id, String mapKey, JdbcMapSnapshot jdbcMap) {
        return new UpdateDataSyncMapCommand(id, mapKey, jdbcMap);
    }

    public String getId() {
        return id;
    }
}
