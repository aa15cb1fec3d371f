/*
 * A mutable bean with the same serial number, sim type, vendor, dll, version, profile and
 * application fields as ParamSerialNo, but without persoId or any subscriber data. Setters store
 * values as given with no checks. Strings start as null and outError starts at 0.
 */
package id.my.berkah.rps.model;

public class ParamSerialNoX {

	
	String serialNo;
	String simType;
	String simTypeName;
	String dllName;
	String version;
	String profile;
	String vendorName;
	String applicationName;
	String outMessage;
	/**
	 * outError is a primitive int, so it can never be null and reads 0 until it is set.
	 */
	int outError;
	
	
	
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
	public int getOutError() {
		return outError;
	}
	public void setOutError(int error) {
		this.outError = error;
	}
	/**
	 * The accessors here are singular, so the bean property is outMessage. ParamSerialNo exposes
	 * the same field as outMessages, so copying by property name between the two will miss it.
	 */
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	
	
	

}
