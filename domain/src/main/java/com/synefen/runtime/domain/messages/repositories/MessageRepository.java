/*
 * Storage port for message entities that adds no queries beyond the base repository.
 */
package com.synefen.runtime.domain.messages.repositories;

import com.synefen.runtime.domain.messages.entities.MessageEntity;
import com.synefen.saas.core.RepositoryBase;

public interface MessageRepository extends RepositoryBase<MessageEntity> {
}
