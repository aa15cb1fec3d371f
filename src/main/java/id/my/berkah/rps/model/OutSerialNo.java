/*
 * Result bean for the serial number lookup. It carries the SIM type and its name, the dll name,
 * version and profile, the vendor and application names, and the subscriber code and type, plus a
 * message and an error code. Every value is a string except outError, which is an int.
 */
package id.my.berkah.rps.model;

/**
 * Get Serial Number
 *  -- Model
 * */

public class OutSerialNo {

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
	/**
	 * outError starts at 0, so a bean that was never filled still reads as 0 rather than null.
	 */
	int outError;
	
	public void setSimType(String simType){
		this.simType = simType;
	}
	public String getSimType() {
		return simType;
	}
	public void setSimTypeName(String simTypeName){
		this.simTypeName = simTypeName;
	}
	public String getSimTypeName() {
		return simTypeName;
	}
	public void setVendorName(String vendorName){
		this.vendorName = vendorName;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void  setDllName(String dllName){
		this.dllName = dllName;
	}
	public String getDllName() {
		return dllName;
	}
	public void setVersion(String version){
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
	public void setApplicationName(String applicationName){
		this.applicationName = applicationName;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setSubscriberCode(String subscriberCode){
		this.subscriberCode = subscriberCode;
	}
	public String getSubscriberCode() {
		return subscriberCode;
	}
	public void setSubscriberType(String subscriberType){
		this.subscriberType = subscriberType;
	}
	public String getSubscriberType() {
		return subscriberType;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	/**
	 * The pair is named getOutMessages and setOutMessages while the field is outMessage, so bean
	 * mapping by property name uses outMessages.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	
}
