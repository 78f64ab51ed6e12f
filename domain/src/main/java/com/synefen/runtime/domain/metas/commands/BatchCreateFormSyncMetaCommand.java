/*
 * Immutable command carrying an app id and a target id for batch creation of form sync metadata.
 * The constructor and the create factory build the same object, and neither checks its arguments
 * for null.
 */
package com.synefen.runtime.domain.metas.commands;

public class BatchCreateFormSyncMetaCommand {

    private final String appId;
    private final String targetId;

    public BatchCreateFormSyncMetaCommand(String appId, String targetId) {
        this.appId = appId;
        this.targetId = targetId;
    }

    /**
     * 创建命令
     *
     * @param appId
     * @param targetId
     * @return
     */
    public static BatchCreateFormSyncMetaCommand create(String appId, String targetId) {
        return new BatchCreateFormSyncMetaCommand(appId, targetId);
    }

    public String getAppId() {
        return appId;
    }

    public String getTargetId() {
        return targetId;
    }
}
