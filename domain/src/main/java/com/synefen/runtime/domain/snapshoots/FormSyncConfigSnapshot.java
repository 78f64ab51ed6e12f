package com.synefen.runtime.domain.snapshoots;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 内部系统同步快照
 */
@Data
@NoArgsConstructor
public class FormSyncConfigSnapshot {
    /**
     * 默认映射关系
     */
    private String mapKey;
    /**
     * 目标应用
     */
    private String otherTargetApp;

    /**
     * Instantiates a new Form sync config snapshot.
     *
     * @param mapKey         映射关系
     * @param otherTargetApp 目标应用
     */
    public FormSyncConfigSnapshot(final String mapKey, final String otherTargetApp) {
        // Values are stored as given; null is accepted and nothing is checked.
        this.setMapKey(mapKey);
        this.setOtherTargetApp(otherTargetApp);
    }

    /**
     * Same as the constructor; both arguments may be null.
     */
    public static FormSyncConfigSnapshot create(final String mapKey, final String otherTargetApp) {
        return new FormSyncConfigSnapshot(mapKey, otherTargetApp);
    }
}
