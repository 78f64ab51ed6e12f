/*
 * Checks the data permission scope provider against rows written straight into
 * data_permission_scopes. Each test inserts an enterprise row keyed by its own id, a department
 * row keyed by an employee id and a security row keyed by a security organisation id, then reads
 * them back through getById or getScopesById. Other tests cover answers after the rows are gone, a
 * second organisation, a foreign app id, the Government_Inner all-data switch and per-request
 * cookie flags.
 */
package com.synefen.runtime.apis.domain;

import com.synefen.saas.core.components.DataPermissionScopeConfig;
import com.synefen.saas.core.components.DataPermissionScopeProvider;
import com.synefen.saas.core.components.dtos.DataPermissionScopeDTO;
import com.synefen.saas.core.enums.EnvironmentType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import javax.servlet.http.Cookie;
import java.util.UUID;

import static com.synefen.saas.core.components.dtos.DataPermissionType.Department;
import static com.synefen.saas.core.components.dtos.DataPermissionType.Enterprise;
import static com.synefen.saas.core.components.dtos.DataPermissionType.Securtity;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@AutoConfigureMockMvc
class DataPermissionScopeProviderTest {
    /**
     * App id for every lookup that should see the stored scopes; the other-app test shows that a
     * different id gets nothing.
     */
    private static final String APP = "__DOoeSJp26wVqbyYYf50";

    @Autowired
    private DataPermissionScopeProvider provider;
    @Autowired
    private DataPermissionScopeConfig config;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit builds a new instance per test method, so each test gets its own prefix such as
     * "h8-1a2b3c4d-". Keys therefore never repeat between tests, and entries cached by one test
     * cannot answer another.
     */
    private final String run = "h8-" + UUID.randomUUID().toString().substring(0, 8) + "-";

    @BeforeEach
    void storeScopes() {
        String sql = "insert into data_permission_scopes(id, search_index_code, content, employee_id, security_org_id) values(?, ?, ?, ?, ?)";
        // The enterprise row has no index code, employee or organisation; its content is a JSON
        // array of two ids, which getScopes returns in that order.
        jdbc.update(sql, run + "ent", null, "[\"" + run + "ent\",\"" + run + "ent-2\"]", null, null);
        // This row is bound to the employee, not to a department, so the lookup with "dept-9",
        // which matches no row, still finds it.
        jdbc.update(sql, run + "dep", run + "idx-dep", "[\"d1\",\"d2\"]", run + "emp", null);
        jdbc.update(sql, run + "sec", run + "idx-sec", "[\"s1\",\"s2\",\"s3\"]", null, run + "org");
    }

    @AfterEach
    void clear() {
        // Unbinds the request set by the cookie test so its flags cannot reach the next test on
        // the same thread; the LIKE delete also removes rows added inside a test, such as "sec-2".
        RequestContextHolder.resetRequestAttributes();
        jdbc.update("delete from data_permission_scopes where id like ?", run + "%");
    }

    @Test
    void givesTheStoredScopesOfEachKind() {
        DataPermissionScopeDTO enterprise = provider.getById(APP, run + "emp", run + "ent", Enterprise);
        assertThat(enterprise.getScopes()).containsExactly(run + "ent", run + "ent-2");
        assertThat(provider.getScopesById(APP, run + "emp", run + "dept-9", Department)).containsExactly("d1", "d2");
        assertThat(provider.getScopesById("", run + "emp", run + "org", Securtity)).containsExactly("s1", "s2", "s3");
    }

    @Test
    void secondCallIsServedFromTheCaches() {
        provider.getById(APP, run + "emp", run + "ent", Enterprise);
        provider.getById(APP, run + "emp", run + "dept-9", Department);
        provider.getById(APP, run + "emp", run + "org", Securtity);
        // With the rows deleted, the second round can only be answered from what the first three
        // calls cached.
        jdbc.update("delete from data_permission_scopes where id like ?", run + "%");

        assertThat(provider.getScopesById(APP, run + "emp", run + "ent", Enterprise)).containsExactly(run + "ent", run + "ent-2");
        assertThat(provider.getScopesById(APP, run + "emp", run + "dept-9", Department)).containsExactly("d1", "d2");
        assertThat(provider.getScopesById(APP, run + "emp", run + "org", Securtity)).containsExactly("s1", "s2", "s3");
    }

    @Test
    void eachSecurityOrganisationOfOneEmployeeGetsItsOwnScope() {
        // Second security row for the same employee under another organisation; each organisation
        // then gets only its own content.
        jdbc.update("insert into data_permission_scopes(id, search_index_code, content, employee_id, security_org_id) values(?, ?, ?, ?, ?)",
                run + "sec-2", run + "idx-sec-2", "[\"s9\"]", null, run + "org-2");
        assertThat(provider.getScopesById(APP, run + "emp", run + "org", Securtity)).containsExactly("s1", "s2", "s3");
        assertThat(provider.getScopesById(APP, run + "emp", run + "org-2", Securtity)).containsExactly("s9");
    }

    @Test
    void otherAppsGetNothingAndGovernmentInnerGetsAll() {
        assertThat(provider.getScopesById("h8-other-app", run + "emp", run + "ent", Enterprise)).isEmpty();
        assertThat(provider.getScopesById("h8-other-app", run + "emp", run + "dept-9", Department)).isEmpty();

        // The config is a bean shared by the whole Spring context, so its values are saved and
        // restored in finally; otherwise later tests would run with all data allowed.
        EnvironmentType environmentType = config.getEnvironmentType();
        boolean allowedAllData = config.isAllowedAllData();
        try {
            config.setEnvironmentType(EnvironmentType.Government_Inner);
            config.setAllowedAllData(true);
            // With both switches on, the answer flags all permissions and carries an empty list
            // instead of the stored ids.
            DataPermissionScopeDTO all = provider.getById(APP, run + "emp", run + "ent", Enterprise);
            assertThat(all.isAllPermissions()).isTrue();
            assertThat(all.getScopes()).isEmpty();
            assertThat(provider.getById(APP, run + "emp", run + "org", Securtity).isAllPermissions()).isTrue();
        } finally {
            config.setEnvironmentType(environmentType);
            config.setAllowedAllData(allowedAllData);
        }
    }

    @Test
    void falseCookieFlagGivesAnEmptyScope() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // Cookie names follow "data.scopes.permission.<type>.<key>.flag", with the enterprise id
        // and the employee id as keys, the same keys the rows are looked up by.
        request.setCookies(new Cookie("data.scopes.permission.Enterprise." + run + "ent.flag", "false"),
                new Cookie("data.scopes.permission.Department." + run + "emp.flag", "false"));
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, new MockHttpServletResponse()));

        assertThat(provider.getScopesById(APP, run + "emp", run + "ent", Enterprise)).isEmpty();
        assertThat(provider.getScopesById(APP, run + "emp", run + "dept-9", Department)).isEmpty();
        // No Securtity cookie is set, so this scope still comes from the table.
        assertThat(provider.getScopesById(APP, run + "emp", run + "org", Securtity)).containsExactly("s1", "s2", "s3");
    }
}
