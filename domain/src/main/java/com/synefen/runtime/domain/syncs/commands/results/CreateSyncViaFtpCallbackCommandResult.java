/*
 * Result of handling an FTP sync callback; it carries only a data id, set once and read through
 * getDataId.
 */
package com.synefen.runtime.domain.syncs.commands.results;

public class CreateSyncViaFtpCallbackCommandResult {
    private final String dataId;

    public CreateSyncViaFtpCallbackCommandResult(String dataId) {
        this.dataId = dataId;
    }

    public static CreateSyncViaFtpCallbackCommandResult create(String dataId) {
        return new CreateSyncViaFtpCallbackCommandResult(dataId);
    }

    // region getter
    public String getDataId() {
        return dataId;
    }
    // endregion
}
