/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.authtime.user.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A user of the host (t_user) with its department-role rows (t_user_department_role_set).
 */
@Data
public class UserVO {
    private String id;
    private String domainid;
    private String defaultDepartment;
    private Collection<UserDepartmentRoleSet> userDepartmentRoleSets = new ArrayList<>();
    /**
     * The departments of its role rows, then its default department.
     */
    private Collection<DepartmentVO> departments = new ArrayList<>();

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class UserDepartmentRoleSet {
        private String id;
        private String departmentId;
        private String userId;
        private String roleId;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DepartmentVO {
        private String id;
    }
}
