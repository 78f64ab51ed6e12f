package com.synefen.runtime.domain.messages.services;

import com.synefen.runtime.domain.messages.commands.BatchCreateMessageCommand;
import com.synefen.runtime.domain.messages.commands.CreateMessageCommand;

/**
 * 消息发送接口
 */
public interface MessageService {

    /**
     * 发送消息
     *
     * @param command
     */
    void dispatch(CreateMessageCommand command);

    /**
     * 批量发送
     *
     * @param command
     */
    void dispatch(BatchCreateMessageCommand command);

}
