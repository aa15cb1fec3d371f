/*
 * Fetches a key record for one perso id from a remote service and logs it through a stored
 * procedure, returning 0 on success, 1 when either of the first two steps fails, or the logging
 * procedure's own code. setPersoId must be called before doLog, and getMessage gives the text of
 * the last step that ran.
 */
package id.my.berkah.rps.background;

import id.my.berkah.http.RPSget4kifromHLR;
import id.my.berkah.rps.implement.ProcedureRPSImpl;

import java.util.HashMap;
import java.util.Map;

public class RPSLogs {
    String persoId;
    String message;
    int err;
    
    public void setPersoId(String persoId){
        this.persoId = persoId;
    }
    
    public String getMessage(){
        return this.message;
    }
    
    public int doLog(){
        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        // The map is passed to getXMLforGet4KI and read back afterwards, so it must return holding
        // outError as an Integer (the cast throws otherwise) along with OutAddress and OutXML.
        Map xml = new HashMap();
        xml.put("InPersoId", persoId);
        xml.put("OutAddress", "");
        xml.put("OutXML", "");
        xml.put("outError", 0);
        xml.put("outMessage", "");
        pro.getXMLforGet4KI(xml);
        
        if(((Integer) xml.get("outError")).intValue() == 0){
            RPSget4kifromHLR getaki = new RPSget4kifromHLR();
            getaki.setURL(xml.get("OutAddress").toString());
            getaki.setXmlIn(xml.get("OutXML").toString());
            getaki.setSoapAction("Notification");
            if(getaki.getAKI() == 0){
                Map log = new HashMap();
                log.put("persoId", persoId);
                log.put("InA4KI", getaki.getEncryptedKey());
                log.put("InALG", getaki.getAlg());
                log.put("InCardType", getaki.getCardType());
                log.put("InK4SNo", getaki.getK4sno());
                log.put("outError", 0);
                log.put("outMessage", "");
                pro.logRPS(log);
                // outError is read through toString here, so any value whose text is an integer
                // parses.
                err = Integer.parseInt(log.get("outError").toString());
                message = log.get("outMessage").toString();
            } else {
                err = 1;
                message = getaki.getMessage();
            }
        } else {
            err = 1;
            message = xml.get("outMessage").toString();
        }
        return err;
    }
}
