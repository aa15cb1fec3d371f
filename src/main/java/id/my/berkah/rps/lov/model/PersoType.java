/*
 * Holds a perso type code with its display name as a plain two-field bean. Both values stay null
 * unless they are set by the second constructor or the setters.
 */
package id.my.berkah.rps.lov.model;

public class PersoType {

	private String persoType;
	private String persoTypeName;
	
	public PersoType(){
		
	}

	public PersoType(String persoType,String persoTypeName){
		this.persoType = persoType;
		this.persoTypeName = persoTypeName;
	}
	
	public void setPersoType(String persoType){
		this.persoType = persoType;
	}
	public String getPersoType(){
		return persoType;
	}
	
	public void setPersoTypeName(String persoTypeName){
		this.persoTypeName = persoTypeName;
	}
	public String getPersoTypeName(){
		return persoTypeName;
	}
	
	
}
