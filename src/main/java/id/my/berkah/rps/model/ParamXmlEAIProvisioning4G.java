/*
 * Mutable holder for a perso id, an enable and an add pair of URL and XML strings, and the out
 * message, error and type values; each getter returns its field and each setter stores its
 * argument unchanged, with no checks.
 */
package id.my.berkah.rps.model;

public class ParamXmlEAIProvisioning4G {
 /**
  * Fields are package-private, so code in this package can read or write them without the
  * accessors; Strings start as null and the two ints start at 0 until set.
  */
 String persoId;
 String urlEnable;
 String urlAdd;
 String xmlEnable;
 String xmlAdd;
 String outMessage;
 int outError;
 int outType;

    public String getPersoId() {
        return persoId;
    }

    public void setPersoId(String persoId) {
        this.persoId = persoId;
    }

    public String getUrlEnable() {
        return urlEnable;
    }

    public void setUrlEnable(String urlEnable) {
        this.urlEnable = urlEnable;
    }

    public String getUrlAdd() {
        return urlAdd;
    }

    public void setUrlAdd(String urlAdd) {
        this.urlAdd = urlAdd;
    }

    public String getXmlEnable() {
        return xmlEnable;
    }

    public void setXmlEnable(String xmlEnable) {
        this.xmlEnable = xmlEnable;
    }

    public String getXmlAdd() {
        return xmlAdd;
    }

    public void setXmlAdd(String xmlAdd) {
        this.xmlAdd = xmlAdd;
    }

    public String getOutMessage() {
        return outMessage;
    }

    public void setOutMessage(String outMessage) {
        this.outMessage = outMessage;
    }

    public int getOutError() {
        return outError;
    }

    public void setOutError(int outError) {
        this.outError = outError;
    }

    public int getOutType() {
        return outType;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }
 
 
}
