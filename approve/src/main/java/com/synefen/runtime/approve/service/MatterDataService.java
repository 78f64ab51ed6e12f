/*
 * Defines the service contract for saving a matter's form data and paging through saved data by
 * search criteria; both calls may throw any exception.
 */
package com.synefen.runtime.approve.service;

import com.synefen.runtime.approve.dto.MatterDataDto;
import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.utils.PageInfoUtils;

/**
 * @Description 每个事项的数据Service
 */
public interface MatterDataService {

    /**
     * 保存表单数据
     */
    String save(MatterDataDto matterDataDto) throws Exception;

    /**
     * Returns one page of results, wrapped in PageInfoUtils, for the given search filters.
     */
    PageInfoUtils page(MatterDataSearchDto matterDataSearchDto) throws Exception;
}
