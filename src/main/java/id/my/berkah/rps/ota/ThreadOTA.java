/*
 * Runs one OTA follow-up chain on its own thread. It reports the inject status for the
 * transaction, and when the report succeeded and the status is "2", it provisions, updates CR2,
 * cancels the prepaid number and refreshes the network, each step running only if the step before
 * it succeeded. After a state update the procedure can ask for an SMS, which GoSMS sends to
 * msisdnb, or to msisdna after the cancel step. The setters must be called before start(), since
 * run reads the fields directly. Exceptions are caught and logged rather than thrown.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;

import java.util.HashMap;
import java.util.Map;

public class ThreadOTA extends Thread {

    /**
     * Overwritten in run by the procedure's outMsisdnA, so a value passed to setMsisdna is
     * replaced before it is used.
     */
    String msisdna;
    String msisdnb;
    String trcid;
    /**
     * Inject status; run compares it with "2", so a null status throws there and ends in the
     * catch.
     */
    String status;
    String statusDescription;

    public void setMsisdna(String msisdna) {
        this.msisdna = msisdna;
    }

    public void setMsisdnb(String msisdnb) {
        this.msisdnb = msisdnb;
    }

    public void setTrcid(String trcid) {
        this.trcid = trcid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    @Override
    public void run() {
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
        System.out.println("Start Thread");
        try {

            // Reports the inject status and its description; the procedure returns msisdnA, an SMS
            // flag and the SMS text in outMessage.
            Map hit = new HashMap();
            hit.put("inTrcId", this.trcid);
            hit.put("inStatusInject", this.status);
            hit.put("inErrDescprtion", this.statusDescription);
            hit.put("outMsisdnA", "");
            hit.put("outSMS", 0);
            hit.put("outError", 0);
            hit.put("outMessage", "");
            pro.OtaHitToParadise(hit);
            this.msisdna = hit.get("outMsisdnA").toString();
            // An outSMS of "1" sends outMessage to msisdnb before outError is checked, so the SMS
            // goes out even when outError is not 0.
            if (hit.get("outSMS").toString().equals("1")) {
                GoSMS gs = new GoSMS();
                gs.setTrcid(this.trcid);
                gs.KirimSMS(this.msisdnb, hit.get("outMessage").toString());

                param.setPersoId(this.trcid);
                param.setCategory("SendSMS");
                param.setMessage(hit.get("outMessage").toString());
                pro.LogProvisioningEAI(param);
            }
            System.out.println("rps.OtaHitToParadise sukses");
            //cek status enable
            if (hit.get("outError").toString().equals("0")) { //sukses
                // Any status other than "2" ends the thread after the report.
                if (this.status.equals("2")) {
                    System.out.println("inStatusInject = 2");
                    ProvisioningOTA prov = new ProvisioningOTA();
                    prov.setTrcId(this.trcid);
                    // 0 means provisioning, including any 4G enable, succeeded; the code is passed
                    // on as inStatus for the PROVISIONING state.
                    int success = prov.doProv();

                    Map upstatus = new HashMap();
                    upstatus.put("inTrcId", this.trcid);
                    upstatus.put("inStatus", success);
                    upstatus.put("inParamState", "PROVISIONING");
                    upstatus.put("outSms", 0);
                    upstatus.put("outError", 0);
                    upstatus.put("outMessage", "");
                    // The status is recorded, and a requested SMS sent, before success is checked,
                    // so the SMS request is honoured for failures too.
                    pro.UpdateFailedStatusPEAUC(upstatus);

                    if (upstatus.get("outSms").toString().equals("1")) {
                        GoSMS gs = new GoSMS();
                        gs.setTrcid(this.trcid);
                        gs.KirimSMS(this.msisdnb, upstatus.get("outMessage").toString());

                        param.setPersoId(this.trcid);
                        param.setCategory("SendSMS");
                        param.setMessage(upstatus.get("outMessage").toString());
                        pro.LogProvisioningEAI(param);
                    }

                    if (success == 0) {
                        System.out.println("doProv sukses");
                        Map crm = new HashMap();
                        crm.put("inTrcId", this.trcid);
                        crm.put("outError", 0);
                        crm.put("outMessage", "");
                        // Runs the CR2 update; its outError string becomes inStatus for the UPDATE
                        // CR2 state.
                        pro.UpdateCR2SRM(crm);

                        upstatus = new HashMap();
                        upstatus.put("inTrcId", this.trcid);
                        upstatus.put("inStatus", crm.get("outError").toString());
                        upstatus.put("inParamState", "UPDATE CR2");
                        upstatus.put("outSms", 0);
                        upstatus.put("outError", 0);
                        upstatus.put("outMessage", "");
                        pro.UpdateFailedStatusPEAUC(upstatus);

                        if (upstatus.get("outSms").toString().equals("1")) {
                            GoSMS gs = new GoSMS();
                            gs.setTrcid(this.trcid);
                            gs.KirimSMS(this.msisdnb, upstatus.get("outMessage").toString());

                            param.setPersoId(this.trcid);
                            param.setCategory("SendSMS");
                            param.setMessage(upstatus.get("outMessage").toString());
                            pro.LogProvisioningEAI(param);
                        }

                        if (crm.get("outError").toString().equals("0")) {
                            System.out.println("UpdateCR2SRM sukses");
                            Map closeMsisdn = new HashMap();
                            closeMsisdn.put("inTrcId", this.trcid);
                            closeMsisdn.put("outAddress", "");
                            closeMsisdn.put("outServiceAdd", "");
                            closeMsisdn.put("outLogin", "");
                            closeMsisdn.put("outError", 0);
                            closeMsisdn.put("outMessage", "");
                            // Fetches the cancel endpoint and XML; the XML is logged before
                            // outError is checked, so on failure the logged value is whatever the
                            // procedure left, by default an empty string.
                            pro.getXMLCancelPrepaid(closeMsisdn);

                            param.setPersoId(this.trcid);
                            param.setCategory("XMLCancelPrepaid");
                            param.setMessage(closeMsisdn.get("outServiceAdd").toString());
                            pro.LogProvisioningEAI(param);

                            if (closeMsisdn.get("outError").toString().equals("0")) {
                                System.out.println("getXMLCancelPrepaid sukses");
                                CloseNumber cn = new CloseNumber();
                                cn.setUrlClose(closeMsisdn.get("outAddress").toString());
                                cn.setXmlClose(closeMsisdn.get("outServiceAdd").toString());
                                // 0 means the number was closed, and only then is the network
                                // refresh sent.
                                int sukses = cn.doCloseMsisdn();

                                param.setPersoId(this.trcid);
                                param.setCategory("RESUL XMLCancelPrepaid");
                                param.setMessage(cn.getXmlOutAdd());
                                pro.LogProvisioningEAI(param);

                                upstatus = new HashMap();
                                upstatus.put("inTrcId", this.trcid);
                                upstatus.put("inStatus", sukses);
                                upstatus.put("inParamState", "CANCEL PREPAID");
                                upstatus.put("outSms", 0);
                                upstatus.put("outError", 0);
                                upstatus.put("outMessage", "");
                                pro.UpdateFailedStatusPEAUC(upstatus);
                                if (sukses == 0) {
                                    RefreshNetworkOTA ref = new RefreshNetworkOTA();
                                    ref.setTrcId(this.trcid);
                                    // The refresh result does not affect this thread's flow;
                                    // RefreshNetworkOTA logs its own request and response.
                                    ref.doRefreshNetwork();
                                }

                                if (upstatus.get("outSms").toString().equals("1")) {
                                    GoSMS gs = new GoSMS();
                                    gs.setTrcid(this.trcid);
                                    // This SMS goes to msisdna, the number returned by
                                    // OtaHitToParadise, unlike the earlier ones sent to msisdnb.
                                    gs.KirimSMS(this.msisdna, upstatus.get("outMessage").toString());

                                    param.setPersoId(this.trcid);
                                    param.setCategory("SendSMS");
                                    param.setMessage(upstatus.get("outMessage").toString());
                                    pro.LogProvisioningEAI(param);
                                }

                            } else {
                                param.setPersoId(this.trcid);
                                param.setCategory("getXMLCancelPrepaid");
                                param.setMessage(closeMsisdn.get("outMessage").toString());
                                pro.LogProvisioningEAI(param);
                            }
                        } else {
                            param.setPersoId(this.trcid);
                            param.setCategory("UpdateCR2SRM");
                            param.setMessage(crm.get("outMessage").toString());
                            pro.LogProvisioningEAI(param);
                        }
                    } else {
                        param.setPersoId(this.trcid);
                        param.setCategory("ProvisioningOTA");
                        param.setMessage(prov.getMessage());
                        pro.LogProvisioningEAI(param);
                    }
                }
            }

        } catch (Exception ex) {
            // An exception from any step, including GoSMS or a null status, is logged under the
            // fixed id "10" and category OtaHitToParadise whichever step threw, and the thread
            // then ends.
            System.out.println(ex.getMessage());
            param.setPersoId("10");
            param.setCategory("OtaHitToParadise");
            param.setMessage(ex.getMessage());
            pro.LogProvisioningEAI(param);
            ex.printStackTrace();
        }
    }
}
