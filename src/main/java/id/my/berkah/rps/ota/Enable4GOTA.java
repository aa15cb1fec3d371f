/*
 * Runs the two-step 4G activation for one transaction id. It fetches the endpoint URLs and XML
 * request bodies for an enable call and an add call through ProcedureRPSImpl, hands them to
 * RPSEnable4G, and sends enable first, with add sent only if enable returned 0. Each request and
 * response XML goes to LogProvisioningEAI, and each step's result code goes to
 * UpdateFailedStatusPEAUC. The outcome stays in err and message, which getErr and getMessage
 * expose once doEnable4G returns.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.http.RPSEnable4G;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;

import java.util.HashMap;
import java.util.Map;

public class Enable4GOTA {
    /**
     * Default transaction id, used when setTrcId is not called before doEnable4G.
     */
    String inTrcId = "100";
    String type;
    String message = "Enable 4G OTA Failed.";
    /**
     * Starts at -1, which is neither 0 nor 1, so the err != 1 check passes until a null value or a
     * failure sets it to 1; the remote call result later overwrites it with 0 or 1.
     */
    int err = -1;    
    
    public void setTrcId (String inTrcId) {
        this.inTrcId = inTrcId;
    }
    
    public String getMessage () {
        return this.message;
    }
    
    public int getErr () {
        return this.err;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public int doEnable4G (){
        try {
            System.out.println("Call doEnable4G");
            ParamLogProvisioningEAI param = new ParamLogProvisioningEAI();
            ProcedureRPSImpl pro = new ProcedureRPSImpl();
            //Get XML Enable4G
            Map map = new HashMap();
            map.put("inTrcId", this.inTrcId);
            map.put("outUrlEnable", "");
            map.put("outUrlAdd", "");
            map.put("outXmlEnable", "");
            map.put("outXmlAdd", "");
            map.put("outError", 0);
            map.put("outMessage", "");
            pro.GetXMLEAIDSPProvisioning4G(map);
            
            // Compares via toString, so an Integer 0 and a String "0" both count as success.
            if (map.get("outError").toString().equals("0")) {
                RPSEnable4G pro4g = new RPSEnable4G();
                System.out.println("getXMLforGet4KI sukses");
                
                System.out.println("get outUrlAdd");
                // Each null check sets err to 1 and overwrites message, so when several values are
                // null the message names the last one checked (XML Enable).
                if (map.get("outUrlAdd") != null){
                    pro4g.setUrlAdd(map.get("outUrlAdd").toString());
                } else {
                    err = 1;
                    this.message = "URL ADD null";
                }
                
                System.out.println("get outXmlAdd");
                if (map.get("outXmlAdd") != null){
                    pro4g.setXmlAdd(map.get("outXmlAdd").toString());
                } else {
                    err = 1;
                    this.message = "XML ADD null";
                }
                
                System.out.println("get outUrlEnable");
                if (map.get("outUrlEnable") != null){
                    pro4g.setUrlEnable(map.get("outUrlEnable").toString());
                } else {
                    err = 1;
                    this.message = "URL Enable null";
                } 
                
                System.out.println("get outXmlEnable");
                if (map.get("outXmlEnable") != null){
                    pro4g.setXmlEnable(map.get("outXmlEnable").toString());
                } else {
                    err = 1;
                    this.message = "XML Enable null";
                }    
                
                // The remote calls run only when all four values were present.
                if (err != 1) {
                     System.out.println("getXMLforGet4KI Complete");
                    param.setPersoId(this.inTrcId);
                    param.setCategory("OTA_ENABLE_4G_CALL");
                    // The enable request XML is logged before the call, so the log holds the
                    // request even if the call throws.
                    param.setMessage(map.get("outXmlEnable").toString());
                    pro.LogProvisioningEAI(param);

                    // Result code of the enable call; 0 means success, and the code is sent as
                    // inStatus for the ENABLE 4G state.
                    int hasil = pro4g.doEnable4G();
                    Map upstatus = new HashMap();
                    upstatus.put("inTrcId", this.inTrcId);
                    upstatus.put("inStatus", hasil);
                    upstatus.put("inParamState", "ENABLE 4G");
                    upstatus.put("outError", 0);
                    upstatus.put("outMessage", "");
                    // The status update is sent whatever hasil is, before branching on it.
                    pro.UpdateFailedStatusPEAUC(upstatus);
                    
                    if (hasil == 0) {
                            System.out.println("doEnable4G sukses");
                            err = 0;
                            this.message = pro4g.getMessage();
                        //Log Result Enable 4G
                        param.setPersoId(this.inTrcId);
                        param.setCategory("OTA_ENABLE_4G_RESULT");
                        param.setMessage(pro4g.getXmlOutEnable());
                        pro.LogProvisioningEAI(param);

                        
                        //Log ADD 4G
                        param.setPersoId(this.inTrcId);
                        param.setCategory("OTA_ADD_4G_CALL");
                        param.setMessage(map.get("outXmlAdd").toString());
                        pro.LogProvisioningEAI(param);
                        // Add runs only after enable succeeded; its code replaces hasil and
                        // decides the final err.
                        hasil = pro4g.doAdd4G();
                        
                    upstatus = new HashMap();
                    upstatus.put("inTrcId", this.inTrcId);
                    upstatus.put("inStatus", hasil);
                    upstatus.put("inParamState", "ADD 4G");
                    upstatus.put("outError", 0);
                    upstatus.put("outMessage", "");
                    pro.UpdateFailedStatusPEAUC(upstatus);
                        
                        if (hasil == 0){
                            err = 0;
                            this.message = pro4g.getMessage();
                        } else {
                            err = 1;
                            this.message = pro4g.getMessage();
                        }
                        // Logs the add message and then the add response XML, both under
                        // OTA_ADD_4G_RESULT.
                        param.setPersoId(this.inTrcId);
                        param.setCategory("OTA_ADD_4G_RESULT");
                        param.setMessage(pro4g.getMessage());
                        pro.LogProvisioningEAI(param);
                        
                        //LOG Result ADD 4G
                        param.setPersoId(this.inTrcId);
                        param.setCategory("OTA_ADD_4G_RESULT");
                        param.setMessage(pro4g.getXmlOutAdd());
                        pro.LogProvisioningEAI(param);
                        
                    } else {
                        // Enable failed, so add is skipped and only the enable response XML is
                        // logged.
                        System.out.println("doEnable4G Gagal");
                        this.message = pro4g.getMessage();
                        err = 1;
                        //Log Result Enable 4G
                        param.setPersoId(this.inTrcId);
                        param.setCategory("OTA_ENABLE_4G_RESULT");
                        param.setMessage(pro4g.getXmlOutEnable());
                        pro.LogProvisioningEAI(param);
                    }
                }
            } else {
                // The procedure reported an error: its outMessage becomes the result message and
                // is logged, and no remote call is made.
                System.out.println("getXMLforGet4KI Gagal");
                this.message = map.get("outMessage").toString();
                err = 1;     
                param.setPersoId(this.inTrcId);
                param.setCategory("OTA_ENABLE_4G_RESULT");
                param.setMessage(this.message);
                pro.LogProvisioningEAI(param); 
            }
        } catch (Exception ex) {
            // Any exception, including a NullPointerException from a missing map entry, ends with
            // err 1 and the exception's message, which can be null.
            err = 1;
            this.message = ex.getMessage();
            ex.printStackTrace();
        }  
        
        return err;
    }
}
