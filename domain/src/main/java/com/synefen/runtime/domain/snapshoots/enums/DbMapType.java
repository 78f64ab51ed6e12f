/*
 * Enumerates two kinds, SQL and TABLE, each tied to an int code, and implements DbMapGenerator for
 * both.
 */
package com.synefen.runtime.domain.snapshoots.enums;

import com.synefen.runtime.domain.snapshoots.DbMapGenerator;
import com.synefen.saas.core.exceptions.SaasNoSupportException;

public enum DbMapType implements DbMapGenerator {

    SQL(0),

    TABLE(1);

    private final int value;

    DbMapType(int value) {
        this.value = value;
    }

    @Override
    public String generate(String template, Object value) {
        // Both constants return the template as given and ignore value; the default branch throws
        // SaasNoSupportException and is reached only by a constant with no case here.
        switch (this) {
            case SQL:
                return template;
            case TABLE:
                return template;
            default:
                throw new SaasNoSupportException();
        }
    }
}
