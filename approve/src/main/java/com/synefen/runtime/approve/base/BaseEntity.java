/*
 * A plain mutable data holder that carries one approval document's identity, workflow stage,
 * author, auditor and signature data as strings, dates and numeric wrappers. Callers fill it
 * through setters and read it through getters; nothing here validates, converts or links values to
 * each other. Equality, hashing and the text form are all built from the getters over every field,
 * so two instances are interchangeable only when every field matches. Because the fields are
 * mutable, an instance's hash changes whenever any field changes. It implements Serializable, so
 * the whole field set travels together under standard Java serialization.
 */
package com.synefen.runtime.approve.base;

import java.io.Serializable;
import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null and stays null
 * until a setter runs; there is no locking, so sharing one instance across threads needs outside
 * coordination.
 */
public class BaseEntity implements Serializable {
    /**
     * Fixed at 1 so Java serialization accepts older streams after fields are added or removed;
     * changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 文档唯一标识
     */
    private String id;

    /**
     * Held as a plain string; no related object is loaded or checked here, and equals treats two
     * instances with different parent values as different.
     */
    private String parent;

    /**
     * 最后修改时间
     */
    private Date lastmodified;

    /**
     * 表单本身的 名称
     */
    private String formname;

    /**
     * 存储文档 所处 阶段的 名称标示
     */
    private String state;

    /**
     * 本条信息 当前处理人
     * <p>
     * 　 可能是一个处理人， 可能是多个处理人
     */
    private String audituser;

    /**
     * 最近一次处理的时间
     */
    private Date auditdate;

    /**
     * 作者名称
     */
    private String author;

    /**
     * 作者 所使用的 唯一标识
     */
    private String authorUserIndex;

    /**
     * 作者 所使用的 部门索引
     */
    private String authorDeptIndex;

    /**
     * 作者 部门id
     */
    private String authordeptid;

    /**
     * 创建时间
     */
    private Date created;

    /**
     * Stored separately from formname, and equals compares both, so two instances with the same
     * form name but different formid values are unequal.
     */
    private String formid;

    /**
     * 是不是 临时的
     */
    private Integer istmp;

    /**
     * 流转次数
     */
    private Long versions;

    /**
     * 当前表单 含有子表单的 编号
     */
    private String subformids;

    /**
     * 发起人 名称
     */
    private String initiator;

    /**
     * Plain string compared by exact value in equals; letter case and surrounding spaces count.
     */
    private String applicationid;

    /**
     * 状态值
     */
    private Long stateint;

    /**
     * 审批状态
     */
    private String statelabel;

    /**
     * 环节操作人
     */
    private String auditornames;

    /**
     * Free-form string; no set of allowed operations is enforced by this class.
     */
    private String lastflowoperation;

    /**
     * 上一次 修改人
     */
    private String lastmodifier;

    /**
     * 域唯一值
     */
    private String domainid;

    /**
     * One string that may carry several entries; any splitting is left to callers.
     */
    private String auditorlist;

    /**
     * Same handling as auditorlist: a single string, compared as a whole in equals and hashCode.
     */
    private String coauditorlist;

    /**
     * 相关节点审批状态
     */
    private String statelabelinfo;

    /**
     * 上一个节点名称
     */
    private String prevauditnode;

    /**
     * Independent of prevauditnode; setting one does not update the other.
     */
    private String prevaudituser;

    /**
     * Plain string, included in equals, hashCode and toString like every other field.
     */
    private String optionitem;

    /**
     * 签章内容
     */
    private String sign;

    /**
     * Held as a string with no size limit or encoding check, and it is printed in full by
     * toString.
     */
    private String kinggridsignature;

    /**
     * Every getter returns the stored reference directly, so a value that was never set comes back
     * as null.
     */
    public String getId() {
        return this.id;
    }

    public String getParent() {
        return this.parent;
    }

    /**
     * Returns the same Date object the entity holds, so a caller that mutates it changes this
     * entity and its hashCode too.
     */
    public Date getLastmodified() {
        return this.lastmodified;
    }

    public String getFormname() {
        return this.formname;
    }

    public String getState() {
        return this.state;
    }

    /**
     * Returns the whole combined string; a caller that needs separate handlers must split it.
     */
    public String getAudituser() {
        return this.audituser;
    }

