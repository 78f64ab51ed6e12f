/*
 * Lifecycle states of an import queue record. DataQueueEntity stores them by ordinal, so the order
 * of the constants must not change.
 */
package com.synefen.runtime.domain.imports.entities.enums;

public enum ProcessedStatus {
    /**
     * 初始状态
     */
    Initialize,
    /**
     * 完成
     */
    Done,
    /**
     * 错误
     */
    Error,
    /**
     * 重试
     */
    Retry;
}
