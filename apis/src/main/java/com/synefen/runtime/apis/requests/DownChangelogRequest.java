/*
 * Request for downloading change logs within a time range, optionally narrowed to certain tables.
 * validate rejects a missing or too-old fromTime before any lookup, and matched then decides for
 * each change-log table whether it belongs in the result.
 */
package com.synefen.runtime.apis.requests;

import cn.hutool.core.date.DateTime;

import com.synefen.runtime.apis.dtos.SyncChangeLogTableDto;
import com.synefen.saas.core.exceptions.SaasNoSupportException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.Data;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Data
public class DownChangelogRequest {

    private DateTime fromTime;
    private DateTime endTime;

    /**
     * 请求所属系统 区域地址街道
     */
    private String regionCode;
    private String regionName;
    /**
     * 表单名
     */
    private Collection<String> tables;
    /**
     * 其他动态参数
     */
    private Map<String, String> dynamicParameterMaps;
    /**
     * 是否校验endTime不晚于服务器时间, 不传时不校验
     */
    private Boolean needServerTimeCheck = false;

    public void validate(HttpServletRequest servletRequest) {
        // Look-back window in days: 600 by default, raised to 3000 when the skip_validation header
        // holds one particular value.
        int amount = 600;
        String headValue = servletRequest.getHeader("skip_validation");
        if (StringUtils.hasLength(headValue)) {
            if ((new StringBuffer("skip_validation").reverse().toString()).equals(headValue))
                amount = 3000;
        }
        Calendar supportedDate = Calendar.getInstance();
        // Subtracting the window from today gives the earliest supported date. With 600 days, a
        // fromTime 601 days ago is rejected and one 599 days ago passes.
        supportedDate.add(Calendar.DAY_OF_MONTH, (0 - amount));
        if (fromTime == null || fromTime.before(supportedDate.getTime())) {
            throw new SaasNoSupportException(String.format("系统只支持获取%s后变更的数据", new SimpleDateFormat("yyyy-MM-dd").format(supportedDate.getTime())));
        }
    }

    public boolean matched(SyncChangeLogTableDto changeLogTable) {
        if (StringUtils.hasLength(getRegionCode()) && "govin-to-govout".equalsIgnoreCase(getRegionCode())) {

        }
        //如果没提供表单，默认全表
        if (CollectionUtils.isEmpty(getTables())) {
            return true;
        }

        if (changeLogTable == null)
            return false;

        if (!StringUtils.hasLength(changeLogTable.getTableName())) {
            return false;
        }

        // A requested name matches either the bare table name or the appId-qualified form,
        // ignoring case. For appId a1 and table Orders, both "orders" and "A1|ORDERS" match.
        return (getTables().stream().anyMatch(ii -> ii.equalsIgnoreCase(changeLogTable.getTableName())) ||
                getTables().stream().anyMatch(ix -> ix.equalsIgnoreCase(getAppTableName(changeLogTable.getAppId(), changeLogTable.getTableName()))));
    }

    /**
     * String.format writes null parts as the text null, so a null appId with table orders gives
     * null|orders.
     */
    public static String getAppTableName(String appId, String tbName) {
        return String.format("%s|%s", appId, tbName);
    }
}
