/*
 * Holds region settings bound from properties under myapps.region and resolves a region code to a
 * mapping entry, its domain ID or prefix ID, or a mapped database name. Lookups go through
 * getSelectedRegionConfigItem, which returns null for empty mappings or an empty code. When the
 * only mapping is keyed "public", every code resolves to that entry.
 */
package com.synefen.runtime.apis.configs;

import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 区域配置
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "myapps.region")
public class RegionConfig {

    private String sourceSite;
    private boolean disabled;
    /**
     * Keys are region codes; values carry each region's IDs and database name map.
     */
    private Map<String, RegionConfigItem> mappings;

    /**
     * 获取区域对应的域ID
     */
    public String getDomainId(String regionCode) {
        // The single "public" fallback applies here as in getSelectedRegionConfigItem.
        if (CollectionUtils.isEmpty(this.getMappings()) || !StringUtils.hasLength(regionCode)) {
            return null;
        }

        RegionConfigItem item = getSelectedRegionConfigItem(regionCode);
        if (item == null) {
            return null;
        }

        return item.getDomainId();
    }

    /**
     * There is no guard here, but getSelectedRegionConfigItem applies the same empty checks and
     * returns null.
     */
    public String getRegionId(String regionCode) {
        final RegionConfigItem item = getSelectedRegionConfigItem(regionCode);
        if (item == null) {
            return null;
        }
        return item.getPrefixId();
    }

    public RegionConfigItem getSelectedRegionConfigItem(String regionCode) {
        if (CollectionUtils.isEmpty(getMappings()) || !StringUtils.hasLength(regionCode)) {
            return null;
        }

        //如果只有一个region,且region 为 "public" ，表示全公网;
        if (getMappings().size() == 1 && getMappings().get("public") != null) {
            return getMappings().get("public");
        }

        RegionConfigItem item = getMappings().get(regionCode);
        if (item == null) {
            return null;
        }
        return item;
    }

    @Data
    public static class RegionConfigItem {
        private String prefixId;
        private String domainId;
        private Map<String, String> dbMaps;

        /**
         * Returns the mapped name for bDbName, or null when dbMaps is empty or has no entry for
         * that name.
         */
        public String getRealDbName(String bDbName) {
            if (CollectionUtils.isEmpty(this.getDbMaps())) {
                return null;
            }
            return this.getDbMaps().get(bDbName);
        }

    }
}
