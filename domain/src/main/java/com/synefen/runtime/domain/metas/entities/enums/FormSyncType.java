/*
 * Defines three sync-type constants: two named targets and a catch-all Other.
 */
package com.synefen.runtime.domain.metas.entities.enums;

public enum FormSyncType {
    To_Wai_Wang,
    To_Nei_Wang,
    Other


}
