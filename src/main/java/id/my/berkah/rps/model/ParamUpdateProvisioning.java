/*
 * Holds a perso id and module as input to a provisioning-status update, and the status, status
 * name, error and message as values that can also be read back.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Update Provisioning Status
 * */
public class ParamUpdateProvisioning {

	String persoId;
	String module;
	String provisioningStatus;
	String provisioningStatusName;
	/**
	 * The error is kept as a String here, unlike the int outError of ParamTransportKey and
	 * ParamUpdateRPS.
	 */
	String outError;
	String outMessage;
	
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public String getProvisioningStatus() {
		return provisioningStatus;
	}
	/**
	 * This setter, not one named setProvisioningStatus, writes the field that
	 * getProvisioningStatus returns.
	 */
	public void setpPovisioningStatus(String provisioningStatus) {
		this.provisioningStatus = provisioningStatus;
	}
	public String getProvisioningStatusName() {
		return provisioningStatusName;
	}
	public void setProvisioningStatusName(String provisioningStatusName) {
		this.provisioningStatusName = provisioningStatusName;
	}
	public String getOutError() {
		return outError;
	}
	public void setOutError(String outError) {
		this.outError = outError;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}

}
