/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common;

import java.nio.charset.StandardCharsets;

/**
 * The host's runtime environment.
 */
public class Environment {
    private static final Environment INSTANCE = new Environment();

    public static Environment getInstance() {
        return INSTANCE;
    }

    public String getEncoding() {
        return StandardCharsets.UTF_8.name();
    }
}
