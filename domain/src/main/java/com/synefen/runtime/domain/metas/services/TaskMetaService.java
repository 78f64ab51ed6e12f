/*
 * Contract for reconciling stored task metadata with the task list in a command.
 */
package com.synefen.runtime.domain.metas.services;

import com.synefen.runtime.domain.metas.commands.RefreshTaskCommand;

public interface TaskMetaService  {

    void refresh(RefreshTaskCommand command);

}
