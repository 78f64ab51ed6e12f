/*
 * Turns sync target descriptions from a refresh command into persisted target entities and keeps
 * them current. Both saveAll and update build a FormSyncTargetConfigSnapshot from each described
 * target and serialise it to JSON through the JsonProvider. They store that text as the entity's
 * config, alongside its url and method. saveAll creates a fresh entity for every entry; update
 * rewrites only entities whose code the repository already holds; delete removes one entity by
 * code or fails with a not-found error.
 */
package com.synefen.runtime.domain.metas.services.impls;

import com.synefen.runtime.domain.metas.commands.RefreshFormSyncTargetMetaCommand;
import com.synefen.runtime.domain.metas.entities.FormSyncTargetMetaEntity;
import com.synefen.runtime.domain.metas.repositories.FormSyncTargetMetaRepository;
import com.synefen.runtime.domain.metas.services.FormSyncTargetMetaService;
import com.synefen.runtime.domain.snapshoots.FormSyncTargetConfigSnapshot;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasNofoundException;

import java.util.Collection;
import java.util.Date;
import java.util.Optional;
import java.util.stream.Collectors;

public class FormSyncTargetMetaServiceImpl implements FormSyncTargetMetaService {
    private final FormSyncTargetMetaRepository formSyncTargetMetaRepository;
    private final JsonProvider jsonProvider;

    public FormSyncTargetMetaServiceImpl(FormSyncTargetMetaRepository formSyncTargetMetaRepository,
                                         JsonProvider jsonProvider){

        this.formSyncTargetMetaRepository = formSyncTargetMetaRepository;
        this.jsonProvider = jsonProvider;
    }
    @Override
    public void saveAll(RefreshFormSyncTargetMetaCommand command){
        // Each command entry yields one new entity with its code as id and a fixed note; no lookup
        // is made here for codes already stored.
        Collection<FormSyncTargetMetaEntity> targetMetaEntities = command.getFormSyncTargetMetas()
                .stream()
                .map(meta->{
                    FormSyncTargetConfigSnapshot formSyncTargetConfigSnapshot = FormSyncTargetConfigSnapshot.create(
                       meta.getTargetType(),
                            meta.getUrl(),
                            meta.getFileUploadUrl(),
                            meta.getMethod(),
                            meta.getHeaders(),
                            meta.getBodyAdditionalData()
                    );
                    String config = jsonProvider.getJson(formSyncTargetConfigSnapshot);
                    return FormSyncTargetMetaEntity.create(
                            meta.getCode(),
                            meta.getUrl(),
                            meta.getMethod(),
                            config,
                            "配置目标数据源");
                })
                .collect(Collectors.toList());
        formSyncTargetMetaRepository.saveAll(targetMetaEntities);


    }
    @Override
    public void update(RefreshFormSyncTargetMetaCommand command){
     // Codes are deduplicated so the batch lookup asks for each one once; distinct is
     // case-sensitive, so entries A, a, B still give three codes.
     Collection<String> targetCodes = command.getFormSyncTargetMetas()
                .stream()
                .map(meta->meta.getCode())
                .distinct()
                .collect(Collectors.toList());
        Collection<FormSyncTargetMetaEntity> targetMetaEntities = formSyncTargetMetaRepository.getAll(targetCodes);
        targetMetaEntities.forEach(target->{
            // Matching against the entity id ignores case, and the first command entry wins when
            // several share a code; entities with no match stay unchanged but are still saved.
            Optional<RefreshFormSyncTargetMetaCommand.FormSyncTargetMeta> formSyncTargetMetaOptional = command.getFormSyncTargetMetas()
                    .stream()
                    .filter(meta->meta.getCode().equalsIgnoreCase(target.getId()))
                    .findFirst();
            if(formSyncTargetMetaOptional.isPresent()){
                RefreshFormSyncTargetMetaCommand.FormSyncTargetMeta formSyncTargetMeta = formSyncTargetMetaOptional.get();
                FormSyncTargetConfigSnapshot formSyncTargetConfigSnapshot = FormSyncTargetConfigSnapshot.create(
                        formSyncTargetMeta.getTargetType(),
                        formSyncTargetMeta.getUrl(),
                        formSyncTargetMeta.getFileUploadUrl(),
                        formSyncTargetMeta.getMethod(),
                        formSyncTargetMeta.getHeaders(),
                        formSyncTargetMeta.getBodyAdditionalData()
                );
                String config = jsonProvider.getJson(formSyncTargetConfigSnapshot);
                // The new note puts the current Date's text, then a colon, in front of the
                // previous note, so every update makes the note longer.
                target.change(
                        formSyncTargetMeta.getUrl(),
                        formSyncTargetMeta.getMethod(),
                        config,
                        String.format("%s:%s",new Date(),target.getNote()));

            }
        });
        // Only entities returned by getAll are saved, so a command code with no stored target
        // creates nothing and is silently ignored.
        formSyncTargetMetaRepository.saveAll(targetMetaEntities);
    }
    @Override
    public void delete(String code){
        // A null result means the code is unknown, which is reported as a not-found error instead
        // of being passed to delete.
        FormSyncTargetMetaEntity formSyncTargetMetaEntity = formSyncTargetMetaRepository.getById(code);
        if(formSyncTargetMetaEntity==null){
            throw new SaasNofoundException(String.format("找不到目标配置(%s)",code));
        }
        formSyncTargetMetaRepository.delete(formSyncTargetMetaEntity);
    }
}
