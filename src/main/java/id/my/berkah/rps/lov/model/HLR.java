/*
 * Pairs a description with an HLR map id, both kept as strings. The fields have package access, so
 * code in the same package can also read them directly.
 */
package id.my.berkah.rps.lov.model;

public class HLR {

	String description;
	String hlrMapId;
	
	public HLR(){
	}
	
	public HLR(String description,String hlrMapId){
		this.description=description;
		this.hlrMapId = hlrMapId;
	}
	
	public void setDescription(String description){
		this.description=description;
	}
	public String getDescription(){
		return description;
	}
	
	public void setHlrMapId(String hlrMapId){
		this.hlrMapId=hlrMapId;
	}
	public String getHlrMapId(){
		return hlrMapId;
	}
}
