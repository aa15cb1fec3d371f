/*
 * Sends one SMS through a gateway whose address and credentials come from GetParamSMSGW. It logs
 * the gateway reply under the transaction id set by setTrcid, or, when the parameters cannot be
 * fetched, the unsent text.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GoSMS {

    String trcid;

    public void setTrcid(String trcid) {
        this.trcid = trcid;
    }

    public void KirimSMS(String msisdn, String message) throws UnsupportedEncodingException, IOException {
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        Map smsparam = new HashMap();
        smsparam.put("outUser", "");
        smsparam.put("outPassword", "");
        smsparam.put("outAddress", "");
        smsparam.put("outError", 0);
        smsparam.put("outMessage", "");
        pro.GetParamSMSGW(smsparam);
        ParamLogProvisioningEAI log = new ParamLogProvisioningEAI();
        // On success the gateway reply is logged as SendSMS-SUKSES without checking what it says;
        // an exception from sendGET propagates to the caller.
        if (smsparam.get("outError").toString().equals("0")) {

            SendSMS sms = new SendSMS();
            sms.setFrom("TELKOMSEL");
            sms.setStrUrl(smsparam.get("outAddress").toString());
            sms.setUser(smsparam.get("outUser").toString());
            sms.setPassword(smsparam.get("outPassword").toString());
            sms.setMsisdn(msisdn);
            // The text is URL-encoded as UTF-8 before SendSMS gets it, so for example "Hi there"
            // becomes "Hi+there".
            String smstext = URLEncoder.encode(message, "UTF-8");
            sms.setMessage(smstext);
            String reply = sms.sendGET();
            log.setPersoId(this.trcid);
            log.setCategory("SendSMS-SUKSES");
            log.setMessage(reply);
            pro.LogProvisioningEAI(log);
        } else {
            // Parameter lookup failed, so nothing is sent and the original, unencoded message is
            // logged under GetParamSMSGW.
            log.setPersoId(this.trcid);
            log.setCategory("GetParamSMSGW");
            log.setMessage(message);
            pro.LogProvisioningEAI(log);
        }
    }
}
