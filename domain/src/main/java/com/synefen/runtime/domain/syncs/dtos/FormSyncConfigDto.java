/*
 * Carries one form sync's id, map key, target config snapshot and other target app together.
 * create is a static shortcut for the four-argument constructor, while the no-args constructor
 * leaves every field null for filling through the Lombok setters.
 */
package com.synefen.runtime.domain.syncs.dtos;

import com.synefen.runtime.domain.snapshoots.FormSyncTargetConfigSnapshot;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FormSyncConfigDto {
    private String formSyncId;

    private String mapKey;

    private FormSyncTargetConfigSnapshot targetConfig;

    private String otherTargetApp;


    public FormSyncConfigDto(String formSyncId, String mapKey, FormSyncTargetConfigSnapshot targetConfig, String otherTargetApp) {
        setFormSyncId(formSyncId);
        setTargetConfig(targetConfig);
        setMapKey(mapKey);
        setOtherTargetApp(otherTargetApp);
    }


    public static FormSyncConfigDto create(String formSyncId, String mapKey, FormSyncTargetConfigSnapshot targetConfig, String otherTargetApp) {
        return new FormSyncConfigDto(formSyncId, mapKey, targetConfig, otherTargetApp);
    }
}
