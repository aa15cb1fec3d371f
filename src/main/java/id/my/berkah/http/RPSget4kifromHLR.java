package id.my.berkah.http;

/**
 * Asks the HLR for the 4KI of a SIM. The reply carries, besides code and message, the elements
 * encryptedKey, alg, cardType and k4sno.
 */
public class RPSget4kifromHLR {

	String URL;
	String soapAction;
	String xmlIn;
	String message;
	String encryptedKey;
	String alg;
	String cardType;
	String k4sno;

	public void setURL(String URL) {
		this.URL = URL;
	}

	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}

	public void setXmlIn(String xmlIn) {
		this.xmlIn = xmlIn;
	}

	public String getMessage() {
		return message;
	}

	public String getEncryptedKey() {
		return encryptedKey;
	}

	public String getAlg() {
		return alg;
	}

	public String getCardType() {
		return cardType;
	}

	public String getK4sno() {
		return k4sno;
	}

	public int getAKI() {
		HttpXml req = new HttpXml(URL, xmlIn, "text/xml; charset=UTF-8", soapAction);
		message = req.message;
		if (req.code == 0) {
			encryptedKey = req.get("encryptedKey");
			alg = req.get("alg");
			cardType = req.get("cardType");
			k4sno = req.get("k4sno");
		}
		return req.code;
	}
}
