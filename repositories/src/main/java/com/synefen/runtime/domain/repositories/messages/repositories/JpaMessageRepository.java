/*
 * Spring Data JPA repository for MessageEntity with String ids; it declares no methods of its own.
 */
package com.synefen.runtime.domain.repositories.messages.repositories;

import com.synefen.runtime.domain.messages.entities.MessageEntity;
import com.synefen.runtime.domain.messages.repositories.MessageRepository;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JpaMessageRepository extends MessageRepository, JpaRepository<MessageEntity, String> {
}
