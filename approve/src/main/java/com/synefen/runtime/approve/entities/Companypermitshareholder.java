/*
 * Holds one shareholder row of a company permit as plain fields; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString for every field.
 */
package com.synefen.runtime.approve.entities;

import java.util.Date;

import lombok.Data;

@Data
public class Companypermitshareholder {
    private String id;
    private Date created;
    private Date lastmodified;
    private String formid;
    private String applicationid;
    private String domainid;
    /**
     * Lombok keeps the field's case in accessor names, so this becomes getSHAREHOLDERTYPE.
     */
    private String SHAREHOLDERTYPE;
    /**投资者名称*/
    private String shareHolder;
    private String DOCUMENTTYPE;
    private String DOCUMENTID;
    /**出资额*/
    private String CAPITALCONTRIBUTION;
    /**持股比例*/
    private String STOCKPROPORTION;
    /**联系地址*/
    private String ADDRESS;
    /**
     * Separate from domainid, with its own accessors.
     */
    private String DOMAIN_ID;
    /**性别*/
    private String SEX;
    /**国籍*/
    private String NATIONALITY;
    /**民族*/
    private String NATION;
    /**户籍*/
    private String HOUSEHOLD;

    private String TOPID;

}
