/*
 * Provisions one transaction. It fetches the endpoint, the login XML and the MOD and ADD request
 * bodies through ProcedureRPSImpl, then calls RPSProvisioningEAI with MOD first and ADD only as a
 * fallback. Each request and response is logged through LogProvisioningEAI. When provisioning
 * succeeded and the procedure set outEnable4G to 1, it chains into Enable4GOTA with the same
 * transaction id, and that result replaces err and message. setTrcId must be called before doProv.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.http.RPSProvisioningEAI;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;

import java.util.HashMap;
import java.util.Map;

public class ProvisioningOTA {

    String trcId;
    String message;
    /**
     * An int field, so it starts at 0; only the null checks and failures below set it to 1, and
     * doProv returns it.
     */
    int err;

    public String getTrcId() {
        return trcId;
    }

    public void setTrcId(String trcId) {
        this.trcId = trcId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int doProv() {
        try {
            System.out.println("Start doProv");
            //Start MOD
            ProcedureRPSImpl pro = new ProcedureRPSImpl();
            ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
            // Out entries are seeded for the procedure to fill; outError and outEnable4G start as
            // Integer 0, which the int casts below depend on if the procedure leaves them
            // unchanged.
            Map map = new HashMap();
            map.put("inOutTrcId", trcId);
            map.put("outAddress", "");
            map.put("outLogin", "");
            map.put("outServiceADD", "");
            map.put("outServiceMOD", "");
            map.put("outEnable4G", 0);
            map.put("outError", 0);
            map.put("outMessage", "");
            pro.getXMLEAIDSPProvisioning(map);
            // The cast unboxes an Integer; a value of any other type throws and ends in the catch
            // with err 1.
            if ((int) map.get("outError") == 0) {
                System.out.println("getXMLEAIDSPProvisioning Sukses");
                RPSProvisioningEAI prov = new RPSProvisioningEAI();
                // A null value sets err to 1 and message names it; with several nulls, the last
                // one checked (XML ADD) wins.
                if (map.get("outAddress") != null) {
                    prov.setURL(map.get("outAddress").toString());
                } else {
                    this.err = 1;
                    this.message = "Alamat URL null";
                }

                if (map.get("outLogin") != null) {
                    prov.setXmlLogin(map.get("outLogin").toString());
                } else {
                    this.err = 1;
                    this.message = "XML Login null";
                }

                if (map.get("outServiceMOD") != null) {
                    // The MOD body goes to setXmlRetry and the ADD body goes to setXmlTest on
                    // RPSProvisioningEAI.
                    prov.setXmlRetry(map.get("outServiceMOD").toString());
                } else {
                    this.err = 1;
                    this.message = "XML MOD null";
                }

                if (map.get("outServiceADD") != null) {
                    prov.setXmlTest(map.get("outServiceADD").toString());
                } else {
                    this.err = 1;
                    this.message = "XML ADD null";
                }

                if (this.err != 1) {
                    System.out.println("setting param RPSProvisioningEAI");
                    param.setPersoId(this.trcId);
                    param.setCategory("OTA_EAIDSP_PROVISIONING_MOD_CALL");
                    param.setMessage(map.get("outServiceMOD").toString());
                    System.out.println("Start LogProvisioningEAI");
                    pro.LogProvisioningEAI(param);
                    System.out.println("LogProvisioningEAI sukses");

                    System.out.println("getXMLEAIDSPProvisioning Sukses");
                    // MOD result code: 0 is success, 3006 or 3007 lead to the ADD fallback, and
                    // any other value is a failure.
                    int hasil = prov.doModProvisioningEAI();
                    if (hasil == 0) {
                        System.out.println("doModProvisioningEAI Sukses");
                        this.err = 0;
                        this.message = prov.getMessage();
                        param.setPersoId(this.trcId);
                        param.setCategory("OTA_EAIDSP_PROVISIONING_MOD_RESULT");
                        param.setMessage(prov.getXMLOutMod());
                        pro.LogProvisioningEAI(param);
                    } else if (hasil == 3007 || hasil == 3006) {
                        // MOD answered 3006/3007: fall back to ADD
                        param.setPersoId(this.trcId);
                        param.setCategory("OTA_EAIDSP_PROVISIONING_ADD_CALL");
                        param.setMessage(map.get("outServiceADD").toString());
                        pro.LogProvisioningEAI(param);
                        // ADD's code now decides err, and its response XML is logged whether it
                        // succeeded or failed.
                        hasil = prov.doAddProvisioningEAI();
                        if (hasil == 0) {
                            this.err = 0;
                            this.message = prov.getMessage();
                        } else {
                            this.err = 1;
                            this.message = prov.getMessage();
                        }
                        param.setPersoId(this.trcId);
                        param.setCategory("OTA_EAIDSP_PROVISIONING_ADD_RESULT");
                        param.setMessage(prov.getXMLOutAdd());
                        pro.LogProvisioningEAI(param);
                    } else {
                        // Other MOD codes, for example 1, fail without trying ADD, and the MOD
                        // response is logged.
                        this.message = prov.getMessage();
                        this.err = 1;
                        param.setPersoId(this.trcId);
                        param.setCategory("OTA_EAIDSP_PROVISIONING_MOD_RESULT");
                        param.setMessage(prov.getXMLOutMod());
                        pro.LogProvisioningEAI(param);
                    }
                }
            } else {
                // Procedure failure: its outMessage is logged under the MOD result category and
                // nothing is sent.
                System.out.println("getXMLEAIDSPProvisioning Gagal");
                this.message = map.get("outMessage").toString();
                this.err = 1;
                param.setPersoId(this.trcId);
                param.setCategory("OTA_EAIDSP_PROVISIONING_MOD_RESULT");
                param.setMessage(this.message);
                pro.LogProvisioningEAI(param);
            }

            // After a MOD or ADD success, 4G is enabled only if the procedure set outEnable4G to
            // 1; otherwise err stays 0.
            if (this.err == 0) {
                if ((int) map.get("outEnable4G") == 1) {
                    System.out.println("Enable4GOTA");
                    Enable4GOTA do4G = new Enable4GOTA();
                    do4G.setTrcId(this.trcId);
                    // Enable4GOTA's result overwrites err, so a 4G failure makes doProv return 1
                    // even though provisioning itself succeeded.
                    this.err = do4G.doEnable4G();
                    System.out.println(do4G.getMessage());
                    this.message = do4G.getMessage();
                }
            }

        } catch (Exception ex) {
            // An exception from any step, including the map casts, returns 1 with the exception's
            // message; no stack trace or log entry is written here.
            this.err = 1;
            this.message = ex.getMessage();
        }

        return this.err;
    }
}
