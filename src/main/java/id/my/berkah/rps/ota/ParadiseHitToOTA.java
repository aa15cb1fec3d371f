/*
 * Builds the OTA XML from the five set values, posts it to strUrl, and keeps both the sent XML and
 * the reply for the getters.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.http.HttpXml;

/**
 * Sends one transaction to the OTA platform: the old number with its IMSI and ICCID and the new
 * number, as XML.
 */
public class ParadiseHitToOTA {

	String strUrl;
	String trc_id;
	String msisdn_a;
	String imsi_a;
	String iccid_a;
	String msisdn_b;
	String xmlOTA;
	String xmlOut;

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public void setTrc_id(String trc_id) {
		this.trc_id = trc_id;
	}

	public void setMsisdn_a(String msisdn_a) {
		this.msisdn_a = msisdn_a;
	}

	public void setImsi_a(String imsi_a) {
		this.imsi_a = imsi_a;
	}

	public void setIccid_a(String iccid_a) {
		this.iccid_a = iccid_a;
	}

	public void setMsisdn_b(String msisdn_b) {
		this.msisdn_b = msisdn_b;
	}

	public String getXmlOTA() {
		return xmlOTA;
	}

	public String getXmlOut() {
		return xmlOut;
	}

	public int SEND() {
		// Values are inserted verbatim, and an unset one becomes the text null; for example,
		// trc_id T1 becomes the trcId element with the text T1. The result stays in xmlOTA so
		// getXmlOTA can show what was sent.
		xmlOTA = "<ota><trcId>" + trc_id + "</trcId><msisdnA>" + msisdn_a + "</msisdnA><imsiA>" + imsi_a
				+ "</imsiA><iccidA>" + iccid_a + "</iccidA><msisdnB>" + msisdn_b + "</msisdnB></ota>";
		HttpXml req = new HttpXml(strUrl, xmlOTA, "text/xml; charset=UTF-8", null);
		xmlOut = req.reply;
		return req.code;
	}
}
