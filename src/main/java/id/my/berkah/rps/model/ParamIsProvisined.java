/*
 * Holds a perso id, which has only a setter, and an error code and message; unlike the sibling
 * beans, outError here is text, not int.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Is Provisioned
 * */
public class ParamIsProvisined {

	String persoId;
	String outError;
	String outMessage;
	
	public void setPersoId(String persoId) {
		this.persoId = persoId;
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
