/*
 * Holds a user id, a transport key and an OP key as input, and an error code and message as
 * output; the inputs have only setters, while the outputs have getters and setters.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Transport Key and OP Key
 * */
public class ParamTransportKey {

	String userId;
	String transKey;
	String opKey;
	int outError;
	String outMessage;
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setTransKey(String transKey) {
		this.transKey = transKey;
	}
	public void setOpKey(String opKey) {
		this.opKey = opKey;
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
