package id.my.berkah.rps.ota;

import id.my.berkah.http.HttpXml;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the web opt-in server whether the token (PIN) is right for the number. The form is POSTed;
 * the reply's code is "1" for a right token, otherwise the server's error id.
 */
public class CheckPinToWebOptin {

	String strUrl;
	String msisdn;
	String param;
	String token;
	String key;
	String clientid;
	String outMessage;

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getOutMessage() {
		return outMessage;
	}

	/** Returns the reply's code as text ("1" = right token), or "-1" when no reply could be read. */
	public String SEND_POST() throws UnsupportedEncodingException {
		String form = "msisdn=" + URLEncoder.encode(msisdn, "UTF-8") + "&param=" + URLEncoder.encode(param, "UTF-8")
				+ "&token=" + URLEncoder.encode(token, "UTF-8") + "&key=" + URLEncoder.encode(key, "UTF-8")
				+ "&clientid=" + URLEncoder.encode(clientid, "UTF-8");
		HttpXml req = new HttpXml(strUrl, form, "application/x-www-form-urlencoded", null);
		outMessage = req.message;
		return String.valueOf(req.code);
	}
}
