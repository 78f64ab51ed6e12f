/*
 * Immutable record tying a map key to a template and a region, stamped with the moment the object
 * was built.
 */
package com.synefen.runtime.apis.dtos;

import java.sql.Timestamp;
import java.time.Instant;

public class ChangeLogTableMapDto {
    private final String   mapKey;
    private final String   template;
    private final String   region;
    private final Timestamp refreshedTime;

    public ChangeLogTableMapDto(String mapKey,
                                String template,
                                String region) {
        this.mapKey = mapKey;
        this.template = template;
        this.region = region;
        // Set from the current instant inside the constructor, so it records when this object was
        // created; callers cannot supply their own time.
        this.refreshedTime = Timestamp.from(Instant.now());
    }

    /**
     * Static factory that only forwards its three arguments to the constructor.
     */
    public static ChangeLogTableMapDto create(String mapKey,
                                        String template,
                                        String region) {
        return new ChangeLogTableMapDto(mapKey,
                template,
                region);
    }
    public String getMapKey() {
        return mapKey;
    }

    public String getTemplate() {
        return template;
    }

    public String getRegion() {
        return region;
    }

    public Timestamp getRefreshedTime() {
        return refreshedTime;
    }
}
