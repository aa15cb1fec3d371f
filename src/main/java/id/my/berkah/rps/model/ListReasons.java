/*
 * Carries one reason as a code and the name shown for it, each in a text field with a getter and
 * setter.
 */
package id.my.berkah.rps.model;

/** List Reasons */
public class ListReasons {

	String reasonCode;
	String reasonName;
	
	public String getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	public String getReasonName() {
		return reasonName;
	}
	public void setReasonName(String reasonName) {
		this.reasonName = reasonName;
	}

}
