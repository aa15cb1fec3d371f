/*
 * Holds an address and an XML text with an int error code and message, each field having a getter
 * and setter.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Refresh Network
 * */
public class ParamRefreshNetwork {

	String outAddress;
	String outXML;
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
	public String getOutXML() {
		return outXML;
	}
	public void setOutXML(String outXML) {
		this.outXML = outXML;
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
