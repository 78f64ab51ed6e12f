/*
 * Immutable holder of a user id and that user's domain id, which importDoc reads to supply the
 * owner of each saved import.
 */
package com.synefen.runtime.domain.imports.dtos;

public class WebUserDto {

    private final String id;
    private final String domainId;

    public WebUserDto(String id, String domainId) {
        this.id = id;
        this.domainId = domainId;
    }

    /**
     * Same as the constructor; neither checks for null.
     */
    public static WebUserDto create(String id, String domainId) {
        return new WebUserDto(id, domainId);
    }

    public String getId() {
        return id;
    }

    public String getDomainId() {
        return domainId;
    }
}
