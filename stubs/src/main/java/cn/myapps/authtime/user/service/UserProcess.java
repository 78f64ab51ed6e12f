/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.authtime.user.service;

import cn.myapps.authtime.user.model.UserVO;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The host's users, read from t_user and t_user_department_role_set.
 */
@Component
public class UserProcess {
    private static final String USERS_SQL = "select ID,DOMAINID,DEFAULTDEPARTMENT from t_user where ID in (:ids) and DOMAINID=:domainId";
    private static final String USER_SQL = "select ID,DOMAINID,DEFAULTDEPARTMENT from t_user where ID=:id";
    private static final String ROLE_SETS_SQL = "select ID,DEPARTMENTID,USERID,ROLEID from t_user_department_role_set where USERID in (:ids) order by ID";

    private static final RowMapper<UserVO> USER_MAPPER = (rs, rowNum) -> {
        UserVO user = new UserVO();
        user.setId(rs.getString("ID"));
        user.setDomainid(rs.getString("DOMAINID"));
        user.setDefaultDepartment(rs.getString("DEFAULTDEPARTMENT"));
        return user;
    };

    private final NamedParameterJdbcTemplate jdbcTemplate;

    public UserProcess(NamedParameterJdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * The user of the id, or null.
     */
    public UserVO doView(String id) {
        List<UserVO> users = jdbcTemplate.query(USER_SQL, Collections.singletonMap("id", id), USER_MAPPER);
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * The users of the domain among the ids, with their department-role rows.
     */
    public Collection<UserVO> getAllByIds(String domainId, Collection<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return new ArrayList<>();
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("ids", userIds);
        parameters.put("domainId", domainId);
        List<UserVO> users = jdbcTemplate.query(USERS_SQL, parameters, USER_MAPPER);
        if (users.isEmpty()) {
            return users;
        }
        parameters.put("ids", users.stream().map(UserVO::getId).collect(Collectors.toList()));
        Map<String, List<UserVO.UserDepartmentRoleSet>> setsByUser = jdbcTemplate.query(ROLE_SETS_SQL, parameters,
                (rs, rowNum) -> new UserVO.UserDepartmentRoleSet(rs.getString("ID"), rs.getString("DEPARTMENTID"), rs.getString("USERID"), rs.getString("ROLEID")))
                .stream().collect(Collectors.groupingBy(UserVO.UserDepartmentRoleSet::getUserId));
        for (UserVO user : users) {
            user.setUserDepartmentRoleSets(setsByUser.getOrDefault(user.getId(), new ArrayList<>()));
            List<String> departmentIds = user.getUserDepartmentRoleSets().stream().map(UserVO.UserDepartmentRoleSet::getDepartmentId)
                    .filter(StringUtils::hasLength).distinct().collect(Collectors.toList());
            if (StringUtils.hasLength(user.getDefaultDepartment()) && !departmentIds.contains(user.getDefaultDepartment())) {
                departmentIds.add(user.getDefaultDepartment());
            }
            user.setDepartments(departmentIds.stream().map(UserVO.DepartmentVO::new).collect(Collectors.toList()));
        }
        return users;
    }
}
