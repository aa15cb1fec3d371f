/*
 * Pairs a reason code with its name. The fields have package access, so code in the same package
 * can bypass the getters and setters.
 */
package id.my.berkah.rps.lov.model;

public class Reason {

	String reasonCode;
	String reasonName;
	
	public Reason(){
	}
	
	public Reason(String reasonCode,String reasonName){
		this.reasonCode=reasonCode;
		this.reasonName=reasonName;
	}
	
	public void setReasonCode(String reasonCode){
		this.reasonCode=reasonCode;
	}
	public String getReasonCode(){
		return reasonCode;
	}
	
	public void setReasonName(String reasonName){
		this.reasonName=reasonName;
	}
	public String getReasonName(){
		return reasonName;
	}
	
	
}
