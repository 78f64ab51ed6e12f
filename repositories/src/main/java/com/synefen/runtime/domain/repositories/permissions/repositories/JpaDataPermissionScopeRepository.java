/*
 * Implements DataPermissionScopeRepository with Spring Data JPA. Spring builds the implementation
 * at runtime from the JPQL in each @Query, and JpaRepository adds the standard CRUD keyed by a
 * String id.
 */
package com.synefen.runtime.domain.repositories.permissions.repositories;

import com.synefen.runtime.domain.permissions.entities.DataPermissionScopeEntity;
import com.synefen.runtime.domain.permissions.repositories.DataPermissionScopeRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * Spring Data JPA store of the permission scopes; each lookup expects at most one row.
 */
public interface JpaDataPermissionScopeRepository extends DataPermissionScopeRepository, JpaRepository<DataPermissionScopeEntity, String> {
    /**
     * With a single-entity return type, Spring Data returns null when no row matches and throws
     * when more than one row matches.
     */
    @Query("select d from DataPermissionScopeEntity d where d.employeeId = ?1")
    DataPermissionScopeEntity getPermissionScopesByEmployeeId(String employeeId);

    @Query("select d from DataPermissionScopeEntity d where d.securityOrgId = ?1")
    DataPermissionScopeEntity getPermissionScopesBySecurityOrgId(String securityOrgId);
}
