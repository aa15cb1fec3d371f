/*
 * Mutable holder pairing a perso id with four XML strings (login, default service, retry service,
 * logout) and the out message, error list and error code; every accessor returns or stores its
 * field unchanged, with no validation.
 */
package id.my.berkah.rps.model;

public class ParamXmlProvisioning {
  /**
   * Package-private fields let same-package code bypass the accessors; all Strings begin null and
   * outError begins at 0.
   */
  String persoId;
  String xmlLogin;
  String xmlDefaultService;
  String xmlRetryService;
  String xmlLogout;
  String outMessage;
  /**
   * listError is one String, not a collection, so several errors have to share a single text
   * value.
   */
  String listError;
  int outError;  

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

    public String getXmlDefaultService() {
        return xmlDefaultService;
    }

    public void setXmlDefaultService(String xmlDefaultService) {
        this.xmlDefaultService = xmlDefaultService;
    }

    public String getXmlRetryService() {
        return xmlRetryService;
    }

    public void setXmlRetryService(String xmlRetryService) {
        this.xmlRetryService = xmlRetryService;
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

    public String getOutMessage() {
        return outMessage;
    }

    public void setOutMessage(String outMessage) {
        this.outMessage = outMessage;
    }

    public String getListError() {
        return listError;
    }

    public void setListError(String listError) {
        this.listError = listError;
    }
    
}
