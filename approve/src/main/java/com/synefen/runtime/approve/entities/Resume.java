/*
 * Holds one work-history record as a mutable bean; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.synefen.runtime.approve.entities;

import lombok.Data;

import java.util.Date;

@Data
public class Resume {
    private String id;
    private Date created;
    private Date lastmodified;
    private String formid;
    private String applicationid;
    private String domainid;
    /**
     * Lombok keeps these uppercase field names in accessors, such as getTOPID and setSTARTDATE.
     */
    private String TOPID;
    private Date STARTDATE;
    private Date ENDDATE;
    private String WORKCOMPANYNAME;
    private String POST;
}
