package com.synefen.runtime.domain.syncs.enums;

/**
 * These constants have no explicit code, so each one's ordinal depends on declaration order.
 */
public enum ProcessedStatus {
    Initialize, // 初始化
    Done, // 完成
    Error, // 错误

    WaitingForDownloading, // 等待下载
    DoneForDownloading, // 下载完成
    PartialDoneForDownloading, // 部分下载成功
    ErrorForDownloading // 下载失败
}
