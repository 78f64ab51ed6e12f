/*
 * Contract for sync targets: create them from a command, update existing ones from a command, or
 * delete one by code.
 */
package com.synefen.runtime.domain.metas.services;

import com.synefen.runtime.domain.metas.commands.RefreshFormSyncTargetMetaCommand;

public interface FormSyncTargetMetaService {

    void saveAll(RefreshFormSyncTargetMetaCommand command);

    void update(RefreshFormSyncTargetMetaCommand command);

    void delete(String code);
}
