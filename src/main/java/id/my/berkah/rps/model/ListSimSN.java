/*
 * Carries one SIM serial number with its type code and type name, the vendor name and the
 * application name, all as text with a getter and setter each.
 */
package id.my.berkah.rps.model;

/** List SIM Serial Number */
public class ListSimSN {

	String serialNo;
	/**
	 * Code kept beside simTypeName, so the raw type and its label travel together.
	 */
	String simType;
	String simTypeName;
	String vendorName;
	String applicationName;
	
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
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
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

}
