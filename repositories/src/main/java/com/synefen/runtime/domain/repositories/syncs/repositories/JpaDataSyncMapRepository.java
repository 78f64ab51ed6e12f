/*
 * Implements DataSyncMapRepository with Spring Data JPA. Key lookups run as JPQL, and the
 * pattern-key lookup is a default method that passes a fixed LIKE pattern to a query method.
 */
package com.synefen.runtime.domain.repositories.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.DataSyncMapEntity;
import com.synefen.runtime.domain.syncs.repositories.DataSyncMapRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface JpaDataSyncMapRepository extends DataSyncMapRepository, JpaRepository<DataSyncMapEntity, String> {
    /**
     * "*" is not a wildcard in LIKE, so this pattern matches any key that contains a literal "*".
     */
    String MAP_KEY_PATTERN = "%*%";

    @Query("select d from DataSyncMapEntity d where d.mapKey in (?1)")
    Collection<DataSyncMapEntity> getAllByMapKeys(Collection<String> mapKeys);

    /**
     * Keys like "$batch$t1|*": the "*" stands for the table name.
     */
    @Override
    default Collection<DataSyncMapEntity> getAllRegexByMapKeys() {
        // For example, "$batch$t1|*" matches, while "$batch$t1|orders" does not.
        return getAllByMapKeyLike(MAP_KEY_PATTERN);
    }

    @Query("select d from DataSyncMapEntity d where d.mapKey like ?1")
    Collection<DataSyncMapEntity> getAllByMapKeyLike(String mapKeyPattern);
}
