/*
 * Builds six domain service beans by calling each implementation's constructor. Spring supplies
 * the collaborators by type through the method parameters. The arguments are positional, so their
 * order must follow each implementation's constructor. Beans are singletons by Spring default, so
 * every injection point gets the same instance.
 */
package com.synefen.runtime.apis.configs;

import com.synefen.runtime.domain.imports.components.DataImportComponentProvider;
import com.synefen.runtime.domain.imports.repositories.DataQueueRepository;
import com.synefen.runtime.domain.imports.services.DataQueueService;
import com.synefen.runtime.domain.imports.services.impls.DataQueueServiceImpl;
import com.synefen.runtime.domain.metas.repositories.ApplicationMetaRepository;
import com.synefen.runtime.domain.metas.repositories.FormSyncTargetMetaRepository;
import com.synefen.runtime.domain.metas.repositories.TaskMetaRepository;
import com.synefen.runtime.domain.metas.services.FormSyncTargetMetaService;
import com.synefen.runtime.domain.metas.services.TaskMetaService;
import com.synefen.runtime.domain.metas.services.impls.FormSyncTargetMetaServiceImpl;
import com.synefen.runtime.domain.metas.services.impls.TaskMetaServiceImpl;
import com.synefen.runtime.domain.repositories.components.DataPermissionScopeProviderImpl;
import com.synefen.runtime.domain.repositories.permissions.repositories.JpaDataPermissionScopeRepository;
import com.synefen.runtime.domain.syncs.components.DbSyncExecutor;
import com.synefen.runtime.domain.syncs.repositories.DataSyncLogRepository;
import com.synefen.runtime.domain.syncs.repositories.DataSyncMapRepository;
import com.synefen.runtime.domain.syncs.repositories.DataSyncQueueRepository;
import com.synefen.runtime.domain.syncs.repositories.FileSyncQueueRepository;
import com.synefen.runtime.domain.syncs.services.DataSyncService;
import com.synefen.runtime.domain.syncs.services.SyncViaFtpService;
import com.synefen.runtime.domain.syncs.services.impls.DataSyncServiceImpl;
import com.synefen.runtime.domain.syncs.services.impls.SyncViaFtpServiceImpl;
import com.synefen.saas.core.AppConfigProperty;
import com.synefen.saas.core.components.CookieProvider;
import com.synefen.saas.core.components.DataPermissionScopeConfig;
import com.synefen.saas.core.components.DataPermissionScopeProvider;
import com.synefen.saas.core.components.DistributedCacheProvider;
import com.synefen.saas.core.components.HttpRequestProvider;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.components.ThreadContextManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The domain services carry no annotation: their beans are made here.
 */
@Configuration
public class DomainServiceConfig {

    @Bean
    public DataQueueService dataQueueService(DataQueueRepository dataQueueRepository, JsonProvider jsonProvider,
                                             DataImportComponentProvider dataImportComponentProvider) {
        return new DataQueueServiceImpl(dataQueueRepository, jsonProvider, dataImportComponentProvider);
    }

    /**
     * Built from the form sync target repository and the shared JsonProvider.
     */
    @Bean
    public FormSyncTargetMetaService formSyncTargetMetaService(FormSyncTargetMetaRepository formSyncTargetMetaRepository,
                                                               JsonProvider jsonProvider) {
        return new FormSyncTargetMetaServiceImpl(formSyncTargetMetaRepository, jsonProvider);
    }

    /**
     * Also receives ApplicationMetaRepository, so task metadata can be read together with
     * application metadata.
     */
    @Bean
    public TaskMetaService taskMetaService(TaskMetaRepository taskMetaRepository, JsonProvider jsonProvider,
                                           ApplicationMetaRepository applicationMetaRepository) {
        return new TaskMetaServiceImpl(taskMetaRepository, jsonProvider, applicationMetaRepository);
    }

    /**
     * Takes the most collaborators of the six: two sync repositories, the DB sync executor, an
     * HTTP client provider, application config and the file sync queue. Each must exist as a bean
     * or startup fails.
     */
    @Bean
    public DataSyncService dataSyncService(DataSyncMapRepository dataSyncMapRepository, DataSyncLogRepository dataSyncLogRepository,
                                           JsonProvider jsonProvider, DbSyncExecutor dbSyncExecutor,
                                           HttpRequestProvider httpRequestProvider, AppConfigProperty appConfigProperty,
                                           FileSyncQueueRepository fileSyncQueueRepository) {
        return new DataSyncServiceImpl(dataSyncMapRepository, dataSyncLogRepository, jsonProvider, dbSyncExecutor,
                httpRequestProvider, appConfigProperty, fileSyncQueueRepository);
    }

    /**
     * Takes the DataSyncService bean defined above, so Spring creates that bean first and both
     * share one instance.
     */
    @Bean
    public SyncViaFtpService syncViaFtpService(DataSyncService dataSyncService, JsonProvider jsonProvider,
                                               DataSyncQueueRepository dataSyncQueueRepository) {
        return new SyncViaFtpServiceImpl(dataSyncService, jsonProvider, dataSyncQueueRepository);
    }

    /**
     * The return type is the core DataPermissionScopeProvider interface, so code that depends on
     * that interface receives this JPA-backed implementation. It combines thread context, cookies,
     * the distributed cache and the scope repository under DataPermissionScopeConfig.
     */
    @Bean
    public DataPermissionScopeProvider dataPermissionScopeProvider(JsonProvider jsonProvider, ThreadContextManager threadContextManager,
                                                                   CookieProvider cookieProvider, DistributedCacheProvider distributedCacheProvider,
                                                                   JpaDataPermissionScopeRepository dataPermissionScopeRepository,
                                                                   DataPermissionScopeConfig dataPermissionScopeConfig) {
        return new DataPermissionScopeProviderImpl(jsonProvider, threadContextManager, cookieProvider, distributedCacheProvider,
                dataPermissionScopeRepository, dataPermissionScopeConfig);
    }
}
