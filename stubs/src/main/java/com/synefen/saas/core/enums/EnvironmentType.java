/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.enums;

/**
 * Where the program is deployed.
 */
public enum EnvironmentType {
    Internet,
    Government_Inner
}
