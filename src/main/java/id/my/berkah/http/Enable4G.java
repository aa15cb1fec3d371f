/*
 * Enables 4G for the perso ID set on the instance in two steps: the enable request first, then the
 * add request only if enable returns 0. getXmlEAIForProvisionng4G supplies a separate URL and XML
 * for each step, RPSEnable4G sends them, and each request and response is logged through
 * LogProvisioningEAI under the ENABLE_4G and ADD_4G categories. err is 0 only when both steps
 * return 0, and 1 otherwise.
 */
package id.my.berkah.http;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning4G;

public class Enable4G {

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

    public int doEnable4G() {
        // One log record is reused, with its perso ID, category and message reset before each of
        // the up to four log calls.
        ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamXmlEAIProvisioning4G xml = new ParamXmlEAIProvisioning4G();
        xml.setPersoId(persoId);
        ParamXmlEAIProvisioning4G xmlOut = (ParamXmlEAIProvisioning4G) pro.getXmlEAIForProvisionng4G(xml);
        System.out.println("xmlOut");
        System.out.println(xmlOut.getOutError());
        if (xmlOut.getOutError() == 0) {
            RPSEnable4G prov = new RPSEnable4G();
            prov.setUrlAdd(xmlOut.getUrlAdd());
            prov.setXmlAdd(xmlOut.getXmlAdd());
            prov.setUrlEnable(xmlOut.getUrlEnable());
            prov.setXmlEnable(xmlOut.getXmlEnable());
            param.setPersoId(persoId);
            param.setCategory("ENABLE_4G_CALL");
            param.setMessage(xmlOut.getXmlEnable());
            // The enable request XML is logged before it is sent.
            pro.LogProvisioningEAI(param);
            int hasil = prov.doEnable4G();
            if (hasil == 0) {
                // err is set to 0 here, but the add step below can still turn it to 1.
                err = 0;
                message = prov.getMessage();
                
                param.setPersoId(persoId);
                param.setCategory("ENABLE_4G_RESULT");
                param.setMessage(prov.getXmlOutEnable()); 
                pro.LogProvisioningEAI(param);
                
                param.setPersoId(persoId);
                param.setCategory("ADD_4G_CALL"); 
                param.setMessage(xmlOut.getXmlAdd());
                pro.LogProvisioningEAI(param);
                
                // This runs only after a successful enable. Its result decides err and message,
                // replacing the enable outcome.
                hasil = prov.doAdd4G();
                if (hasil == 0) {
                    err = 0;
                    message = prov.getMessage();
                } else {
                    err = 1;
                    message = prov.getMessage();
                }
                
                param.setPersoId(persoId);
                param.setCategory("ADD_4G_RESULT"); 
                param.setMessage(prov.getXmlOutAdd());
                pro.LogProvisioningEAI(param);
                
            } else {

                // A failed enable skips the add step entirely, so no ADD_4G entries are logged.
                message = prov.getMessage();
                err = 1;
                
                param.setPersoId(persoId);
                param.setCategory("ENABLE_4G_RESULT");
                param.setMessage(prov.getXmlOutEnable()); 
                pro.LogProvisioningEAI(param);
            }
        } else {
            // A lookup failure sends nothing, and its message is logged under ENABLE_4G_RESULT.
            message = xmlOut.getOutMessage();
            err = 1;
            
            param.setPersoId(persoId);
            param.setCategory("ENABLE_4G_RESULT");
            param.setMessage(message);
            pro.LogProvisioningEAI(param);
        }
        System.out.println(err);
        return err;
    }
}
