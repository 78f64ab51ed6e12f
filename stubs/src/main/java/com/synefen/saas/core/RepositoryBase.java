/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core;

import java.util.List;

/**
 * The store of an aggregate; the signatures are those JpaRepository already implements.
 */
public interface RepositoryBase<T> {
    <S extends T> S save(S entity);

    <S extends T> List<S> saveAll(Iterable<S> entities);
}
