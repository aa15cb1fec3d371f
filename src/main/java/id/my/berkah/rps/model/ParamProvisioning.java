/*
 * Holds an address, a user and a password with an int error code and message, each with a getter
 * and setter; no field here has only a setter, unlike most sibling beans.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Provisioning address and login
 * */
public class ParamProvisioning {

	String outAddress;
	String outUser;
	String outPassword;
	/**
	 * Starts at 0, as an int field cannot be null.
	 */
	int outError;
	String outMessage;
	
	public String getOutAddress() {
		return outAddress;
	}
	public void setOutAddress(String outAddress) {
		this.outAddress = outAddress;
	}
	public String getOutUser() {
		return outUser;
	}
	public void setOutUser(String outUser) {
		this.outUser = outUser;
	}
	public String getOutPassword() {
		return outPassword;
	}
	public void setOutPassword(String outPassword) {
		this.outPassword = outPassword;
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
