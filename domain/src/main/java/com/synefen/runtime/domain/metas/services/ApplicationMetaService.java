/*
 * Contract for refreshing application metadata from a RefreshAppCommand.
 */
package com.synefen.runtime.domain.metas.services;

import com.synefen.runtime.domain.metas.commands.RefreshAppCommand;

public interface ApplicationMetaService {

    void refresh(RefreshAppCommand command);

}
