/*
 * Holds how a request reaches a sync target: type, endpoint, file upload address, HTTP method,
 * headers and extra body fields. Lombok @Data adds accessors, equals and hashCode. The no-argument
 * constructor lets a JSON mapper rebuild it.
 */
package com.synefen.runtime.domain.snapshoots;

import com.synefen.runtime.domain.snapshoots.enums.SyncTargetType;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 目标数据源快照: how a request reaches the sync target; stored as JSON.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FormSyncTargetConfigSnapshot {
    private SyncTargetType targetType;
    private String url;
    /**
     * 文件上传地址
     */
    private String fileUploadUrl;
    private String method;
    private Map<String, String> headers;
    private Map<String, Object> bodyAdditionalData;

    /**
     * Forwards to the all-args constructor in the same parameter order; the maps are stored as
     * given, not copied.
     */
    public static FormSyncTargetConfigSnapshot create(SyncTargetType targetType, String url, String fileUploadUrl,
                                                      String method, Map<String, String> headers,
                                                      Map<String, Object> bodyAdditionalData) {
        return new FormSyncTargetConfigSnapshot(targetType, url, fileUploadUrl, method, headers, bodyAdditionalData);
    }
}
