package com.synefen.runtime.domain.permissions.entities;

import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;

/**
 * 数据权限范围: an enterprise's scope under its own id, a department scope under the employee, a
 * security scope under the security organization.
 */
@Entity
@Table(name = "data_permission_scopes")
public class DataPermissionScopeEntity implements IAggregate {
    @Id
    @Getter
    @Column(length = 100)
    private String id;

    @Getter
    @Column(name = "search_index_code", length = 100)
    private String searchIndexCode;

    /**
     * JSON list of strings
     */
    @Getter
    @Column(columnDefinition = "LONGTEXT")
    private String content;

    @Column(name = "employee_id", length = 100)
    private String employeeId;

    @Column(name = "security_org_id", length = 100)
    private String securityOrgId;

    protected DataPermissionScopeEntity() {
    }
}
