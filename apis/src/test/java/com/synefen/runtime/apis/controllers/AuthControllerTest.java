/*
 * Checks the exchange of an authorization code for a token. Each code is a meta_settings row in
 * the partner auth-code category, whose key is the code and whose value is the employee id.
 * Fixture rows have ids starting with h5- and are deleted after each test.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.common.util.Security;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class AuthControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @AfterEach
    void cleanUp() {
        jdbc.update("delete from meta_settings where id like 'h5-%'");
    }

    private ResultActions token(String authCode) throws Exception {
        return mvc.perform(post("/v3/extends/identity/tokens").contentType(MediaType.APPLICATION_JSON)
                .content("{\"authCode\":\"" + authCode + "\"}"));
    }

    @Test
    void issuesTokenOfTheCodesEmployeeForAnHour() throws Exception {
        // Backticks quote the key and value column names, which clash with SQL keywords.
        jdbc.update("insert into meta_settings(id,category,`key`,`value`) values(?,?,?,?)",
                "h5-auth-1", "platform.partner.authCodes", "h5-code-1", "h5-emp-1");
        // Taken before the call, so the expiry difference is measured from no later than the
        // token's creation.
        long now = System.currentTimeMillis();
        String body = token("h5-code-1").andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        JsonNode answer = new ObjectMapper().readTree(body);
        assertThat(answer.get("employeeId").asText()).isEqualTo("h5-emp-1");
        // The token itself must decode back to the same employee.
        assertThat(Security.getUserIdFromToken(answer.get("token").asText())).isEqualTo("h5-emp-1");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsed with the same pattern and GMT+8 zone the response is written in; any other zone
        // would shift the time by hours.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long expires = format.parse(answer.get("expiredTime").asText()).getTime();
        // One hour is 3600000 ms. The window allows 5 s on either side, which covers the dropped
        // milliseconds and the test's run time.
        assertThat(expires - now).isBetween(3595_000L, 3605_000L);
    }

    @Test
    void refusesEmptyAndUnknownCodes() throws Exception {
        // Empty and unknown codes both answer 403, each with its own message.
        token("").andExpect(status().isForbidden()).andExpect(content().string("AuthCode 不能为空"));
        token("h5-unknown").andExpect(status().isForbidden()).andExpect(content().string("AuthCode无效"));
    }
}
