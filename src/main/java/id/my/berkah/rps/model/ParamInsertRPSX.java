/*
 * Holds every field of an RPS X insert: the business unit, resource, responsibility and user ids,
 * the SIM numbers and codes, and the application details have setters only, while persoId,
 * persoNumber, persoDate, createdBy, productCode, outError and outMessage have both getters and
 * setters. Ids use BigInteger and persoDate a java.util.Date; the rest is text apart from the int
 * error code.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;
import java.util.Date;

/** Parameter Bean
 * Insert RPS X
 * */
public class ParamInsertRPSX {

	/**
	 * BigInteger ids are not limited to the range of long and stay null until set.
	 */
	BigInteger buId;
	BigInteger resourceId;
	BigInteger responsibilityId;
	BigInteger userId;
	String serialNo;
	String msisdn;
	String msisdnX;
	String imsi;
	String iccid;
	String aki;
	/**
	 * PIN and PUK codes are kept as text, so leading zeros survive.
	 */
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	String simType;
	String applicationName;
	String dllName;
	String version;
	String profile;
	/**
	 * Has a getter as well as a setter, so its value can be read back, unlike the ids above.
	 */
	BigInteger persoId;
	String persoNumber;
	/**
	 * java.util.Date, which carries both date and time; null until setPersoDate.
	 */
	Date persoDate;
	BigInteger createdBy;
	String productCode;
	/**
	 * Starts at 0 since an int field cannot be null; outMessage starts null.
	 */
	int outError;
	String outMessage;
	
	public void setBuId(BigInteger buId) {
		this.buId = buId;
	}
	public void setResourceId(BigInteger resourceId) {
		this.resourceId = resourceId;
	}
	public void setResponsibilityId(BigInteger responsibilityId) {
		this.responsibilityId = responsibilityId;
	}
	public void setUserId(BigInteger userId) {
		this.userId = userId;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public void setMsisdnX(String msisdnX) {
		this.msisdnX = msisdnX;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}
	public void setAki(String aki) {
		this.aki = aki;
	}
	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}
	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}
	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}
	public void setPuk2(String puk2) {
		this.puk2 = puk2;
	}
	public void setSimType(String simType) {
		this.simType = simType;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public void setDllName(String dllName) {
		this.dllName = dllName;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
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
	public Date getPersoDate() {
		return persoDate;
	}
	public void setPersoDate(Date persoDate) {
		this.persoDate = persoDate;
	}
	public BigInteger getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(BigInteger createdBy) {
		this.createdBy = createdBy;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}

}
