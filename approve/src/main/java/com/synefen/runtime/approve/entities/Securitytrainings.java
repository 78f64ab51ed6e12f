/*
 * Holds one application record as a plain bean: audit status and rejection reason, company
 * details, legal representative contacts, training-organization details and attached file
 * references. All fields are Strings except area, vehicle and gun counts and registered capital,
 * which are BigDecimal, so callers parse or format those values themselves.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, toString, equals and hashCode at compile time; by default
 * equals and hashCode compare only the fields declared here, not those inherited from BaseEntity.
 */
@Data
public class Securitytrainings extends BaseEntity {
    /**
     * A fixed serialization id means an added field does not change it; changing the id makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
  /**
   * 审核状态
   */
  private String auditstatus;
  /**
   * 申报表名称
   */
  private String tlkformname;
  /**
   * 地市
   */
  private String region;
  /**
   * 公安单位地址
   */
  private String officepoliceaddress;
  /**
   * 公安地址区域ID
   */
  private String officepoliceaddressid;
  /**
   * 公安单位属地编号
   */
  private String officepoliceidindex;
  /**
   * 企业名称
   */
  private String companyname;
  /**
   * 企业类型
   */
  private String companytype;
  /**
   * 地址
   */
  private String address;
  /**
   * 邮政编码
   */
  private String zipcode;
  /**
   * 企业性质
   */
  private String propertyrights;
  /**
   * 企业营业面积（m²）
   */
  private BigDecimal housingarea;
  /**
   * 服务许可证编号
   */
  private String servicelicenseno;
  /**
   * 营业执照编号
   */
  private String businesslicenseno;
  /**
   * 批复文件
   */
  private String approvalpaper;
  /**
   * 保安车辆配备数量（辆）
   */
  private BigDecimal carnums;
  /**
   * 枪支配备总量（支）
   */
  private BigDecimal gunnums;
  /**
   * 企业法人信息
   */
  private String legalname;
  /**
   * 企业法人信息
   */
  private String legalcardnumber;
  /**
   * 企业法人信息
   */
  private String legalphone;
  /**
   * 域名id
   */
  private String domainId;
  /**
   * 机构名称
   */
  private String organizationname;
  /**
   * 机构地址
   */
  private String organizationaddress;
  /**
   * 邮政编码
   */
  private String organizationzipcode;
  /**
   * 开展培训规模
   */
  private String trainingscale;
  /**
   * 开展培训内容
   */
  private String trainingcontent;
  /**
   * 机构法人信息
   */
  private String organizationlegalname;
  /**
   * 机构法人身份证
   */
  private String organizationlegalcardnumber;
  /**
   * 机构法人信息
   */
  private String organizationlegalphone;
  /**
   * 模板资料压缩包文件
   */
  private String templaterarfile;
  /**
   * 驳回原因说明
   */
  private String rejectreason;
  /**
   * 经营范围许可证
   */
  private String permit;
  /**
   * 经营范围类别
   */
  private String businessscope;
  /**
   * 注册资本
   */
  private BigDecimal registeredcapital;
}
