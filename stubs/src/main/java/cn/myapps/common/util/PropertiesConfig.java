/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.util;

import lombok.Getter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The host's settings: the root folder of its stored files (myapps.storage-root).
 */
@Getter
@Component
public class PropertiesConfig {
    @Value("${myapps.storage-root}")
    private String storageroot;
}
