/*
 * Exercises the cache endpoints in one Spring context that all tests share. Each test that changes
 * global state, such as the second cache or the script registry, restores it in a finally block.
 * Lookups by id, children, index maps and menus are checked against fixed ids in the host data.
 * Unknown ids are expected to answer 200 with the NOT_FOUND text, not an error status.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;
import cn.myapps.runtime.macro.RhinoJavaScriptCompiler;
import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import java.util.Collection;
import java.util.Map;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The host's design-time cache and script registry over HTTP, with the shipped host-data.json.
 */
@SpringBootTest
@AutoConfigureMockMvc
class AppControllerCacheTest {
    /**
     * The exact text expected in data for an unknown id; it must match character for character.
     */
    private static final String NOT_FOUND = "找不到组件";

    @Autowired
    private MockMvc mvc;
    /**
     * Injected so the script test can snapshot and restore the registry directly, outside HTTP.
     */
    @Autowired
    private RhinoJavaScriptCompiler rhinoJavaScriptCompiler;

    @Test
    void componentItsChildrenAndChildrenByNameAnyCase() throws Exception {
        mvc.perform(get("/v3/extends/components/form-1")).andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value("form-1"))
                .andExpect(jsonPath("$.url").value("/demo/order.form"))
                .andExpect(jsonPath("$.appId").value("app-1"))
                .andExpect(jsonPath("$.data.name").value("order"))
                .andExpect(jsonPath("$.data.tableMapping.tableName").value("tlk_order"));
        mvc.perform(get("/v3/extends/components/view-1/children"))
                .andExpect(jsonPath("$.parentId").value("view-1"))
                .andExpect(jsonPath("$.data[*].id", containsInAnyOrder("column-1", "column-2")));
        // The last segment is a child name matched regardless of case, so AMOUNT finds column-2
        // and nothing else.
        mvc.perform(get("/v3/extends/components/view-1/AMOUNT"))
                .andExpect(jsonPath("$[*].id", contains("column-2")));
    }

    @Test
    void unknownIdAnswersComponentNotFound() throws Exception {
        // All three lookup routes, the second-cache route included, share the same not-found
        // answer with status 200.
        for (String path : new String[]{"components/h6-none", "components/h6-none/children", "components-redis/h6-none"}) {
            mvc.perform(get("/v3/extends/" + path)).andExpect(status().isOk()).andExpect(jsonPath("$.data").value(NOT_FOUND));
        }
        // The by-name route differs: an unknown parent gives an empty array rather than the
        // message.
        mvc.perform(get("/v3/extends/components/h6-none/amount")).andExpect(jsonPath("$", empty()));
    }

    @Test
    void indexesInfoMenusAndKeys() throws Exception {
        String index = mvc.perform(get("/v3/extends/cache-index"))
                .andExpect(jsonPath("$.view-1").value("/demo/orderList.view"))
                .andExpect(jsonPath("$.column-2").value("/demo/orderList/amount.column"))
                .andReturn().getResponse().getContentAsString();
        mvc.perform(get("/v3/extends/cache-pid-index"))
                .andExpect(jsonPath("$.column-1").value("view-1"))
                .andExpect(jsonPath("$.view-1").value("app-1"));
        // The cache-info text must contain the number of ids in cache-index, so that count is read
        // from the earlier body.
        int cached = JsonPath.<Map<String, String>>read(index, "$").size();
        mvc.perform(get("/v3/extends/cache-info")).andExpect(content().string(containsString(String.valueOf(cached))));
        mvc.perform(get("/v3/extends/cache-menus"))
                .andExpect(jsonPath("$.app-1[*].id", contains("menu-1")))
                .andExpect(jsonPath("$.app-2[*].name", contains("tasks")));
        // Keys are listed by POST. Only the array shape is checked here, since the contents depend
        // on whether the second cache has been flushed.
        mvc.perform(post("/v3/extends/components/redis/keys")).andExpect(status().isOk()).andExpect(jsonPath("$").isArray());
    }

    @Test
    void flushFillsTheSecondCacheAndDisableStopsIt() throws Exception {
        // The expected key is built with the cache's own helper, so the test does not depend on
        // the key format.
        String key = DesignTimeSerializableCache.getSeriallizableRedisKey("column-1", false);
        try {
            // After flushing, column-1 is readable through the second-cache route, together with
            // its parent id.
            mvc.perform(post("/v3/extends/flush-second-caches")).andExpect(content().string("true"));
            mvc.perform(get("/v3/extends/components-redis/column-1"))
                    .andExpect(jsonPath("$.data.id").value("column-1"))
                    .andExpect(jsonPath("$.data.parentid").value("view-1"));
            mvc.perform(post("/v3/extends/components/redis/keys")).andExpect(jsonPath("$", hasItem(key)));
            mvc.perform(post("/v3/extends/disabled-second-caches")).andExpect(content().string("true"));
        } finally {
            // Flushes again in every case, putting the second cache back into the state that later
            // tests in the shared context expect.
            mvc.perform(post("/v3/extends/flush-second-caches"));
        }
    }

    @Test
    void scriptKeysOfAnApplicationAndUnregister() throws Exception {
        // Snapshots app-2's registered script keys before unregistering, so the finally block can
        // register them again.
        Collection<String> app2Keys = rhinoJavaScriptCompiler.getRegisteredKeys("app-2");
        try {
            mvc.perform(get("/v3/extends/javascript-execute/app-2"))
                    .andExpect(jsonPath("$", contains("app-2/menu-2/onclick")));
            // Unregister answers the keys still registered: app-2's key is gone while app-1's
            // remains.
            mvc.perform(post("/v3/extends/javascript-execute/app-2/unregister"))
                    .andExpect(jsonPath("$", not(hasItem("app-2/menu-2/onclick"))))
                    .andExpect(jsonPath("$", hasItem("app-1/view-1/filter")));
            mvc.perform(get("/v3/extends/javascript-execute/app-2")).andExpect(jsonPath("$", empty()));
        } finally {
            rhinoJavaScriptCompiler.register("app-2", app2Keys);
        }
    }
}
