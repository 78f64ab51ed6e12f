package com.synefen.runtime.domain.metas.commands;

import com.synefen.saas.core.commands.CommandAbstract;

/**
 * 新增表单同步配置; FormSyncMetaService has no implementation, so it carries no members yet.
 */
public class CreateFormSyncMetaCommand extends CommandAbstract {
}
