/*
 * Holds one perso record row: its id, number and date, a business unit (id, code, description),
 * the card's serial number and SIM data, the resource it draws on, its status, product and
 * application details, SIM type, creator and provisioning status name. Each field is a plain value
 * with a getter and setter, with no checks and no defaults beyond Java's null.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;
import java.util.Date;

/** Row bean of one flexi perso record */
public class tcrps105tx {

	/**
	 * The record id is BigInteger, the same type as the persoId of ParamUpdateRPS, so a row's id
	 * can be passed to it unchanged.
	 */
	BigInteger persoId;
	String persoNumber;
	Date persoDate;
	/**
	 * buId, buCode and buDescription are the same three kinds of value that ParameterGlobal keeps
	 * in slots 5 to 7 for the signed-in user.
	 */
	BigInteger buId;
	String buCode;
	String buDescription;
	String serialNo;
	String msisdn;
	/**
	 * Kept beside msisdn as a separate value; ParamResourceX filters resource lists by a value of
	 * the same name.
	 */
	String msisdnx;
	String imsi;
	String iccid;
	String aki;
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	BigInteger resourceId;
	/**
	 * status holds the code and statusName its display text; simType and simTypeName below follow
	 * the same code and name pairing.
	 */
	String status;
	String statusName;
	String productCode;
	String applicationName;
	String dllName;
	String version;
	String profile;
	String simType;
	String simTypeName;
	/**
	 * createdBy is text here, while ParamUpdateRPS takes its createdBy as a BigInteger, so it has
	 * to be converted before being passed there.
	 */
	String createdBy;
	String provisioningStatusName;
	
	public BigInteger getPersoId() {
		return persoId;
	}
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}
	public String getPersoNumber() {
		return persoNumber;
	}
	public void setPersoNumber(String persoNumber) {
		this.persoNumber = persoNumber;
	}
	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this row's date
	 * too.
	 */
	public Date getPersoDate() {
		return persoDate;
	}
	public void setPersoDate(Date persoDate) {
		this.persoDate = persoDate;
	}
	public BigInteger getBuId() {
		return buId;
	}
	public void setBuId(BigInteger buId) {
		this.buId = buId;
	}
	public String getBuCode() {
		return buCode;
	}
	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}
	public String getBuDescription() {
		return buDescription;
	}
	public void setBuDescription(String buDescription) {
		this.buDescription = buDescription;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getMsisdnx() {
		return msisdnx;
	}
	public void setMsisdnx(String msisdnx) {
		this.msisdnx = msisdnx;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getIccid() {
		return iccid;
	}
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}
	public String getAki() {
		return aki;
	}
	public void setAki(String aki) {
		this.aki = aki;
	}
	public String getPin1() {
		return pin1;
	}
	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}
	public String getPin2() {
		return pin2;
	}
	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}
	public String getPuk1() {
		return puk1;
	}
	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}
	public String getPuk2() {
		return puk2;
	}
	public void setPuk2(String puk2) {
		this.puk2 = puk2;
	}
	public BigInteger getResourceId() {
		return resourceId;
	}
	public void setResourceId(BigInteger resourceId) {
		this.resourceId = resourceId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getDllName() {
		return dllName;
	}
	public void setDllName(String dllName) {
		this.dllName = dllName;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public String getSimType() {
		return simType;
	}
	public void setSimType(String simType) {
		this.simType = simType;
	}
	public String getSimTypeName() {
		return simTypeName;
	}
	public void setSimTypeName(String simTypeName) {
		this.simTypeName = simTypeName;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public String getProvisioningStatusName() {
		return provisioningStatusName;
	}
	public void setProvisioningStatusName(String provisioningStatusName) {
		this.provisioningStatusName = provisioningStatusName;
	}

}
