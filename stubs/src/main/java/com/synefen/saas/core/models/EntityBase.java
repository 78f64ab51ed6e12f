/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.models;

/**
 * An entity identified by its id.
 */
public abstract class EntityBase<T> {
    public abstract T getId();
}
