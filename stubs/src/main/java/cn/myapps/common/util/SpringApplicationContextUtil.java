/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the application context for the host's static look-ups.
 */
@Component
public class SpringApplicationContextUtil implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }
}
