/*
 * Lombok data holder for two strings, an initial value and a callback.
 */
package com.synefen.runtime.domain.snapshoots;

import lombok.Data;

@Data
public class SyncViaFtpThirdPartySnapshot {
    /**
     * 初始化
     */
    private String initial;

    /**
     * 回调接口
     */
    private String callback;
}
