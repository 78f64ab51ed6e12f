/*
 * Turns a table mapping and rows into SQL text: statements for one row group, deletion statements
 * for given ids, and the id a row is matched on.
 */
package com.synefen.runtime.domain.repositories.syncs.components;

import com.synefen.runtime.domain.repositories.syncs.dtos.DataSetRowGroupDto;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;

import java.util.Collection;

public interface SqlParser {
    Collection<String> generate(TableMapSnapshot table, DataSetRowGroupDto rowGroup);

    Collection<String> generateDeletedSql(TableMapSnapshot table, Collection<String> deletedIds);

    String getProcessedId(TableMapSnapshot map, DataSetDto.Row row);
}
