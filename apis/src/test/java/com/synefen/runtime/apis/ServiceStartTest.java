/*
 * Smoke test that the whole Spring context starts and that two endpoints answer through MockMvc.
 */
package com.synefen.runtime.apis;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class ServiceStartTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void startsAndAnswersChangeLogsAndAppRoles() throws Exception {
        // The change-logs listing is answered asynchronously. The first perform only starts it,
        // and asyncDispatch replays the result so the status and body can be checked. The body
        // must be a JSON array.
        mvc.perform(asyncDispatch(mvc.perform(get("/v3/extends/change-logs")).andExpect(request().asyncStarted()).andReturn()))
                .andExpect(status().isOk()).andExpect(jsonPath("$").isArray());
        // App-roles is called without a token, and the test data puts app-1 with role-1 first.
        mvc.perform(get("/v3/extends/app-roles")).andExpect(status().isOk())
                .andExpect(jsonPath("$[0].id").value("app-1"))
                .andExpect(jsonPath("$[0].roles[0].id").value("role-1"));
    }
}
