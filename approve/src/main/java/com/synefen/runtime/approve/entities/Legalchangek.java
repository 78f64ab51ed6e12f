/*
 * Holds one application to change a company's legal representative: the company details, the
 * current representative, the proposed replacement with a list of resume entries, and the audit
 * status and rejection reason. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, and inherits the rest from BaseEntity. By default, the generated equals and hashCode
 * compare only the fields declared here, not those of BaseEntity.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
* 法人主要负责人变更申请
*/
@Data
public class Legalchangek extends BaseEntity{
	/**
	 * If this class is serialized through BaseEntity, Java compares this value when reading the
	 * data back. Changing it makes instances written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 审核状态
	 */
	private java.lang.String auditstatus;

	/**
	 * 申报讲义表名称
	 */
	private java.lang.String tlkformname;

	/**
	 * 企业所属地
	 */
	private java.lang.String region;

	/**
	 * 企业所属地（分割后区划信息）
	 */
	private java.lang.String officepoliceaddress;

	/**
	 * 企业所属地ID
	 */
	private java.lang.String officepoliceaddressid;

	/**
	 * 所属分局
	 */
	private java.lang.String officepoliceidindex;

	/**
	 * 企业名称
	 */
	private java.lang.String companyname;

	/**
	 * 企业地址
	 */
	private java.lang.String address;

	/**
	 * 企业培训合格证号
	 */
	private java.lang.String securitytrainpermitno;

	/**
	 * 法定代表人姓名
	 */
	private java.lang.String legalname;

	/**
	 * 法定代表人性别
	 */
	private java.lang.String legalsex;

	/**
	 * 任职开始时间
	 */
	private java.util.Date officestarttime;

	/**
	 * 任职截止时间
	 */
	private java.util.Date officeendtime;

	/**
	 * 证件类型
	 */
	private java.lang.String legaltype;

	/**
	 * 证件号
	 */
	private java.lang.String legalcardnumber;

	/**
	 * 拟任职法定代表人姓名
	 */
	private java.lang.String appointmentlegalname;

	/**
	 * 拟任职法定代表人性别
	 */
	private java.lang.String appointmentlegalsex;

	/**
	 * 拟任职法定代表人出生年月
	 */
	private java.util.Date appointmentlegalbirth;

	/**
	 * 拟任职法定代表人国籍
	 */
	private java.lang.String appointmentlegalnationality;

	/**
	 * 拟任职法定代表人学历
	 */
	private java.lang.String appointmentlegalculture;

	/**
	 * 拟任职法定代表人电话
	 */
	private java.lang.String appointmentlegalphone;

	/**
	 * 拟任职法定代表人证件类型
	 */
	private java.lang.String appointmentlegaltype;

	/**
	 * 拟任职法定代表人证件号
	 */
	private java.lang.String appointmentlegalcardnumber;

	/**
	 * 发证日期
	 */
	private java.util.Date originalissuingdate;

	/**
	 * 附件
	 */
	private java.lang.String file;

	/**
	 * 驳回原因
	 */
	private String rejectreason;

	/**
	 * 所属域
	 */
	private java.lang.String domainId;

	/**
	 * 单证
	 */
	private java.lang.String permit;
	
	/**
	 * 简历
	 */
	private List<Resume> resumes;
}
