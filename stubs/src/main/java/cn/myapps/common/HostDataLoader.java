/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common;

import cn.myapps.authtime.domain.model.DomainVO;
import cn.myapps.authtime.domain.service.DomainProcess;
import cn.myapps.common.model.application.Application;
import cn.myapps.common.model.role.Role;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;
import cn.myapps.runtime.dynaform.form.ejb.Form;
import cn.myapps.runtime.macro.RhinoJavaScriptCompiler;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.synefen.saas.core.components.DistributedCacheProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.ResourceUtils;

import javax.annotation.PostConstruct;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Reads the host data file (myapps.host.data-file: a path, or classpath:...) at start: domains, applications
 * with their data source, roles, forms with their table, other components, menus and script keys per
 * application.
 */
@Component
public class HostDataLoader {
    private static final Logger logger = LoggerFactory.getLogger(HostDataLoader.class);
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String dataFile;
    private final DistributedCacheProvider distributedCacheProvider;
    private final DomainProcess domainProcess;
    private final RhinoJavaScriptCompiler rhinoJavaScriptCompiler;

    public HostDataLoader(@Value("${myapps.host.data-file}") String dataFile,
                          DistributedCacheProvider distributedCacheProvider,
                          DomainProcess domainProcess,
                          RhinoJavaScriptCompiler rhinoJavaScriptCompiler) {
        this.dataFile = dataFile;
        this.distributedCacheProvider = distributedCacheProvider;
        this.domainProcess = domainProcess;
        this.rhinoJavaScriptCompiler = rhinoJavaScriptCompiler;
    }

    @PostConstruct
    public void load() throws IOException {
        JsonNode root;
        try (InputStream in = ResourceUtils.getURL(dataFile).openStream()) {
            root = MAPPER.readTree(in);
        }
        List<Application> applications = read(root, "applications", Application.class);
        // an application belongs to itself
        applications.stream().filter(app -> app.getApplicationid() == null).forEach(app -> app.setApplicationid(app.getId()));
        Map<String, Application> applicationsById = applications.stream().collect(Collectors.toMap(Application::getId, Function.identity(), (a, b) -> b));

        List<DomainVO> domains = read(root, "domains", DomainVO.class);
        domains.forEach(domain -> domain.setApplications(domain.getApplicationIds().stream()
                .map(applicationsById::get).filter(Objects::nonNull).collect(Collectors.toList())));
        domainProcess.load(domains);

        root.path("scriptKeys").fields().forEachRemaining(entry -> rhinoJavaScriptCompiler.register(entry.getKey(),
                MAPPER.convertValue(entry.getValue(), MAPPER.getTypeFactory().constructCollectionType(List.class, String.class))));

        List<FileSystemDesignTimeSerializable> objects = new ArrayList<>(applications);
        objects.addAll(read(root, "roles", Role.class));
        objects.addAll(read(root, "forms", Form.class));
        objects.addAll(read(root, "components", FileSystemDesignTimeSerializable.class));
        List<FileSystemDesignTimeSerializable> menus = read(root, "menus", FileSystemDesignTimeSerializable.class);
        DesignTimeSerializableCache.load(objects, menus, distributedCacheProvider);
        logger.info("host data {}: {}", dataFile, DesignTimeSerializableCache.getCacheInfo());
    }

    private static <T> List<T> read(JsonNode root, String name, Class<T> type) {
        JsonNode node = root.path(name);
        if (!node.isArray()) {
            return new ArrayList<>();
        }
        return MAPPER.convertValue(node, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
    }
}
