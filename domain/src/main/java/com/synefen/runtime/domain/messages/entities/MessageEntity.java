/*
 * Maps the messages table to a JPA entity that holds only a string id.
 */
package com.synefen.runtime.domain.messages.entities;

import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 消息; only its id is used so far.
 */
@Entity
@Table(name = "messages")
public class MessageEntity implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    /**
     * For JPA; there is no factory or setter, so the id is only filled by persistence.
     */
    protected MessageEntity() {
    }
}
