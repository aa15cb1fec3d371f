/*
 * Looks up the URL and XML payloads for the perso ID and module, sends the modify request through
 * RPSProvisioningEAI, and falls back to the add request on codes 3006 or 3007. Each request and
 * response is recorded through LogProvisioningEAI under a MOD or ADD category, with no console
 * output. Exceptions are caught and turned into err 1, with the exception text as message. err is
 * 0 only when the modify succeeds or the add fallback does.
 */
package id.my.berkah.http;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning;

public class CekProvisioningEAIW {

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

    public int doCekProvisioning() {
        // Both are created outside the try so the catch block can log the failure. The single log
        // record is overwritten field by field before each call.
        ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        try {
            ParamXmlEAIProvisioning xml = new ParamXmlEAIProvisioning();
            xml.setPersoId(persoId);
            xml.setModule(module);
            ParamXmlEAIProvisioning xmlOut = (ParamXmlEAIProvisioning) pro.getXmlEAIForAllProvisionng(xml);
            if (xmlOut.getOutError() == 0) {
                RPSProvisioningEAI prov = new RPSProvisioningEAI();
                prov.setURL(xmlOut.getUrl());
                prov.setXmlLogin(xmlOut.getXmlLogin());
                prov.setXmlLogout(xmlOut.getXmlLogout());
                // The update XML is handed over as the retry payload and the add XML as the test
                // payload.
                prov.setXmlRetry(xmlOut.getXmlUpdate());
                prov.setXmlTest(xmlOut.getXmlAdd());
                
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_MOD_CALL");
                param.setMessage(xmlOut.getXmlUpdate());
                pro.LogProvisioningEAI(param);
                
                // The request XML has already been logged at this point, so it is recorded even if
                // this call throws into the catch below.
                int hasil = prov.doModProvisioningEAI();
                if (hasil == 0) {
                    err = 0;
                    message = prov.getMessage();
                    
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                    param.setMessage(prov.getXMLOutMod());
                    pro.LogProvisioningEAI(param);
                } else if (hasil ==3007 || hasil == 3006) {
                    
                    // Only modify codes 3006 and 3007 lead here. err then follows the add result,
                    // so a successful add gives 0.
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_ADD_CALL");
                    param.setMessage(xmlOut.getXmlAdd());
                    pro.LogProvisioningEAI(param);
                    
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

                    // Any other non-zero modify code ends with err 1 and the modify response
                    // logged.
                    message = prov.getMessage();
                    err = 1;
                    
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                    param.setMessage(prov.getXMLOutMod());
                    pro.LogProvisioningEAI(param);
                }
            } else {

                // A lookup failure skips every send and logs the lookup's own message as the
                // modify result.
                message = xmlOut.getOutMessage();
                err = 1;
                
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                param.setMessage(message);
                pro.LogProvisioningEAI(param);
            }
        } catch (Exception ex) {
            // ex.getMessage() may be null, and that null becomes both the returned message and the
            // logged text.
            message = ex.getMessage();
            err = 1;
            
            param.setPersoId(persoId);
            param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
            param.setMessage(message);
            pro.LogProvisioningEAI(param);  
        }
        return err;
    }
}
