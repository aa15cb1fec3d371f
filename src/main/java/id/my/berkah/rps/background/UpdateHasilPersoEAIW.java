/*
 * Records a personalization result for the EXPRESS module and, for status "2", drives
 * provisioning. processRequest reads p1 as the perso id, p2 as the user id and p3 as the status,
 * calls updateDataPerso and writes only p_messsage back. updateDataPerso passes a parameter map to
 * PersoUpdateStatus and reads the out-error and out-message the procedure leaves in that same map.
 * When the update succeeds with status "2", it first writes a log through RPSLogs. Only if that
 * returns 0 does it check provisioning, optionally enable 4G, and store a provisioning status of
 * "1" or "-1".
 */
package id.my.berkah.rps.background;

import id.my.berkah.http.CekProvisioningEAIW;
import id.my.berkah.http.Enable4G;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamEnable4G;
import id.my.berkah.rps.model.ParamUpdateProvisioning;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "UpdateHasilPersoEAIW", urlPatterns = {"/UpdateHasilPersoEAIW"}, initParams = {@WebInitParam(name = "p1", value = "Value")
, @WebInitParam(name = "p2", value = "Value")
, @WebInitParam(name = "p3", value = "Value")})
public class UpdateHasilPersoEAIW extends HttpServlet {

    private static final long serialVersionUID = 1L;
    // Set per request: doGet and doPost serve each request on a new instance of this servlet.
    String p_messsage;

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        String p_id = request.getParameter("p1");
        String p_userid = request.getParameter("p2");
        String p_status = request.getParameter("p3");
        // This default is what gets sent when nothing later sets a message. For example, status
        // "2" with a log result of 0 and a provisioning check returning neither 0 nor 1 leaves it
        // in place.
        p_messsage = "Update record failed.";

        // The return value is ignored, so only the message reaches the client.
        updateDataPerso(p_id, p_status, p_userid);

        out.println(p_messsage);
        out.close();
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        new UpdateHasilPersoEAIW().processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        new UpdateHasilPersoEAIW().processRequest(request, response);
    }

    // Returns 1 when PersoUpdateStatus reports an error and 0 for a successful update to a status
    // other than "2". For status "2" it returns the value from RPSLogs.doLog, or 1 if an exception
    // is thrown before doLog returns. Provisioning outcomes change only p_messsage.
    public int updateDataPerso(String p_id, String p_status, String p_userid) {
        int resul = 1;

        ProcedureRPSImpl pro = new ProcedureRPSImpl();

        Map<String, Object> params = new HashMap<>();

        params.put("module", "EXPRESS");
        params.put("persoId", p_id);
        params.put("status", p_status);
        params.put("userId", p_userid);
        params.put("isAutoProv", 0);
        params.put("persoType", "");
        params.put("simType", "");
        // outError is seeded as an Integer 0, so the cast below still finds an Integer if the
        // procedure leaves the value unchanged.
        params.put("outError", 0);
        params.put("outMessage", "");

        // the procedure writes outError and outMessage back into params
        pro.PersoUpdateStatus(params);

        // The value read back must be a non-null Integer, because the cast and intValue throw
        // otherwise. This check sits outside the try below.
        if (((Integer) params.get("outError")).intValue() == 0) {
            if (p_status.equals("2")) {
                CekProvisioningEAIW prov = new CekProvisioningEAIW();
                prov.setPersoId(p_id);
                prov.setMmodule("EXPRESS");

                try {
                    // The log write gates provisioning. A non-zero result skips the check entirely
                    // and replies with the log's message, and that same result becomes the return
                    // value.
                    RPSLogs logs = new RPSLogs();
                    logs.setPersoId(p_id);
                    resul = logs.doLog();
                    if (resul == 0) {

                        // Only results 0 and 1 set a message here. Any other value leaves the
                        // default text from processRequest as the reply.
                        int result = prov.doCekProvisioning();
                        if (result == 0) {
                            //get enable4G
                            ParamEnable4G paramEnable = new ParamEnable4G();
                            paramEnable.setPersoId(p_id);
                            ParamEnable4G outEnable = (ParamEnable4G) pro.isRequiredEnable4G(paramEnable);

                            // A lookup error stores -1. When 4G is required, an Enable4G result of
                            // 0 stores 1 and any other result stores -1. When 4G is not required,
                            // 1 is stored. Every branch replies with the provisioning update's
                            // message.
                            if (outEnable.getOutError() == 0) {
                                if (outEnable.getEnable4G() == 1) {
                                    Enable4G en = new Enable4G();
                                    en.setPersoId(p_id);
                                    int enabled = en.doEnable4G();
                                    if (enabled == 0) {
                                        ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                                        paramUpdate.setPersoId(p_id);
                                        paramUpdate.setpPovisioningStatus("1");
                                        paramUpdate.setModule("EXPRESS");
                                        ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                                        p_messsage = outprov.getOutMessage();
                                    } else {
                                        ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                                        paramUpdate.setPersoId(p_id);
                                        paramUpdate.setpPovisioningStatus("-1");
                                        paramUpdate.setModule("EXPRESS");
                                        ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                                        p_messsage = outprov.getOutMessage();
                                    }
                                } else {
                                    ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                                    paramUpdate.setPersoId(p_id);
                                    paramUpdate.setpPovisioningStatus("1");
                                    paramUpdate.setModule("EXPRESS");
                                    ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                                    p_messsage = outprov.getOutMessage();
                                }
                            } else {
                                ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                                paramUpdate.setPersoId(p_id);
                                paramUpdate.setpPovisioningStatus("-1");
                                paramUpdate.setModule("EXPRESS");
                                ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                                p_messsage = outprov.getOutMessage();
                            }

                        } else if (result == 1) {
                            ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                            paramUpdate.setPersoId(p_id);
                            paramUpdate.setpPovisioningStatus("-1");
                            paramUpdate.setModule("EXPRESS");
                            ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                            p_messsage = outprov.getOutMessage();
                        }
                    } else {
                        p_messsage = logs.getMessage();
                    }
                } catch (Exception ex) {
                    Logger.getLogger(UpdateHasilPersoEAIW.class.getName()).log(Level.SEVERE, null, ex);
                    p_messsage = ex.getMessage();
                }
            } else {
                // A successful update to any status other than "2" skips provisioning, replies
                // with the procedure's message and returns 0.
                p_messsage = (String) params.get("outMessage");
                resul = 0;
            }
        } else {
            // When the procedure reports an error, the reply is its message and the method returns
            // 1, whatever the reported error value was.
            p_messsage = (String) params.get("outMessage");
            resul = 1;
        }

        return resul;
    }

}
