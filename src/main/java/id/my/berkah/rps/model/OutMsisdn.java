/*
 * Result bean for the msisdn lookup. It holds the old IMSI, ICCID and serial number alongside
 * IMSI, ICCID, PIN, PUK and aki strings, the product type, the upload resource and NDC detail ids,
 * a store status, and a message and an error code. It has no logic: each field has exactly one
 * getter and one setter.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/**
 * Get Msisdn 
 *  -- Model
 * */

public class OutMsisdn {

	/**
	 * The old-prefixed fields and their unprefixed counterparts are separate values, and setting
	 * one never changes the other.
	 */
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
	String outMessage;
	
	/**
	 * The BigInteger ids read as null until set.
	 */
	BigInteger uploadResourceId;
	BigInteger ndcDtlId;
	/**
	 * outError and toStoreStatus are primitive ints and read as 0 until set.
	 */
	int outError;
	int toStoreStatus;
	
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
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	/**
	 * The accessors use the plural name outMessages although the field is outMessage, so bean
	 * mapping by property name uses outMessages.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}

	
}
