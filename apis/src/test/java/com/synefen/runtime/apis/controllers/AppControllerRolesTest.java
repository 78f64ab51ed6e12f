/*
 * Tests the domain role endpoints using rows written directly through JDBC, with every fixture id
 * starting with h5- so cleanup removes exactly them. A caller is identified by a bearer token for
 * a user id. The tests expect 403 without a token or when the caller's domain is not the path's
 * domain, and 404 for an unknown domain or unknown users. Refused or failed writes must leave the
 * role table as it was.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.common.util.Security;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItems;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class AppControllerRolesTest {
    private static final String DOMAINS = "/v3/extends/domains/";
    /**
     * JSON fragment naming both users of domain-1, spliced into request bodies.
     */
    private static final String U12 = "\"userIds\":[\"h5-u1\",\"h5-u2\"]";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void users() {
        // h5-u1 and h5-u2 belong to domain-1, h5-u3 to domain-2, and h5-u4 to a domain with no
        // record. Only h5-u1 and h5-u3 have a default department.
        jdbc.update("insert into t_user(ID,NAME,DOMAINID,DEFAULTDEPARTMENT) values('h5-u1','u1','domain-1','h5-dep-1'),"
                + "('h5-u2','u2','domain-1',null),('h5-u3','u3','domain-2','h5-dep-3'),('h5-u4','u4','h5-nodomain',null)");
        // A former row for h5-u2; the assign test expects its department to be kept, and the
        // search test shows its role is in no application.
        jdbc.update("insert into t_user_department_role_set(ID,DEPARTMENTID,USERID,ROLEID) values('h5-rs-0','h5-dep-2','h5-u2','role-old')");
    }

    @AfterEach
    void cleanUp() {
        // Also matches on USERID, because rows the endpoints insert carry ids the test does not
        // choose.
        jdbc.update("delete from t_user_department_role_set where USERID like 'h5-%' or ID like 'h5-%'");
        jdbc.update("delete from t_user where ID like 'h5-%'");
    }

    /**
     * The token lifetime is passed as 60. A null userId sends no Authorization header at all, and
     * the body is sent even with GET.
     */
    private ResultActions call(MockHttpServletRequestBuilder request, String userId, String body) throws Exception {
        if (userId != null) {
            request.header("Authorization", "Bearer " + Security.getToken(userId, 60));
        }
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Each test user's rows as user/department/role, sorted, so one list compares the whole table
     * state.
     */
    private List<String> rows() {
        return jdbc.queryForList("select concat(USERID,'/',DEPARTMENTID,'/',ROLEID) from t_user_department_role_set "
                + "where USERID like 'h5-%' order by 1", String.class);
    }

    /**
     * Arguments come as user, role pairs. i steps by 2, so the pairs get ids h5-rs-1, h5-rs-3,
     * h5-rs-5 and all share department h5-dep-9.
     */
    private void addRoles(String... userRoles) {
        for (int i = 0; i < userRoles.length; i += 2) {
            jdbc.update("insert into t_user_department_role_set(ID,DEPARTMENTID,USERID,ROLEID) values(?,?,?,?)",
                    "h5-rs-" + (i + 1), "h5-dep-9", userRoles[i], userRoles[i + 1]);
        }
    }

    @Test
    void domainOffersItsBoundActivatedAppsWithRoles() throws Exception {
        // h5-u1 sees its own domain's bound and activated applications, each with its roles in
        // order.
        call(get(DOMAINS + "domain-1"), "h5-u1", "").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id").value(contains("app-1", "app-2")))
                .andExpect(jsonPath("$[0].roles[*].id").value(contains("role-1", "role-2")))
                .andExpect(jsonPath("$[1].roles[*].id").value(contains("role-3")));
        // h5-u4's domain has no record, so the answer is 404 with the domain-not-found text.
        // Asking for another domain, or asking without a token, gives 403.
        call(get(DOMAINS + "h5-nodomain"), "h5-u4", "").andExpect(status().isNotFound()).andExpect(content().string("找不到组织信息"));
        call(get(DOMAINS + "domain-2"), "h5-u1", "").andExpect(status().isForbidden());
        call(get(DOMAINS + "domain-2"), null, "").andExpect(status().isForbidden());
    }

    @Test
    void assignReplacesUsersRowsWithOnePerUserAndRole() throws Exception {
        // Two users times two roles gives four rows, and h5-u2's role-old row is gone, so assign
        // replaces rows rather than adding them.
        call(put(DOMAINS + "domain-1/batch-assign-permissions"), "h5-u1", "{" + U12 + ",\"roleIds\":[\"role-1\",\"role-3\"]}")
                .andExpect(status().isOk());
        // h5-u2 keeps the department of its former row, h5-u1 takes its default department
        assertThat(rows()).containsExactly("h5-u1/h5-dep-1/role-1", "h5-u1/h5-dep-1/role-3",
                "h5-u2/h5-dep-2/role-1", "h5-u2/h5-dep-2/role-3");
    }

    @Test
    void assignThatFailsToInsertKeepsTheFormerRows() throws Exception {
        // A MySQL-style trigger refuses any insert for h5-u2, which makes the batch fail partway
        // through.
        jdbc.execute("CREATE TRIGGER h5_refuse BEFORE INSERT ON t_user_department_role_set FOR EACH ROW "
                + "IF NEW.USERID = 'h5-u2' THEN SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'h5 refused'; END IF");
        try {
            // The SQL error is expected to surface from MockMvc as a thrown exception, not as an
            // error status.
            assertThatThrownBy(() -> call(put(DOMAINS + "domain-1/batch-assign-permissions"), "h5-u1", "{" + U12 + ",\"roleIds\":[\"role-1\"]}"))
                    .hasStackTraceContaining("h5 refused");
        } finally {
            // Triggers outlive the test, so this one is dropped even when the assertion fails.
            jdbc.execute("DROP TRIGGER IF EXISTS h5_refuse");
        }
        // Only the former row survives, so the delete of h5-u2's old rows and any inserts are
        // undone together.
        assertThat(rows()).containsExactly("h5-u2/h5-dep-2/role-old");
    }

    @Test
    void assignAndClearRefuseWithTablesUntouched() throws Exception {
        String assign = DOMAINS + "domain-1/batch-assign-permissions";
        // h5-u3 belongs to another domain and h5-x does not exist. The 404 text lists both in
        // request order.
        call(put(assign), "h5-u1", "{\"userIds\":[\"h5-u1\",\"h5-u3\",\"h5-x\"],\"roleIds\":[\"role-1\"]}")
                .andExpect(status().isNotFound()).andExpect(content().string("找不到用户(h5-u3,h5-x)"));
        // role-4 and role-9 lie outside domain-1's applications, so the 406 text names both while
        // role-1 passes.
        call(put(assign), "h5-u1", "{" + U12 + ",\"roleIds\":[\"role-1\",\"role-4\",\"role-9\"]}")
                .andExpect(status().isNotAcceptable()).andExpect(content().string("无法授权允许的应用以外的角色信息(role-4,role-9)"));
        String body = "{" + U12 + ",\"roleIds\":[\"role-1\"]}";
        call(put(assign), "h5-u3", body).andExpect(status().isForbidden());
        call(put(assign), null, body).andExpect(status().isForbidden());
        call(post(DOMAINS + "domain-1/batch-clear-permissions"), "h5-u3", body).andExpect(status().isForbidden());
        assertThat(rows()).containsExactly("h5-u2/h5-dep-2/role-old");
    }

    @Test
    void clearDeletesTheDomainsUsersRowsAndAnswersTheCount() throws Exception {
        // h5-u3's row belongs to domain-2, so it must survive the clear even though its id is in
        // the request.
        addRoles("h5-u1", "role-1", "h5-u3", "role-3");
        call(post(DOMAINS + "domain-1/batch-clear-permissions"), "h5-u1", "{\"userIds\":[\"h5-u1\",\"h5-u2\",\"h5-u3\"]}")
                .andExpect(status().isOk()).andExpect(content().string("2"));
        assertThat(rows()).containsExactly("h5-u3/h5-dep-9/role-3");
    }

    @Test
    void searchGroupsEachUsersRolesByApplication() throws Exception {
        // h5-u1 gets roles from both applications, grouped as app-1 with role-1 and role-2, and
        // app-2 with role-3.
        addRoles("h5-u1", "role-1", "h5-u1", "role-3", "h5-u1", "role-2");
        call(post(DOMAINS + "domain-2/search-permissions"), "h5-u1", "{\"userIds\":[\"h5-u3\"]}").andExpect(status().isForbidden());
        call(post(DOMAINS + "domain-1/search-permissions"), null, "{" + U12 + "}").andExpect(status().isForbidden());
        // h5-u2 is still answered, but its only role is in no application, so its apps list is
        // empty.
        call(post(DOMAINS + "domain-1/search-permissions"), "h5-u1", "{" + U12 + "}").andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[?(@.userId=='h5-u1')].apps[*].appId").value(contains("app-1", "app-2")))
                .andExpect(jsonPath("$[?(@.userId=='h5-u1')].apps[0].roles[*].id").value(contains("role-1", "role-2")))
                .andExpect(jsonPath("$[?(@.userId=='h5-u1')].apps[1].roles[*].id").value(contains("role-3")))
                .andExpect(jsonPath("$[?(@.userId=='h5-u2')].apps[*]").isEmpty());
    }

    @Test
    void appRolesListsEveryApplicationWithItsRoles() throws Exception {
        // Lists every application, not only one domain's, and is called without a token. app-4 has
        // no roles.
        mvc.perform(get("/v3/extends/app-roles")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id").value(contains("app-1", "app-2", "app-3", "app-4")))
                .andExpect(jsonPath("$[2].roles[*].id").value(contains("role-4")))
                .andExpect(jsonPath("$[3].roles.length()").value(0));
    }

    @Test
    void formsShowTheirTablesAndTheUnreadableFormsError() throws Exception {
        // form-9 cannot be read, so its content is an error object whose text mentions the form.
        // The message joins the readable tables' names with semicolons.
        mvc.perform(get("/v3/extends/apps/demo/forms")).andExpect(status().isOk())
                .andExpect(jsonPath("$.data[*].content").value(hasItems("tlk_order", "tlk_customer")))
                .andExpect(jsonPath("$.data[?(@.id=='form-9')].content.error").value(contains(containsString("form-9"))))
                .andExpect(jsonPath("$.message").value("tlk_order;tlk_customer"));
    }
}
