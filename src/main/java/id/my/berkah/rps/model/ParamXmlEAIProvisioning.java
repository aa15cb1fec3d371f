/*
 * A mutable bean that holds a String persoId and four XML strings for login, add, update and
 * logout, plus url, module, listErrorAdd, outError and outMessage. The XML is kept as raw text;
 * nothing here builds, parses or validates it. Each String is null until set and outError starts
 * at 0.
 */
package id.my.berkah.rps.model;

public class ParamXmlEAIProvisioning {

	/**
	 * persoId is plain text here, so no numeric format is enforced when it is set.
	 */
	String persoId;
	String xmlLogin;
	String xmlAdd;
	String xmlUpdate;
	String xmlLogout;
	String outMessage;
	/**
	 * listErrorAdd is a single String rather than a collection, so several entries can only be
	 * carried joined inside one text value.
	 */
	String listErrorAdd;
	String url;
	
	String module;
	int outError;
	
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public String getPersoId() {
		return persoId;
	}
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public String getXmlLogin() {
		return xmlLogin;
	}
	public void setXmlLogin(String xmlLogin) {
		this.xmlLogin = xmlLogin;
	}
	public String getXmlAdd() {
		return xmlAdd;
	}
	public void setXmlAdd(String xmlAdd) {
		this.xmlAdd = xmlAdd;
	}
	public String getXmlUpdate() {
		return xmlUpdate;
	}
	public void setXmlUpdate(String xmlUpdate) {
		this.xmlUpdate = xmlUpdate;
	}
	public String getXmlLogout() {
		return xmlLogout;
	}
	public void setXmlLogout(String xmlLogout) {
		this.xmlLogout = xmlLogout;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	/**
	 * The accessors are singular, so the bean property is outMessage, as in ParamSerialNoX, rather
	 * than the outMessages used by ParamInsertRPS.
	 */
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}
	public String getListErrorAdd() {
		return listErrorAdd;
	}
	public void setListErrorAdd(String listErrorAdd) {
		this.listErrorAdd = listErrorAdd;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
