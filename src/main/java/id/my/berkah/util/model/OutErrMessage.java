package id.my.berkah.util.model;

/** Output Bean
 * Error code and message of a procedure call
 * */
public class OutErrMessage {

	int outError;
	String outMessages;
	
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
