/*
 * Runs one provisioning check for the perso ID given through setPersoId and returns a status that
 * is also kept in err: 0 on success, 1 when provisioning fails, and 2 when the XML payloads cannot
 * be read. ProcedureRPSImpl first supplies the login, logout, retry and test XML, and then a
 * target address. RPSProvisioning sends these in the order Login, TestUpdate (with TestAdd as a
 * fallback), Logout. Afterwards, message holds the text for the caller.
 */
package id.my.berkah.http;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamProvisioning;
import id.my.berkah.rps.model.ParamXmlProvisioning;

public class CekProvisioning {

    String persoId;
    /**
     * These defaults stay in place when a failing branch leaves them untouched, so a fresh
     * instance that fails without setting them reports 1 with this text.
     */
    String message = "Provisioning Failed.";
    int err = 1;

    public void setPersoId(String persoId) {
        this.persoId = persoId;
    }

    public String getMessage() {
        return message;
    }

    public int getErr() {
        return err;
    }

    public int doCekProvisioning() throws Exception {
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamXmlProvisioning xml = new ParamXmlProvisioning();
        xml.setPersoId(persoId);
        ParamXmlProvisioning xmlOut = (ParamXmlProvisioning) pro.getXmlForProvisionng(xml);
        if (xmlOut.getOutError() == 0) {
            RPSProvisioning req = new RPSProvisioning();
            req.setXmlLogin(xmlOut.getXmlLogin());
            req.setXmlLogout(xmlOut.getXmlLogout());
            req.setXmlRetry(xmlOut.getXmlRetryService());
            req.setXmlTest(xmlOut.getXmlDefaultService());
            ParamProvisioning param = new ParamProvisioning();
            ParamProvisioning out = (ParamProvisioning) pro.getProvisi(param);
            if (out.getOutError() == 0) {
                req.setURL(out.getOutAddress());
                req.setSoapAction("Notification");
                int login = req.Login();
                if (login == 0) {
                    // This is set on req before the test calls, and the branches below read it
                    // back with req.getMessage().
                    req.setMessage("Operation Failed.");
                    int test = req.TestUpdate();
                    if (test == 0) {
                        int logout = req.Logout();
                        // Success is fixed once TestUpdate returns 0. The logout result below only
                        // chooses the message, and both of its branches take req's message.
                        err = 0;
                        if (logout == 0) {
                            message = req.getMessage();
                        } else {
                            message = req.getMessage();
                        }
                    } else if (xmlOut.getListError().contains(Integer.toString(test))) {
                        // This is reached when TestUpdate's non-zero code, as a decimal string
                        // (code 12 gives "12"), is found in the error list from the XML lookup.
                        // The add is then tried in place of the update.
                        test = req.TestAdd();
                        if (test == 0) {
                            req.Logout();
                            err = 0;
                            message = req.getMessage();
                        } else if (req.Logout() == 1) {
                            message = req.getMessage();
                        }
                    } else {
                        err = 1;
                        int logout = req.Logout();
                        if (logout == 1) {
                            message = req.getMessage();
                        }
                    }
                } else {
                    message = req.getMessage();
                    err = 1;
                }
            } else {
                message = out.getOutMessage();
                err = 1;
            }
        } else {
            message = xmlOut.getOutMessage();
            err = 2;
        }
        return err;
    }
}
