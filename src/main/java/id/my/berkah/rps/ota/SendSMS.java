package id.my.berkah.rps.ota;

import id.my.berkah.http.HttpXml;

import java.io.IOException;

/**
 * Sends one SMS through the gateway with a GET. The message arrives already form-encoded; a send
 * failure is thrown to the caller.
 */
public class SendSMS {

	String strUrl;
	String user;
	String password;
	String from;
	String msisdn;
	String message;

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** Returns the gateway's raw reply. */
	public String sendGET() throws IOException {
		return HttpXml.send(strUrl + "?user=" + user + "&password=" + password + "&from=" + from + "&msisdn=" + msisdn
				+ "&message=" + message, null, null, null);
	}
}
