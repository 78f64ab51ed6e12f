/*
 * Carries the tasks to refresh. Each task has its application id and a TaskConfig whose only
 * setting is the startup type. Fields are final and set through the create factories.
 */
package com.synefen.runtime.domain.metas.commands;

import com.synefen.runtime.domain.metas.entities.enums.StartupType;
import com.synefen.saas.core.commands.CommandAbstract;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 刷新任务: the tasks to create or update.
 */
@Getter
@AllArgsConstructor(staticName = "create")
public class RefreshTaskCommand extends CommandAbstract {
    private final Collection<Task> tasks;

    @Getter
    @AllArgsConstructor(staticName = "create")
    public static class Task {
        private final String id;
        private final String name;
        private final String path;
        private final String desc;
        private final String appId;
        /**
         * Stored as JSON with the task.
         */
        private final TaskConfig config;
    }

    /**
     * Nested settings object; TaskMetaEntity also has a startupType column of the same enum.
     */
    @Getter
    @AllArgsConstructor(staticName = "create")
    public static class TaskConfig {
        /**
         * Null here leaves nothing to choose a startup mode by.
         */
        private final StartupType startupType;
    }
}
