/*
 * Holds an MSISDN and an MSISDN X, which have setters only, with an int error code and message
 * that have getters and setters.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Release Booked MSISDN
 * */
public class ParamReleaseBook {

	String msisdn;
	String msisdnx;
	/**
	 * Starts at 0 until set.
	 */
	int outError;
	String outMessage;
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public void setMsisdnx(String msisdnx) {
		this.msisdnx = msisdnx;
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
