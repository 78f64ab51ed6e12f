/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.data;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Collection;

/**
 * One page of a query's results, with the count of all matches.
 */
@Data
@AllArgsConstructor
public class DataPackage<T> {
    private Collection<T> datas;
    private int rowCount;
}
