/*
 * A mutable bean whose fields, apart from buCode and salesId, all exist with the same names and
 * types in ParamInsertRPS. It has no logic: each setter overwrites one field and each getter
 * returns it. Object fields start as null, and the two ints, outError and toStoreStatus, start at
 * 0. Values can be copied field by field between this class and ParamInsertRPS, but the accessor
 * names differ for the hlr map description.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

public class ParamMsisdn {
	String msisdn;
	/**
	 * The accessors here are named HlrMapDesc, matching the field, so the bean property is
	 * hlrMapDesc. In ParamInsertRPS it is hlrMapDec, so copying by property name will not pair the
	 * two.
	 */
	String hlrMapDesc;
	String persoType;
	String persoTypeName;
	String serialNo;
	String applicationName;
	String subscriberType;
	/**
	 * buCode is a String. ParamInsertRPS has no buCode, only a BigInteger buId, so this value has
	 * no direct counterpart there.
	 */
	String buCode;
	String oldImsi;
	String oldIccid;
	String oldSerialNo;
	String productType;
	String imsi;
	String iccid;
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	String aki;
	
	/**
	 * salesId has no counterpart in ParamInsertRPS, so any copy into that class drops it.
	 */
	BigInteger salesId;
	BigInteger hlrMapId;
	
	String outMessage;
	/**
	 * outError is a primitive int that defaults to 0, so a fresh instance reads 0 before anything
	 * sets it.
	 */
	int outError;
	
	BigInteger userId;
	BigInteger uploadResourceId;
	BigInteger ndcDtlId;
	int toStoreStatus;
	
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getHlrMapDesc() {
		return hlrMapDesc;
	}
	public void setHlrMapDesc(String hlrMapDesc) {
		this.hlrMapDesc = hlrMapDesc;
	}
	public String getPersoType() {
		return persoType;
	}
	public void setPersoType(String persoType) {
		this.persoType = persoType;
	}
	public String getPersoTypeName() {
		return persoTypeName;
	}
	public void setPersoTypeName(String persoTypeName) {
		this.persoTypeName = persoTypeName;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getSubscriberType() {
		return subscriberType;
	}
	public void setSubscriberType(String subscriberType) {
		this.subscriberType = subscriberType;
	}
	public String getBuCode() {
		return buCode;
	}
	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}
	public String getOldImsi() {
		return oldImsi;
	}
	public void setOldImsi(String oldImsi) {
		this.oldImsi = oldImsi;
	}
	public String getOldIccid() {
		return oldIccid;
	}
	public void setOldIccid(String oldIccid) {
		this.oldIccid = oldIccid;
	}
	public String getOldSerialNo() {
		return oldSerialNo;
	}
	public void setOldSerialNo(String oldSerialNo) {
		this.oldSerialNo = oldSerialNo;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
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
	public String getAki() {
		return aki;
	}
	public void setAki(String aki) {
		this.aki = aki;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int error) {
		this.outError = error;
	}
	/**
	 * The accessor names are plural while the field is singular, so the bean property is
	 * outMessages, as in ParamInsertRPS.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	/**
	 * The lowercase s in getsalesId and setsalesId still gives the bean property salesId. Java
	 * callers, however, must spell the methods exactly as written.
	 */
	public BigInteger getsalesId() {
		return salesId;
	}
	public void setsalesId(BigInteger salesId) {
		this.salesId = salesId;
	}
	public BigInteger getHlrMapId() {
		return hlrMapId;
	}
	public void setHlrMapId(BigInteger hlrMapId) {
		this.hlrMapId = hlrMapId;
	}
	public BigInteger getUserId() {
		return userId;
	}
	public void setUserId(BigInteger userId) {
		this.userId = userId;
	}
	public BigInteger getUploadResourceId() {
		return uploadResourceId;
	}
	public void setUploadResourceId(BigInteger uploadResourceId) {
		this.uploadResourceId = uploadResourceId;
	}
	public BigInteger getNdcDtlId() {
		return ndcDtlId;
	}
	public void setNdcDtlId(BigInteger ndcDtlId) {
		this.ndcDtlId = ndcDtlId;
	}
	public int getToStoreStatus() {
		return toStoreStatus;
	}
	public void setToStoreStatus(int toStoreStatus) {
		this.toStoreStatus = toStoreStatus;
	}
	
}
