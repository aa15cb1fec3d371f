/*
 * Holds one business unit row as id, code and description strings, set through the three-argument
 * constructor or the setters. The no-argument constructor leaves all three null.
 */
package id.my.berkah.rps.lov.model;

public class BusinessUnits {

	private String buId;
	private String buCode;
	private String buDescription;
	
	public BusinessUnits(){
	}
	
	public BusinessUnits(String buId,String buCode, String buDescription){
		this.buId = buId;
		this.buCode = buCode;
		this.buDescription = buDescription;
	}
	
	public void setBuId(String buId){
		this.buId=buId;
	}
	public String getBuId(){
		return buId;
	}
	
	public void setBuCode(String buCode){
		this.buCode=buCode;
	}
	public String getBuCode(){
		return buCode;
	}
	
	public void setBuDescription(String buDescription){
		this.buDescription=buDescription;
	}
	public String getBuDescription(){
		return buDescription;
	}
	
}
