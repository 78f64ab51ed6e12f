/*
 * Holds the fields of a callback on an FTP sync run: a message id, an execution status and a
 * result text. All three are final and are set once, through the constructor or create.
 */
package com.synefen.runtime.domain.syncs.commands;

public class CreateSyncViaFtpCallbackCommand {
    private final String msgId;
    /**
     * A plain string; no set of allowed status values is enforced here.
     */
    private final String execStatus;
    /**
     * 执行结果
     */
    private final String result;

    public CreateSyncViaFtpCallbackCommand(String msgId, String execStatus, String result) {
        this.msgId = msgId;
        this.execStatus = execStatus;
        this.result = result;
    }

    public static CreateSyncViaFtpCallbackCommand create(String msgId, String execStatus, String result) {
        return new CreateSyncViaFtpCallbackCommand(msgId, execStatus, result);
    }

    // region getter
    public String getMsgId() {
        return msgId;
    }

    public String getExecStatus() {
        return execStatus;
    }

    public String getResult() {
        return result;
    }
    // endregion
}
