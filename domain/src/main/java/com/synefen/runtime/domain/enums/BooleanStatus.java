/*
 * Two-valued status; FALSE is declared first, so FALSE has ordinal 0 and TRUE has ordinal 1.
 */
package com.synefen.runtime.domain.enums;

public enum BooleanStatus {
    FALSE,
    TRUE;
}
