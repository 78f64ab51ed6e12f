/*
 * Lists the two sync targets: sending data directly, or syncing through FTP.
 */
package com.synefen.runtime.domain.snapshoots.enums;

public enum SyncTargetType {
    /**
     * 直接同步数据到v5端
     */
    Direct2V5,
    SyncViaFTP
}
