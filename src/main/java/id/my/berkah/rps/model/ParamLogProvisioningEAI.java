/*
 * A mutable holder for three text values, category, persoId and message, each null until set. Here
 * persoId is a String, whereas ParamInsertRPS holds it as a BigInteger, so moving it between the
 * two needs a conversion.
 */
package id.my.berkah.rps.model;

public class ParamLogProvisioningEAI {

	String category;
	String persoId;
	String message;
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getPersoId() {
		return persoId;
	}
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	
	
	
}
