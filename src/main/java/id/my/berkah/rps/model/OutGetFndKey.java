/*
 * Result bean for the fnd-key call. It carries the transport, op, SMPP and auth key strings, the
 * dll name, version, profile and url, and a message and an error code. Its fields match those of
 * ParamGetFndKey except for persoId and userId.
 */
package id.my.berkah.rps.model;

/** Output Bean 
 * Get Fnd Key
 * */
public class OutGetFndKey {

	String transportKey;
	String opKey;
	String smpp;
	String authKey;
	String dllName;
	String version;
	String profile;
	String url;
	
	String outMessage;
	/**
	 * outError is a primitive int, so an unset result reads as 0 rather than null.
	 */
	int outError;
	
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
	 * The accessor pair is named for outMessages while the field is outMessage. JavaBeans-based
	 * mapping therefore sees a property called outMessages.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	
}
