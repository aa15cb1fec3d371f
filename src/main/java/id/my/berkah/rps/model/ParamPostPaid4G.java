/*
 * Holds a perso id, which has only a setter, with an int error code and message that both have
 * getters and setters.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Is PostPaid 4G
 * */
public class ParamPostPaid4G {

	String persoId;
	int outError;
	String outMessage;
	
	public void setPersoId(String persoId) {
		this.persoId = persoId;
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
