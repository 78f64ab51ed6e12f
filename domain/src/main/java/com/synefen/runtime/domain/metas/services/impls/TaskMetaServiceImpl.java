/*
 * Reconciles stored task metadata with the task list carried by a RefreshTaskCommand. refresh
 * loads every stored task and updates those whose task id matches a command task. It creates
 * entities for new tasks under their owning application, drops stored tasks missing from the
 * command, and saves the result in one saveAll call. Application entities are fetched only when
 * needed and cached in a local list for the length of the call.
 */
package com.synefen.runtime.domain.metas.services.impls;

import com.synefen.runtime.domain.metas.commands.RefreshTaskCommand;
import com.synefen.runtime.domain.metas.entities.ApplicationMetaEntity;
import com.synefen.runtime.domain.metas.entities.TaskMetaEntity;
import com.synefen.runtime.domain.metas.repositories.ApplicationMetaRepository;
import com.synefen.runtime.domain.metas.repositories.TaskMetaRepository;
import com.synefen.runtime.domain.metas.services.TaskMetaService;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasNofoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

public class TaskMetaServiceImpl implements TaskMetaService {
    private final TaskMetaRepository taskMetaRepository;
    private final JsonProvider jsonProvider;
    private final ApplicationMetaRepository applicationMetaRepository;
    public TaskMetaServiceImpl(TaskMetaRepository taskMetaRepository, JsonProvider jsonProvider,
                               ApplicationMetaRepository applicationMetaRepository) {
        this.taskMetaRepository = taskMetaRepository;
        this.jsonProvider = jsonProvider;
        this.applicationMetaRepository = applicationMetaRepository;
    }

    @Override
    public void refresh(RefreshTaskCommand command) {
        Collection<TaskMetaEntity> taskMetaEntities = taskMetaRepository.findAll();
        // Per-call cache, so several new tasks of the same application cost only one repository
        // lookup.
        Collection<ApplicationMetaEntity> toLoadedApps = new ArrayList<>();

        command.getTasks().forEach(task->{
            Optional<TaskMetaEntity> metaEntityOptional = taskMetaEntities.stream()
                    .filter(entity -> entity.getTaskId().equals(task.getId()))
                    .findFirst();

            if(metaEntityOptional.isPresent()){
                // Existing tasks keep their path and application; only the name, startup type,
                // description and JSON-serialised config are refreshed.
                metaEntityOptional.get().change(task.getName(),task.getConfig().getStartupType(),task.getDesc(),jsonProvider.getJson(task.getConfig()));
            }else{
                Optional<ApplicationMetaEntity> applicationMetaEntityOptional = toLoadedApps.stream().filter(app -> app.getAppId().equals(task.getAppId())).findFirst();
                ApplicationMetaEntity applicationMetaEntity;
                if(!applicationMetaEntityOptional.isPresent()){
                    // 未缓存的应用从存储库加载
                    applicationMetaEntity = applicationMetaRepository.getById(task.getAppId());
                    if(applicationMetaEntity == null){
                        // An unknown application id aborts the whole refresh before anything is
                        // saved.
                        throw new SaasNofoundException();
                    }
                    toLoadedApps.add(applicationMetaEntity);
                }else{
                    applicationMetaEntity = applicationMetaEntityOptional.get();
                }
                // Appends to the collection returned by findAll, which must therefore be mutable.
                taskMetaEntities.add(TaskMetaEntity.create(applicationMetaEntity,
                        task.getId(),
                        task.getName(),
                        task.getPath(),
                        task.getDesc(),
                        jsonProvider.getJson(task.getConfig())));
            }

        });

        // Runs after the additions, so newly created tasks always survive; for example, stored t1
        // and t2 with command tasks t2 and t3 leave t2 updated, t3 created and t1 removed.
        taskMetaEntities.removeIf(taskMetaEntity ->
                command.getTasks().stream().noneMatch(task -> task.getId().equals(taskMetaEntity.getTaskId())));

        // A single save covers both the updated and the newly created entities.
        taskMetaRepository.saveAll(taskMetaEntities);
    }
}
