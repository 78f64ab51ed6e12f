/*
 * Lists a task's startup modes (manual, automatic, disabled) and maps a stored integer back to one
 * of them by its declaration position.
 */
package com.synefen.runtime.domain.metas.entities.enums;

import java.util.Arrays;
import java.util.Optional;

public enum StartupType {
    /**
     * 手动
     */
    Manually,

    /**
     * 自动
     */
    Auto,

    /**
     * 禁用
     */
    Disabled;

    /**
     * Compares the value with each constant's ordinal, so 0 gives Manually and 2 gives Disabled;
     * any other number returns null, and reordering the constants changes the mapping.
     */
    public static StartupType ValueOf(int value){
        Optional<StartupType> startupTypeOptional = Arrays.stream(StartupType.values()).filter(startupType -> startupType.ordinal() == value).findFirst();

        if (!startupTypeOptional.isPresent()) return null;

        return startupTypeOptional.get();
    }
}