    public Date getAuditdate() {
        return this.auditdate;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getAuthorUserIndex() {
        return this.authorUserIndex;
    }

    public String getAuthorDeptIndex() {
        return this.authorDeptIndex;
    }

    public String getAuthordeptid() {
        return this.authordeptid;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getFormid() {
        return this.formid;
    }

    /**
     * Returns a nullable Integer; unboxing it to int when it was never set throws
     * NullPointerException.
     */
    public Integer getIstmp() {
        return this.istmp;
    }

    /**
     * May return null on a fresh instance, so arithmetic on the result must check for null first.
     */
    public Long getVersions() {
        return this.versions;
    }

    public String getSubformids() {
        return this.subformids;
    }

    public String getInitiator() {
        return this.initiator;
    }

    public String getApplicationid() {
        return this.applicationid;
    }

    /**
     * Nullable Long; comparing it to a long literal with == unboxes it and throws
     * NullPointerException when it is null.
     */
    public Long getStateint() {
        return this.stateint;
    }

    public String getStatelabel() {
        return this.statelabel;
    }

    public String getAuditornames() {
        return this.auditornames;
    }

    public String getLastflowoperation() {
        return this.lastflowoperation;
    }

    public String getLastmodifier() {
        return this.lastmodifier;
    }

    public String getDomainid() {
        return this.domainid;
    }

    public String getAuditorlist() {
        return this.auditorlist;
    }

    public String getCoauditorlist() {
        return this.coauditorlist;
    }

    public String getStatelabelinfo() {
        return this.statelabelinfo;
    }

    public String getPrevauditnode() {
        return this.prevauditnode;
    }

    public String getPrevaudituser() {
        return this.prevaudituser;
    }

    public String getOptionitem() {
        return this.optionitem;
    }

    public String getSign() {
        return this.sign;
    }

    public String getKinggridsignature() {
        return this.kinggridsignature;
    }

    /**
     * Accepts any value, including null or a blank string; changing the id while the instance sits
     * in a HashSet or as a HashMap key leaves it in the wrong hash bucket.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setParent(final String parent) {
        this.parent = parent;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that object
     * show up here.
     */
    public void setLastmodified(final Date lastmodified) {
        this.lastmodified = lastmodified;
    }

    public void setFormname(final String formname) {
        this.formname = formname;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setAudituser(final String audituser) {
        this.audituser = audituser;
    }

    /**
     * Stores the given Date object by reference, like the other date setters.
     */
    public void setAuditdate(final Date auditdate) {
        this.auditdate = auditdate;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public void setAuthorUserIndex(final String authorUserIndex) {
        this.authorUserIndex = authorUserIndex;
    }

    public void setAuthorDeptIndex(final String authorDeptIndex) {
        this.authorDeptIndex = authorDeptIndex;
    }

    public void setAuthordeptid(final String authordeptid) {
        this.authordeptid = authordeptid;
    }

    /**
     * Stores the given Date object by reference; the creation time is not filled in automatically.
     */
    public void setCreated(final Date created) {
        this.created = created;
    }

    public void setFormid(final String formid) {
        this.formid = formid;
    }

    /**
     * No range check: any Integer, including negatives and null, is stored as given.
     */
    public void setIstmp(final Integer istmp) {
        this.istmp = istmp;
    }

    /**
     * Stores the count as given; nothing here increments it or keeps it from going down.
     */
    public void setVersions(final Long versions) {
        this.versions = versions;
    }

    public void setSubformids(final String subformids) {
        this.subformids = subformids;
    }

    public void setInitiator(final String initiator) {
        this.initiator = initiator;
    }

    public void setApplicationid(final String applicationid) {
        this.applicationid = applicationid;
    }

    /**
     * Stores the value without checking it against statelabel or state.
     */
    public void setStateint(final Long stateint) {
        this.stateint = stateint;
    }

    public void setStatelabel(final String statelabel) {
        this.statelabel = statelabel;
    }

    public void setAuditornames(final String auditornames) {
        this.auditornames = auditornames;
    }

    public void setLastflowoperation(final String lastflowoperation) {
        this.lastflowoperation = lastflowoperation;
    }

    public void setLastmodifier(final String lastmodifier) {
        this.lastmodifier = lastmodifier;
    }

    public void setDomainid(final String domainid) {
        this.domainid = domainid;
    }

    public void setAuditorlist(final String auditorlist) {
        this.auditorlist = auditorlist;
    }

    public void setCoauditorlist(final String coauditorlist) {
        this.coauditorlist = coauditorlist;
    }

    public void setStatelabelinfo(final String statelabelinfo) {
        this.statelabelinfo = statelabelinfo;
    }

    public void setPrevauditnode(final String prevauditnode) {
        this.prevauditnode = prevauditnode;
    }

    public void setPrevaudituser(final String prevaudituser) {
        this.prevaudituser = prevaudituser;
    }

    public void setOptionitem(final String optionitem) {
        this.optionitem = optionitem;
    }

    public void setSign(final String sign) {
        this.sign = sign;
    }

    public void setKinggridsignature(final String kinggridsignature) {
        this.kinggridsignature = kinggridsignature;
    }

    /**
     * Returns true only when the other object is a BaseEntity that accepts this one through
     * canEqual and every field matches by value. Fields are read through the getters, so a
     * subclass that overrides a getter changes what is compared.
     */
    public boolean equals(final Object o) {
        // Same reference is equal without reading any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof BaseEntity)) {
            return false;
        }
        final BaseEntity other = (BaseEntity) o;
        // Asking the other side keeps equals symmetric: a subclass whose canEqual rejects plain
        // BaseEntity values makes both directions return false.
        if (!other.canEqual(this)) {
            return false;
        }
        // The three numeric wrappers are checked first; after them the remaining fields follow
        // their declaration order.
        Object this$istmp = getIstmp();
        Object other$istmp = other.getIstmp();
        // Two nulls count as equal, while null against any value counts as different; the same
        // pattern repeats for each field below.
        if (this$istmp == null) {
            if (other$istmp != null) {
                return false;
            }
        } else if (!this$istmp.equals(other$istmp)) {
            return false;
        }
        // Long.equals only matches another Long, so versions 3L equals 3L but would not equal an
        // Integer 3.
        Object this$versions = getVersions();
        Object other$versions = other.getVersions();
        if (this$versions == null) {
            if (other$versions != null) {
                return false;
            }
        } else if (!this$versions.equals(other$versions)) {
            return false;
        }
        Object this$stateint = getStateint();
        Object other$stateint = other.getStateint();
        if (this$stateint == null) {
            if (other$stateint != null) {
                return false;
            }
        } else if (!this$stateint.equals(other$stateint)) {
            return false;
        }
        Object this$id = getId();
        Object other$id = other.getId();
        if (this$id == null) {
            if (other$id != null) {
                return false;
            }
        } else if (!this$id.equals(other$id)) {
            return false;
        }
        Object this$parent = getParent();
        Object other$parent = other.getParent();
        if (this$parent == null) {
            if (other$parent != null) {
                return false;
            }
        } else if (!this$parent.equals(other$parent)) {
            return false;
        }
        // Date.equals compares millisecond timestamps, so two distinct Date objects holding the
        // same instant are equal.
        Object this$lastmodified = getLastmodified();
        Object other$lastmodified = other.getLastmodified();
        if (this$lastmodified == null) {
            if (other$lastmodified != null) {
                return false;
            }
        } else if (!this$lastmodified.equals(other$lastmodified)) {
            return false;
        }
        Object this$formname = getFormname();
        Object other$formname = other.getFormname();
        if (this$formname == null) {
            if (other$formname != null) {
                return false;
            }
        } else if (!this$formname.equals(other$formname)) {
            return false;
        }
        Object this$state = getState();
        Object other$state = other.getState();
        if (this$state == null) {
            if (other$state != null) {
                return false;
            }
        } else if (!this$state.equals(other$state)) {
            return false;
        }
        Object this$audituser = getAudituser();
        Object other$audituser = other.getAudituser();
        if (this$audituser == null) {
            if (other$audituser != null) {
                return false;
            }
        } else if (!this$audituser.equals(other$audituser)) {
            return false;
        }
        Object this$auditdate = getAuditdate();
        Object other$auditdate = other.getAuditdate();
        if (this$auditdate == null) {
            if (other$auditdate != null) {
                return false;
            }
        } else if (!this$auditdate.equals(other$auditdate)) {
            return false;
        }
        Object this$author = getAuthor();
        Object other$author = other.getAuthor();
        if (this$author == null) {
            if (other$author != null) {
                return false;
            }
        } else if (!this$author.equals(other$author)) {
            return false;
        }
        Object this$authorUserIndex = getAuthorUserIndex();
        Object other$authorUserIndex = other.getAuthorUserIndex();
        if (this$authorUserIndex == null) {
            if (other$authorUserIndex != null) {
                return false;
            }
        } else if (!this$authorUserIndex.equals(other$authorUserIndex)) {
            return false;
        }
        Object this$authorDeptIndex = getAuthorDeptIndex();
        Object other$authorDeptIndex = other.getAuthorDeptIndex();
        if (this$authorDeptIndex == null) {
            if (other$authorDeptIndex != null) {
                return false;
            }
        } else if (!this$authorDeptIndex.equals(other$authorDeptIndex)) {
            return false;
        }
        Object this$authordeptid = getAuthordeptid();
        Object other$authordeptid = other.getAuthordeptid();
        if (this$authordeptid == null) {
            if (other$authordeptid != null) {
                return false;
            }
        } else if (!this$authordeptid.equals(other$authordeptid)) {
            return false;
        }
        Object this$created = getCreated();
        Object other$created = other.getCreated();
        if (this$created == null) {
            if (other$created != null) {
                return false;
            }
        } else if (!this$created.equals(other$created)) {
            return false;
        }
        Object this$formid = getFormid();
        Object other$formid = other.getFormid();
        if (this$formid == null) {
            if (other$formid != null) {
                return false;
            }
        } else if (!this$formid.equals(other$formid)) {
            return false;
        }
        Object this$subformids = getSubformids();
        Object other$subformids = other.getSubformids();
        if (this$subformids == null) {
            if (other$subformids != null) {
                return false;
            }
        } else if (!this$subformids.equals(other$subformids)) {
            return false;
        }
        Object this$initiator = getInitiator();
        Object other$initiator = other.getInitiator();
        if (this$initiator == null) {
            if (other$initiator != null) {
                return false;
            }
        } else if (!this$initiator.equals(other$initiator)) {
            return false;
        }
        Object this$applicationid = getApplicationid();
        Object other$applicationid = other.getApplicationid();
        if (this$applicationid == null) {
            if (other$applicationid != null) {
                return false;
            }
        } else if (!this$applicationid.equals(other$applicationid)) {
            return false;
        }
        Object this$statelabel = getStatelabel();
        Object other$statelabel = other.getStatelabel();
        if (this$statelabel == null) {
            if (other$statelabel != null) {
                return false;
            }
        } else if (!this$statelabel.equals(other$statelabel)) {
            return false;
        }
        Object this$auditornames = getAuditornames();
        Object other$auditornames = other.getAuditornames();
        if (this$auditornames == null) {
            if (other$auditornames != null) {
                return false;
            }
        } else if (!this$auditornames.equals(other$auditornames)) {
            return false;
        }
        Object this$lastflowoperation = getLastflowoperation();
        Object other$lastflowoperation = other.getLastflowoperation();
        if (this$lastflowoperation == null) {
            if (other$lastflowoperation != null) {
                return false;
            }
        } else if (!this$lastflowoperation.equals(other$lastflowoperation)) {
            return false;
        }
        Object this$lastmodifier = getLastmodifier();
        Object other$lastmodifier = other.getLastmodifier();
        if (this$lastmodifier == null) {
            if (other$lastmodifier != null) {
                return false;
            }
        } else if (!this$lastmodifier.equals(other$lastmodifier)) {
            return false;
        }
        Object this$domainid = getDomainid();
        Object other$domainid = other.getDomainid();
        if (this$domainid == null) {
            if (other$domainid != null) {
                return false;
            }
        } else if (!this$domainid.equals(other$domainid)) {
            return false;
        }
        Object this$auditorlist = getAuditorlist();
        Object other$auditorlist = other.getAuditorlist();
        if (this$auditorlist == null) {
            if (other$auditorlist != null) {
                return false;
            }
        } else if (!this$auditorlist.equals(other$auditorlist)) {
            return false;
        }
        Object this$coauditorlist = getCoauditorlist();
        Object other$coauditorlist = other.getCoauditorlist();
        if (this$coauditorlist == null) {
            if (other$coauditorlist != null) {
                return false;
            }
        } else if (!this$coauditorlist.equals(other$coauditorlist)) {
            return false;
        }
        Object this$statelabelinfo = getStatelabelinfo();
        Object other$statelabelinfo = other.getStatelabelinfo();
        if (this$statelabelinfo == null) {
            if (other$statelabelinfo != null) {
                return false;
            }
        } else if (!this$statelabelinfo.equals(other$statelabelinfo)) {
            return false;
        }
        Object this$prevauditnode = getPrevauditnode();
        Object other$prevauditnode = other.getPrevauditnode();
        if (this$prevauditnode == null) {
            if (other$prevauditnode != null) {
                return false;
            }
        } else if (!this$prevauditnode.equals(other$prevauditnode)) {
            return false;
        }
        Object this$prevaudituser = getPrevaudituser();
        Object other$prevaudituser = other.getPrevaudituser();
        if (this$prevaudituser == null) {
            if (other$prevaudituser != null) {
                return false;
            }
        } else if (!this$prevaudituser.equals(other$prevaudituser)) {
            return false;
        }
        Object this$optionitem = getOptionitem();
        Object other$optionitem = other.getOptionitem();
        if (this$optionitem == null) {
            if (other$optionitem != null) {
                return false;
            }
        } else if (!this$optionitem.equals(other$optionitem)) {
            return false;
        }
        Object this$sign = getSign();
        Object other$sign = other.getSign();
        if (this$sign == null) {
            if (other$sign != null) {
                return false;
            }
        } else if (!this$sign.equals(other$sign)) {
            return false;
        }
        Object this$kinggridsignature = getKinggridsignature();
        Object other$kinggridsignature = other.getKinggridsignature();
        // The last field folds the null check and value check into one expression: both null gives
        // true, one null gives false, otherwise the result of equals.
        return !(this$kinggridsignature == null ? other$kinggridsignature != null : !this$kinggridsignature.equals(other$kinggridsignature));
    }

    /**
     * Any BaseEntity or subclass instance passes; a subclass with extra fields can override this
     * to refuse comparison with plain BaseEntity objects.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BaseEntity;
    }

    /**
     * Combines the same fields that equals compares, so equal instances always produce the same
     * hash.
     */
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for a
        // null field; int overflow wraps silently, which is harmless for hashing.
        int PRIME = 59;
        int result = 1;
        Object $istmp = getIstmp();
        // Worked example with every field null: the first step gives 1 * 59 + 43 = 102, and the
        // second gives 102 * 59 + 43 = 6061; the later steps continue the same way and wrap
        // around.
        result = result * PRIME + ($istmp == null ? 43 : $istmp.hashCode());
        Object $versions = getVersions();
        result = result * PRIME + ($versions == null ? 43 : $versions.hashCode());
        Object $stateint = getStateint();
        result = result * PRIME + ($stateint == null ? 43 : $stateint.hashCode());
        Object $id = getId();
        // String.hashCode depends only on the characters, so two entities with the same id text
        // get the same contribution here.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $parent = getParent();
        result = result * PRIME + ($parent == null ? 43 : $parent.hashCode());
        Object $lastmodified = getLastmodified();
        // Date.hashCode is derived from its timestamp, so mutating a stored Date changes this
        // entity's hash.
        result = result * PRIME + ($lastmodified == null ? 43 : $lastmodified.hashCode());
        Object $formname = getFormname();
        result = result * PRIME + ($formname == null ? 43 : $formname.hashCode());
        Object $state = getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        Object $audituser = getAudituser();
        result = result * PRIME + ($audituser == null ? 43 : $audituser.hashCode());
        Object $auditdate = getAuditdate();
        result = result * PRIME + ($auditdate == null ? 43 : $auditdate.hashCode());
        Object $author = getAuthor();
        result = result * PRIME + ($author == null ? 43 : $author.hashCode());
        Object $authorUserIndex = getAuthorUserIndex();
        result = result * PRIME + ($authorUserIndex == null ? 43 : $authorUserIndex.hashCode());
        Object $authorDeptIndex = getAuthorDeptIndex();
        result = result * PRIME + ($authorDeptIndex == null ? 43 : $authorDeptIndex.hashCode());
        Object $authordeptid = getAuthordeptid();
        result = result * PRIME + ($authordeptid == null ? 43 : $authordeptid.hashCode());
        Object $created = getCreated();
        result = result * PRIME + ($created == null ? 43 : $created.hashCode());
        Object $formid = getFormid();
        result = result * PRIME + ($formid == null ? 43 : $formid.hashCode());
        Object $subformids = getSubformids();
        result = result * PRIME + ($subformids == null ? 43 : $subformids.hashCode());
        Object $initiator = getInitiator();
        result = result * PRIME + ($initiator == null ? 43 : $initiator.hashCode());
        Object $applicationid = getApplicationid();
        result = result * PRIME + ($applicationid == null ? 43 : $applicationid.hashCode());
        Object $statelabel = getStatelabel();
        result = result * PRIME + ($statelabel == null ? 43 : $statelabel.hashCode());
        Object $auditornames = getAuditornames();
        result = result * PRIME + ($auditornames == null ? 43 : $auditornames.hashCode());
        Object $lastflowoperation = getLastflowoperation();
        result = result * PRIME + ($lastflowoperation == null ? 43 : $lastflowoperation.hashCode());
        Object $lastmodifier = getLastmodifier();
        result = result * PRIME + ($lastmodifier == null ? 43 : $lastmodifier.hashCode());
        Object $domainid = getDomainid();
        result = result * PRIME + ($domainid == null ? 43 : $domainid.hashCode());
        Object $auditorlist = getAuditorlist();
        result = result * PRIME + ($auditorlist == null ? 43 : $auditorlist.hashCode());
        Object $coauditorlist = getCoauditorlist();
        result = result * PRIME + ($coauditorlist == null ? 43 : $coauditorlist.hashCode());
        Object $statelabelinfo = getStatelabelinfo();
        result = result * PRIME + ($statelabelinfo == null ? 43 : $statelabelinfo.hashCode());
        Object $prevauditnode = getPrevauditnode();
        result = result * PRIME + ($prevauditnode == null ? 43 : $prevauditnode.hashCode());
        Object $prevaudituser = getPrevaudituser();
        result = result * PRIME + ($prevaudituser == null ? 43 : $prevaudituser.hashCode());
        Object $optionitem = getOptionitem();
        result = result * PRIME + ($optionitem == null ? 43 : $optionitem.hashCode());
        Object $sign = getSign();
        result = result * PRIME + ($sign == null ? 43 : $sign.hashCode());
        Object $kinggridsignature = getKinggridsignature();
        result = result * PRIME + ($kinggridsignature == null ? 43 : $kinggridsignature.hashCode());
        // The result depends on every mutable field, so changing any field after insertion into a
        // hash-based collection makes the entry hard to find again.
        return result;
    }

    /**
     * Prints every field in declaration order, which differs from the order equals uses; null
     * fields print as null and dates use Date.toString. The signature fields are printed in full,
     * so the output can be long.
     */
    public String toString() {
        return "BaseEntity(id=" + getId() + ", parent=" + getParent() + ", lastmodified=" + getLastmodified() + ", formname=" + getFormname() + ", state=" + getState() + ", audituser=" + getAudituser() + ", auditdate=" + getAuditdate() + ", author=" + getAuthor() + ", authorUserIndex=" + getAuthorUserIndex() + ", authorDeptIndex=" + getAuthorDeptIndex() + ", authordeptid=" + getAuthordeptid() + ", created=" + getCreated() + ", formid=" + getFormid() + ", istmp=" + getIstmp() + ", versions=" + getVersions() + ", subformids=" + getSubformids() + ", initiator=" + getInitiator() + ", applicationid=" + getApplicationid() + ", stateint=" + getStateint() + ", statelabel=" + getStatelabel() + ", auditornames=" + getAuditornames() + ", lastflowoperation=" + getLastflowoperation() + ", lastmodifier=" + getLastmodifier() + ", domainid=" + getDomainid() + ", auditorlist=" + getAuditorlist() + ", coauditorlist=" + getCoauditorlist() + ", statelabelinfo=" + getStatelabelinfo() + ", prevauditnode=" + getPrevauditnode() + ", prevaudituser=" + getPrevaudituser() + ", optionitem=" + getOptionitem() + ", sign=" + getSign() + ", kinggridsignature=" + getKinggridsignature() + ")";
    }
}
