/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.runtime.dynaform.document.service;

import cn.myapps.common.exception.OBPMValidateException;
import cn.myapps.common.model.application.Application;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes documents into the host: a document of an application the host holds, whose body is a JSON object,
 * is kept; any other is refused.
 */
@Component
public class DocumentProcess {
    private final ObjectMapper mapper = new ObjectMapper();
    private final List<JsonNode> documents = new CopyOnWriteArrayList<>();

    public void doCreate(String domainId, String userId, String applicationId, String body) throws Exception {
        Object application = DesignTimeSerializableCache.get(applicationId);
        if (!(application instanceof Application)) {
            throw new OBPMValidateException(String.format("Application: %s does not exist", applicationId));
        }
        JsonNode document = body == null ? null : mapper.readTree(body);
        if (document == null || !document.isObject()) {
            throw new OBPMValidateException("The document is not a JSON object");
        }
        documents.add(document);
    }
}
