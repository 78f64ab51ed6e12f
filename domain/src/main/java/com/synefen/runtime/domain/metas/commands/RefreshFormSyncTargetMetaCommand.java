/*
 * Carries a batch of sync target definitions to refresh. Each nested FormSyncTargetMeta has the
 * same six settings as FormSyncTargetConfigSnapshot plus its code. All fields are final and set
 * only through the static create factories.
 */
package com.synefen.runtime.domain.metas.commands;

import com.synefen.runtime.domain.snapshoots.enums.SyncTargetType;
import com.synefen.saas.core.commands.CommandAbstract;

import java.util.Collection;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 目标数据源配置, one entry per target code.
 */
@Getter
@AllArgsConstructor(staticName = "create")
public class RefreshFormSyncTargetMetaCommand extends CommandAbstract {
    private final Collection<FormSyncTargetMeta> formSyncTargetMetas;

    @Getter
    @AllArgsConstructor(staticName = "create")
    public static class FormSyncTargetMeta {
        /**
         * 编码, the target's id
         */
        private final String code;
        private final SyncTargetType targetType;
        private final String url;
        private final String fileUploadUrl;
        /**
         * HTTP method
         */
        private final String method;
        /**
         * Header name to value, kept as the map passed to create.
         */
        private final Map<String, String> headers;
        /**
         * Extra fields sent with the body.
         */
        private final Map<String, Object> bodyAdditionalData;
    }
}
