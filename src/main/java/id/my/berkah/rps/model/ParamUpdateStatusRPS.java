/*
 * A mutable bean that carries an id, status, module and userId, together with outError and
 * outMessage. Here userId is a String, while ParamInsertRPS and ParamMsisdn hold it as a
 * BigInteger.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

public class ParamUpdateStatusRPS {
	
	BigInteger id;
	String status;
	String outMessage;
	String module;
	String userId;
	int outError;
	
	
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * This pair and getOutMessages/setOutMessages both read and write the same outMessage field. A
	 * value set through either pair is returned by both, and the bean has two properties,
	 * outMessage and outMessages.
	 */
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int error) {
		this.outError = error;
	}
	public BigInteger getId() {
		return id;
	}
	public void setId(BigInteger id) {
		this.id = id;
	}
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
	
	
	

}
