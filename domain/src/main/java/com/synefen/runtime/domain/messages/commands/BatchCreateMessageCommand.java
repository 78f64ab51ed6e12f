/*
 * Command that carries a collection of single message commands to MessageService for batch
 * dispatch. The collection is stored as given, with no copy or check, so later changes by the
 * caller show through getItems.
 */
package com.synefen.runtime.domain.messages.commands;

import com.synefen.saas.core.commands.CommandAbstract;

import java.util.Collection;

public class BatchCreateMessageCommand extends CommandAbstract {

    private final Collection<CreateMessageCommand> items;

    public BatchCreateMessageCommand(Collection<CreateMessageCommand> items) {
        this.items = items;
    }

    public static BatchCreateMessageCommand create(Collection<CreateMessageCommand> items) {
        return new BatchCreateMessageCommand(items);
    }

    public Collection<CreateMessageCommand> getItems() {
        return items;
    }
}
