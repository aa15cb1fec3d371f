/*
 * A mutable bean that pairs a BigInteger persoId and a serial number with sim type, vendor, dll,
 * version, profile, application and subscriber text, plus the outError and outMessage slots.
 * Compared with ParamSerialNoX it adds persoId, subscriberCode and subscriberType, and it exposes
 * the message as outMessages instead of outMessage. Setters store values without any checks;
 * object fields start as null and outError starts at 0.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

public class ParamSerialNo {
	
	/**
	 * persoId is a BigInteger here but a String in ParamLogProvisioningEAI and
	 * ParamXmlEAIProvisioning. Moving it between those classes needs an explicit conversion, and
	 * that conversion must handle non-numeric text.
	 */
	BigInteger persoId;
	String serialNo;
	String simType;
	String simTypeName;
	String dllName;
	String version;
	String profile;
	String vendorName;
	
	String applicationName;
	String subscriberCode;
	String subscriberType;
	
	String outMessage;
	int outError;
	
	
	
	public BigInteger getPersoId() {
		return persoId;
	}
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}


	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public void setSimType(String simType) {
		this.simType = simType;
	}
	public String getSimType() {
		return simType;
	}
	public void setSimTypeName(String simTypeName) {
		this.simTypeName = simTypeName;
	}
	public String getSimTypeName() {
		return simTypeName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setDllName(String dllName) {
		this.dllName = dllName;
	}
	public String getDllName() {
		return dllName;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return version;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getApplicationName() {
		return applicationName;
	}
	/**
	 * outError is a primitive, so it reads 0 until setOutError is called.
	 */
	public int getOutError() {
		return outError;
	}
	public void setSubscriberCode(String subscriberCode) {
		this.subscriberCode = subscriberCode;
	}
	public String getSubscriberCode() {
		return subscriberCode;
	}
	public void setSubscriberType(String subscriberType) {
		this.subscriberType = subscriberType;
	}
	public String getSubscriberType() {
		return subscriberType;
	}
	public void setOutError(int error) {
		this.outError = error;
	}
	/**
	 * The accessor names are plural over a singular field, so the bean property is outMessages.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	
	

}
