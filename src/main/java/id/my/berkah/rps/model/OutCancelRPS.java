/*
 * Holds the result of a cancel: a status code and name, which can be set but have no getter here,
 * plus an int error code and message that have both.
 */
package id.my.berkah.rps.model;

/** Output Bean
 * Cancel RPS
 * */
public class OutCancelRPS {

	String status;
	String statusName;
	int outError;
	String outMessages;
	
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessages() {
		return outMessages;
	}
	public void setOutMessages(String outMessages) {
		this.outMessages = outMessages;
	}

}
