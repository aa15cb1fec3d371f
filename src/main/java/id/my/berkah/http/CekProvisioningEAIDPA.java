/*
 * Runs a modify-then-add provisioning for the perso ID and module set beforehand, catching any
 * Exception rather than declaring it, so checked failures come back as a status. Each stage is
 * echoed to standard output and recorded through LogProvisioningEAI under a category: MOD_CALL
 * before the modify, MOD_RESULT after it or on any failure, and ADD_CALL and ADD_RESULT around the
 * add fallback. err is 0 on success and 1 otherwise. message carries the text from
 * RPSProvisioningEAI, from the lookup or from the exception.
 */
package id.my.berkah.http;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning;

public class CekProvisioningEAIDPA {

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
        System.out.println("doCekProvisioning");
        // These are created before the try so the catch block can still log with them when the
        // lookup or a send throws. The one record is overwritten field by field before each log
        // call.
        ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        try {
            System.out.println("getXmlEAIForAllProvisionng");
            ParamXmlEAIProvisioning xml = new ParamXmlEAIProvisioning();
            xml.setPersoId(persoId);
            xml.setModule(module);
            ParamXmlEAIProvisioning xmlOut = (ParamXmlEAIProvisioning) pro.getXmlEAIForAllProvisionng(xml);
            // This is printed before the error check, so the lookup's message appears on the
            // console for success and failure alike.
            System.out.println(xmlOut.getOutMessage());
            if (xmlOut.getOutError() == 0) {

                RPSProvisioningEAI prov = new RPSProvisioningEAI();
                prov.setURL(xmlOut.getUrl());
                prov.setXmlLogin(xmlOut.getXmlLogin());
                prov.setXmlLogout(xmlOut.getXmlLogout());
                prov.setXmlRetry(xmlOut.getXmlUpdate());
                prov.setXmlTest(xmlOut.getXmlAdd());
                System.out.println("EAIDSP_PROVISIONING_MOD_CALL");
                System.out.println(xmlOut.getXmlUpdate());
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_MOD_CALL");
                param.setMessage(xmlOut.getXmlUpdate());
                pro.LogProvisioningEAI(param);
                // The request XML is logged before sending, so it is recorded even if
                // doModProvisioningEAI throws into the catch below.
                int hasil = prov.doModProvisioningEAI();
                
                if (hasil == 0) {
                    err = 0;
                    message = prov.getMessage();
                    System.out.println("EAIDSP_PROVISIONING_MOD_RESULT");
                    System.out.println(prov.getXMLOutMod());
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                    param.setMessage(prov.getXMLOutMod());
                    pro.LogProvisioningEAI(param);
                } else if (hasil ==3007 || hasil == 3006) {

                    System.out.println("EAIDSP_PROVISIONING_ADD_CALL");
                    System.out.println(xmlOut.getXmlAdd());
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_ADD_CALL");
                    param.setMessage(xmlOut.getXmlAdd());
                    pro.LogProvisioningEAI(param);
                    // Here err reflects the add result only, and the modify response itself is not
                    // logged on this path.
                    hasil = prov.doAddProvisioningEAI();
                    if (hasil == 0) {
                        err = 0;
                        message = prov.getMessage();
                    } else {
                        err = 1;
                        message = prov.getMessage();
                    }
                    System.out.println("EAIDSP_PROVISIONING_ADD_RESULT");
                    System.out.println(prov.getXMLOutAdd());
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_ADD_RESULT");
                    param.setMessage(prov.getXMLOutAdd());
                    pro.LogProvisioningEAI(param);
                    
                } else {

                    message = prov.getMessage();
                    err = 1;
                    System.out.println("EAIDSP_PROVISIONING_MOD_RESULT");
                    System.out.println(prov.getXMLOutMod());
                    param.setPersoId(persoId);
                    param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                    param.setMessage(prov.getXMLOutMod());
                    pro.LogProvisioningEAI(param); 
                }
            } else {

                // A failed lookup never reaches RPSProvisioningEAI, and its message is logged
                // under the modify-result category.
                message = xmlOut.getOutMessage();
                err = 1;
                System.out.println("EAIDSP_PROVISIONING_MOD_RESULT");
                System.out.println(message);
                param.setPersoId(persoId);
                param.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
                param.setMessage(message);
                pro.LogProvisioningEAI(param);  
            }
        } catch (Exception ex) {
            // Throwable.getMessage() may be null, in which case null is both returned through
            // getMessage() and logged.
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
