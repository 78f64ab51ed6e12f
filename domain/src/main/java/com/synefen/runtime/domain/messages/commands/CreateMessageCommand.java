package com.synefen.runtime.domain.messages.commands;

import com.synefen.saas.core.commands.CommandAbstract;

/**
 * 发送消息; MessageService has no implementation, so it carries no members yet.
 */
public class CreateMessageCommand extends CommandAbstract {
}
