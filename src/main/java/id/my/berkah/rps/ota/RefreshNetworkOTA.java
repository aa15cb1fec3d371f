/*
 * Sends a network refresh for one transaction. It fetches the target address and XML from the
 * RefreshNetworkOTA procedure, sends them through GoRefreshNetwork, logs the request and the
 * response, and keeps the resulting code and message for getErr and getMessage.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.http.GoRefreshNetwork;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;

import java.util.HashMap;
import java.util.Map;

public class RefreshNetworkOTA {
    String trcId;
    String message = "Refresh Network Failed.";
    /**
     * Starts as failure (1) with a default message; both are replaced on each path through
     * doRefreshNetwork.
     */
    int err = 1;
    
    
    public void setTrcId (String trcId) {
        this.trcId = trcId;
    }
    
    public String getMessage () {
        return this.message;
    }
    
    public int getErr () {
        return this.err;
    }
    
    /**
     * There is no try/catch, so exceptions from the procedure, the remote call or the parsing
     * reach the caller.
     */
    public int doRefreshNetwork () {
        ParamLogProvisioningEAI log = new ParamLogProvisioningEAI();
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        Map map = new HashMap();
        map.put("inTrcId", this.trcId);
        map.put("outXML", "");
        map.put("outAddress", "");
        map.put("outError", 0);
        map.put("outMessage", "");
        pro.RefreshNetworkOTA(map);
        if (map.get("outError").toString().equals("0")) {
            GoRefreshNetwork prov = new GoRefreshNetwork();
            prov.setUrl(map.get("outAddress").toString());
            prov.setXmlAction(map.get("outXML").toString());
        
            log.setPersoId(this.trcId);
            log.setCategory("REFRESH_NETWORK_CALL");
            log.setMessage(map.get("outXML").toString());
            pro.LogProvisioningEAI(log);
            // err takes GoRefreshNetwork's code as it is, with no mapping to 0 or 1.
            this.err = prov.doRefreshNetwork();
            this.message = prov.getMessage();
            log.setPersoId(this.trcId);
            log.setCategory("REFRESH_NETWORK_RESULT");
            log.setMessage(prov.getXmlOut());
            pro.LogProvisioningEAI(log);
        } else {
            this.message = map.get("outMessage").toString();
            // On procedure failure the returned code is the procedure's own outError, so "5" gives
            // 5; a non-numeric value throws NumberFormatException.
            this.err = Integer.parseInt(map.get("outError").toString());
        }
        
        return this.err;
    }
}
