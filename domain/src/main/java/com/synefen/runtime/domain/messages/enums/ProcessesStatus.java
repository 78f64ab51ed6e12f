/*
 * Processing state of a message: waiting, succeeded or failed. Declaration order fixes each
 * constant's ordinal.
 */
package com.synefen.runtime.domain.messages.enums;

public enum ProcessesStatus {

    /**
     * 等待
     */
    Init,

    /**
     * 处理成功
     */
    Done,

    /**
     * 处理异常
     */
    Error;
}
