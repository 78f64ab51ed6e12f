package com.synefen.runtime.domain.metas.commands;

import com.synefen.saas.core.commands.CommandAbstract;

/**
 * 刷新应用元数据; ApplicationMetaService has no implementation, so it carries no members yet.
 */
public class RefreshAppCommand extends CommandAbstract {
}
