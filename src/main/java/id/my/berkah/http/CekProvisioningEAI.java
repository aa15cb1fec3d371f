/*
 * Provisions the perso ID and module set on the instance through a modify-then-add sequence, and
 * logs each request and response through ProcedureRPSImpl.LogProvisioningEAI.
 * getXmlEAIForAllProvisionng supplies the endpoint URL and the login, logout, update and add XML,
 * which RPSProvisioningEAI sends. The update XML goes in as the retry payload and the add XML as
 * the test payload. The modify call runs first, and the add call runs only when the modify call
 * answers 3006 or 3007. Exceptions from either collaborator propagate to the caller.
 */
package id.my.berkah.http;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning;

public class CekProvisioningEAI {

    String persoId;
    String module;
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

    public void setMmodule(String module) {
        this.module = module;
    }

    public int doCekProvisioning() throws Exception {
        // One log record is reused for every entry, so each log call first resets the perso ID,
        // category and message.
        ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamXmlEAIProvisioning xml = new ParamXmlEAIProvisioning();
        xml.setPersoId(persoId);
        xml.setModule(module);
        ParamXmlEAIProvisioning xmlOut = (ParamXmlEAIProvisioning) pro.getXmlEAIForAllProvisionng(xml);
        if (xmlOut.getOutError() == 0) {
            RPSProvisioningEAI prov = new RPSProvisioningEAI();
            prov.setURL(xmlOut.getUrl());
            prov.setXmlLogin(xmlOut.getXmlLogin());
            prov.setXmlLogout(xmlOut.getXmlLogout());
            prov.setXmlRetry(xmlOut.getXmlUpdate());
            prov.setXmlTest(xmlOut.getXmlAdd());
            param.setPersoId(persoId);
            param.setCategory("EAIDSP_PROVISIONING_MOD_CALL");
            param.setMessage(xmlOut.getXmlUpdate());
            // The request XML is logged before sending, so it is recorded even when
            // doModProvisioningEAI throws.
            pro.LogProvisioningEAI(param);
            int hasil = prov.doModProvisioningEAI();
            if (hasil == 0 ) {
                err = 0;
                message = prov.getMessage();
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                param.setMessage(prov.getXMLOutMod());
                pro.LogProvisioningEAI(param);
            } else if (hasil ==3007 || hasil == 3006 ) {
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_ADD_CALL");
                param.setMessage(xmlOut.getXmlAdd());
                pro.LogProvisioningEAI(param);
                // From here err follows the add outcome alone, so a successful add yields 0
                // despite the failed modify.
                hasil = prov.doAddProvisioningEAI();
                if (hasil == 0) {
                    err = 0;
                    message = prov.getMessage();
                } else {
                    err = 1;
                    message = prov.getMessage();
                }
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_ADD_RESULT");
                param.setMessage(prov.getXMLOutAdd());
                pro.LogProvisioningEAI(param);
            } else {
                message = prov.getMessage();
                err = 1;
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                param.setMessage(prov.getXMLOutMod());
                pro.LogProvisioningEAI(param); 
            }
        } else {
            // A failed lookup never reaches RPSProvisioningEAI, and its message is logged under
            // the modify-result category.
            message = xmlOut.getOutMessage();
            err = 1;
            param.setPersoId(persoId);
            param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
            param.setMessage(message);
            pro.LogProvisioningEAI(param);  
        }
        return err;
    }
}
