/*
 * Parameter bean for the 4G enable call. It holds the perso id as a string and an int flag, plus a
 * message and an error code.
 */
package id.my.berkah.rps.model;

public class ParamEnable4G {

	String persoId;
	int enable4G;
	
	String outMessage;
	int outError;
	
	public String getPersoId() {
		return persoId;
	}
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}
	public int getEnable4G() {
		return enable4G;
	}
	/**
	 * The field is assigned without "this." because the parameter is spelled enable4g and does not
	 * shadow enable4G.
	 */
	public void setEnable4G(int enable4g) {
		enable4G = enable4g;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	
	
	
	
}
