/*
 * Runs one PIN check on its own thread through a chain of ProcedureRPSImpl calls that exchange
 * values in HashMaps whose out-keys the calls fill in. TmenuRequestToParadise yields a transaction
 * id and old IMSI and ICCID, then GetAddressToken supplies the settings for a CheckPinToWebOptin
 * POST. A POST result of "1" leads to GetAddressWSOTA, ParadiseHitToOTA.SEND and
 * UpdateStatusSentCr2. Each stage's outcome is appended through LogProvisioningEAI under a
 * category name, and several failure paths end in GoSMS.KirimSMS to the new MSISDN.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends Thread, so all four setters must be called before start(); Thread.start() makes those
 * earlier writes visible to run(), while writes after start are not guaranteed to be seen, and an
 * unset field reaches the maps as null.
 */
public class CheckPin extends Thread {

    String msisdnnew;
    String msisdnold;
    String pin;
    String imei;

    public void setMsisdnOld(String msisdnold) {
        this.msisdnold = msisdnold;
    }

    public void setMsisdnNew(String msisdnnew) {
        this.msisdnnew = msisdnnew;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * One ParamLogProvisioningEAI is reused for every log entry, which is why each log call first
     * resets persoId, category and message; any exception anywhere in the chain ends the run in
     * the catch block.
     */
    @Override
    public void run() {
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
        System.out.println("Start Thread");
        try {
            Map map = new HashMap();
            map.put("inMsisdnOld", msisdnold);
            map.put("inMsisdnNew", msisdnnew);
            map.put("inPin", pin);
            map.put("inImei", imei);
            // Out-keys are seeded with empty strings so a key the call leaves untouched still
            // gives a String to the toString() calls below rather than null.
            map.put("outImsiOld", "");
            map.put("outIccidOld", "");
            map.put("outOTAKey", "");
            map.put("outTrcId", "");
            map.put("outSMS", "");
            map.put("outError", "");
            map.put("outMessage", "");
            pro.TmenuRequestToParadise(map);
            param.setPersoId(map.get("outTrcId").toString());
            param.setCategory("TmenuRequestToParadise");
            param.setMessage(map.get("outMessage").toString());
            pro.LogProvisioningEAI(param);

            // Only "0" in outError continues the chain; any other value, including the empty seed,
            // falls to the outSMS branch at the bottom.
            if (map.get("outError").toString().equals("0")) {
                System.out.println("GetAddessWebOptin");
                Map op = new HashMap();
                op.put("outAddress", "");
                op.put("outKey", "");
                op.put("outClientId", "");
                op.put("outError", "");
                op.put("outMessage", "");
                pro.GetAddressToken(op);
                if (op.get("outError").toString().equals("0")) {
                    System.out.println("TmenuRequestToParadise sukses");
                    // GetAddressToken's address, key and client id configure the POST; the PIN is
                    // passed as the token, the old MSISDN as msisdn and the new one as param.
                    CheckPinToWebOptin optin = new CheckPinToWebOptin();
                    optin.setMsisdn(msisdnold);
                    optin.setParam(msisdnnew);
                    optin.setStrUrl(op.get("outAddress").toString());
                    optin.setKey(op.get("outKey").toString());
                    optin.setClientid(op.get("outClientId").toString());
                    optin.setToken(pin);
                    // Two log entries follow under the same category: first the object's out
                    // message, then this raw result.
                    String hsl = optin.SEND_POST();
                    System.out.println("optin.SEND_POST()" + hsl);
                    param.setPersoId(map.get("outTrcId").toString());
                    param.setCategory("CheckPinToWebOptin");
                    param.setMessage(optin.getOutMessage());
                    pro.LogProvisioningEAI(param);

                    param.setPersoId(map.get("outTrcId").toString());
                    param.setCategory("CheckPinToWebOptin");
                    param.setMessage(hsl);
                    pro.LogProvisioningEAI(param);
                    System.out.println("hasil :" + hsl);
                    // Only exactly "1" proceeds to the OTA stage; any other result string is
                    // handed to CatchResponseCheckToken as inErrId.
                    if (hsl.equals("1")) {
                        System.out.println(hsl);
                        param.setPersoId(map.get("outTrcId").toString());
                        param.setCategory("SIAP-SEND-TO-OTA");
                        param.setMessage("TRCID = " + map.get("outTrcId").toString()
                                + ", MSISDN_A = " + msisdnold
                                + ", IMSI-OLD = " + map.get("outImsiOld").toString()
                                + ", ICCID-OLD = " + map.get("outIccidOld").toString()
                                + ", MSISDN_B = " + msisdnnew);
                        pro.LogProvisioningEAI(param);
                        Map parota = new HashMap();
                        parota.put("outAddress","");
            			parota.put("outError","");
            			parota.put("outMessage","");
            			pro.GetAddressWSOTA(parota);
            			// When this lookup's outError is not "0" the branch ends with no further
            			// log entry.
            			if(parota.get("outError").toString().equals("0")) {
            				ParadiseHitToOTA ota = new ParadiseHitToOTA();
                        ota.setTrc_id(map.get("outTrcId").toString());
                        ota.setStrUrl(parota.get("outAddress").toString());
                        ota.setIccid_a(map.get("outIccidOld").toString());
                        ota.setImsi_a(map.get("outImsiOld").toString());
                        ota.setMsisdn_a(msisdnold);
                        ota.setMsisdn_b(msisdnnew);
                        int out = ota.SEND();
                        System.out.println("out:===" + out);
                        param.setPersoId(map.get("outTrcId").toString());
                        param.setCategory("XML-OTA");
                        param.setMessage(ota.getXmlOTA());
                        pro.LogProvisioningEAI(param);
                        System.out.println("ota.getXmlOTA() = "+ota.getXmlOTA());
                        param.setPersoId(map.get("outTrcId").toString());
                        param.setCategory("XML-OTA-REPLY");
                        param.setMessage(ota.getXmlOut());
                        pro.LogProvisioningEAI(param);
                        // SEND's int result goes in unchanged as inStatus, autoboxed to Integer,
                        // so UpdateStatusSentCr2 receives the raw send status.
                        Map up = new HashMap();
                        up.put("inTrcId",map.get("outTrcId").toString());
                        up.put("inStatus",out);
                		up.put("outSms","");
                		up.put("outError","");
                		up.put("outMessage","");
                        pro.UpdateStatusSentCr2(up);
                        // Only an outSms of "1" triggers KirimSMS with outMessage, followed by a
                        // SendSMS log entry.
                        if(up.get("outSms").toString().equals("1")) {
                            System.out.println("GoSMS");
                		GoSMS gs = new GoSMS();
                		gs.setTrcid(map.get("outTrcId").toString());
    				gs.KirimSMS(msisdnnew, up.get("outMessage").toString());
                        param.setPersoId(map.get("outTrcId").toString());
				param.setCategory("SendSMS");
				param.setMessage(up.get("outMessage").toString());
				pro.LogProvisioningEAI(param);
                		}
            				
            			}

                    } else {
                        System.out.println("gagal");
                        System.out.println("Create history call weboption");
                        Map token = new HashMap();
                        token.put("inTrcId", map.get("outTrcId").toString());
                        token.put("inErrId", hsl);
                        token.put("outMsisdn", "");
                        // These two keys are seeded with Integer 0 rather than "", so toString()
                        // yields "0" when untouched and the SMS test below fails by default.
                        token.put("outSms", 0);
                        token.put("outError", 0);
                        token.put("outMessage", "");
                        pro.CatchResponseCheckToken(token);
                        // With "1" the message is logged before KirimSMS runs; otherwise a SendSMS
                        // entry records the POST result plus fixed text.
                        if (token.get("outSms").toString().equals("1")) {
                            param.setPersoId(map.get("outTrcId").toString());
                            param.setCategory("CatchResponseCheckToken");
                            param.setMessage(token.get("outMessage").toString());
                            pro.LogProvisioningEAI(param);
                            GoSMS gs = new GoSMS();
                            gs.setTrcid(map.get("outTrcId").toString());
                            gs.KirimSMS(msisdnnew, token.get("outMessage").toString());
                        } else {
                            param.setPersoId(map.get("outTrcId").toString());
                            param.setCategory("SendSMS");
                            param.setMessage(hsl + " : Tidak ngirim sms");
                            pro.LogProvisioningEAI(param);
                        }

                    }
                } else {
                    // Reached when GetAddressToken reports a non-"0" outError; no POST is made and
                    // only its message is logged.
                    param.setPersoId(map.get("outTrcId").toString());
                    param.setCategory("GetAddressToken");
                    param.setMessage(op.get("outMessage").toString());
                    pro.LogProvisioningEAI(param);

                }

            } else {
                // First-stage failure: "1" sends outMessage through KirimSMS with no log entry,
                // while any other value logs the message instead.
                if (map.get("outSMS").toString().equals("1")) {
                    GoSMS gs = new GoSMS();
                    gs.setTrcid(map.get("outTrcId").toString());
                    gs.KirimSMS(msisdnnew, map.get("outMessage").toString());
                } else {
                    param.setPersoId(map.get("outTrcId").toString());
                    param.setCategory("CheckPinToWebOptin");
                    param.setMessage(map.get("outMessage").toString());
                    pro.LogProvisioningEAI(param);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // A fixed persoId "10" is used here in place of outTrcId, and the message is
            // getMessage(), which can be null.
            param.setPersoId("10");
            param.setCategory("TmenuRequestToParadise");
            param.setMessage(ex.getMessage());
            pro.LogProvisioningEAI(param);
            ex.printStackTrace();
        }
    }
}
