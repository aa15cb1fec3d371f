/*
 * Parameter bean for the fnd-key call. persoId and userId sit alongside the key, dll name,
 * version, profile, url, message and error fields that OutGetFndKey also has.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/** Bean Parameter 
 * Get Fnd Key
 * */
public class ParamGetFndKey {

	/**
	 * Both ids are BigInteger and stay null until set.
	 */
	BigInteger persoId;
	BigInteger userId;
	
	String transportKey;
	String opKey;
	String smpp;
	String authKey;
	String dllName;
	String version;
	String profile;
	String url;
	
	/**
	 * outError is a primitive int and reads as 0 when it is never set.
	 */
	String outMessage;
	int outError;
	
	public BigInteger getPersoId() {
		return persoId;
	}
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}
	public BigInteger getUserId() {
		return userId;
	}
	public void setUserId(BigInteger userId) {
		this.userId = userId;
	}
	public String getTransportKey() {
		return transportKey;
	}
	public void setTransportKey(String transportKey) {
		this.transportKey = transportKey;
	}
	public void setOpKey(String opKey){
		this.opKey = opKey;
	}
	public String getOpKey() {
		return opKey;
	}
	public void setSmpp(String smpp){
		this.smpp = smpp;
	}
	public String getSmpp() {
		return smpp;
	}
	public void setAuthKey(String authKey){
		this.authKey = authKey;
	}
	public String getAuthKey() {
		return authKey;
	}
	public void  setDllName(String dllName){
		this.dllName = dllName;
	}
	public String getDllName() {
		return dllName;
	}
	public void setVersion(String version){
		this.version = version;
	}
	public String getVersion() {
		return version;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	/**
	 * The accessor name is plural while the field is outMessage, so the bean property is
	 * outMessages.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	
}
