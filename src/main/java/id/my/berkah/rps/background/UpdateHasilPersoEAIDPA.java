/*
 * Records a personalization result for the DPA module and, on success, drives provisioning.
 * processRequest reads p1 as the record id and p3 as the status, calls updateDataPerso, and writes
 * whatever message that method left in p_messsage as the whole response body. updateDataPerso
 * first updates the record status through ProcedureRPSImpl. Only when that returns error 0 and the
 * status is "2" does it check provisioning, ask whether 4G must be enabled, call Enable4G if so,
 * and then store a provisioning status of "1" or "-1". The int it returns reflects only the first
 * status update, and processRequest ignores it.
 */
package id.my.berkah.rps.background;

import id.my.berkah.http.CekProvisioningEAIDPA;
import id.my.berkah.http.Enable4G;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamEnable4G;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.ParamUpdateStatusRPS;

import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "UpdateHasilPersoEAIDPA", urlPatterns = {"/UpdateHasilPersoEAIDPA"}, initParams = {@WebInitParam(name = "p1", value = "Value")
, @WebInitParam(name = "p2", value = "Value")
, @WebInitParam(name = "p3", value = "Value")})
public class UpdateHasilPersoEAIDPA extends HttpServlet {

    private static final long serialVersionUID = 1L;
    // Set per request: doGet and doPost serve each request on a new instance of this servlet.
    String p_messsage;

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        String p_id = request.getParameter("p1");
        String p_status = request.getParameter("p3");
        p_messsage = "Update record failed.";

        // The returned error code is dropped, so the client sees only the text in p_messsage and
        // must tell success from failure by that text.
        updateDataPerso(p_id, p_status);

        out.println(p_messsage);
        out.close();
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        new UpdateHasilPersoEAIDPA().processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        new UpdateHasilPersoEAIDPA().processRequest(request, response);
    }

    // Returns the out-error of the status update, which the code treats as success when 0. Later
    // provisioning outcomes change only p_messsage and never the return value, because resul is
    // not reassigned after the status step.
    public int updateDataPerso(String p_id, String p_status) {
        int resul = 1;

        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamUpdateStatusRPS param = new ParamUpdateStatusRPS();
        // p_id must be a decimal integer string, because new BigInteger throws for null or
        // non-numeric input. This happens before the try below, so the exception escapes to the
        // servlet container and no reply text is written.
        param.setId(new BigInteger(p_id));
        param.setStatus(p_status);
        param.setModule("DPA");
        // The procedure's result is cast to ParamUpdateStatusRPS, and its out-error and
        // out-messages are read back from that object.
        ParamUpdateStatusRPS out = (ParamUpdateStatusRPS) pro.UpdateStatusRPS(param);

        resul = out.getOutError();
        p_messsage = out.getOutMessages();

        // Provisioning runs only after a successful update to status "2". p_status must be
        // non-null whenever the update succeeds, because equals is called on it.
        if (resul == 0 && p_status.equals("2")) {
            System.out.println(p_id);
            CekProvisioningEAIDPA prov = new CekProvisioningEAIDPA();
            prov.setPersoId(p_id);
            prov.setMmodule("DPA");
            try {
                // Only results 0 and 1 are handled. Any other value skips both branches, so the
                // reply stays the status update's message.
                int result = prov.doCekProvisioning();
                if (result == 0) {
                    //get enable4G
                    ParamEnable4G paramEnable = new ParamEnable4G();
                    paramEnable.setPersoId(p_id);
                    ParamEnable4G outEnable = (ParamEnable4G) pro.isRequiredEnable4G(paramEnable);
                    // Three outcomes follow. A lookup error stores -1 and replies with the
                    // lookup's message. When 4G is required, the result of Enable4G decides. When
                    // 4G is not required, 1 is stored and the reply is the provisioning update's
                    // message.
                    if (outEnable.getOutError()==0) {
                        if (outEnable.getEnable4G() == 1) {
                            Enable4G en = new Enable4G();
                            en.setPersoId(p_id);
                            // A result of 0 means the provisioning status is stored as 1. Any
                            // other value stores -1 and replies with Enable4G's own message
                            // instead of the update's.
                            int enabled = en.doEnable4G();
                            if (enabled == 0) {
                                ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                                paramUpdate.setPersoId(p_id);
                                paramUpdate.setpPovisioningStatus("1");
                                paramUpdate.setModule("DPA");
                                ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                                p_messsage = outprov.getOutMessage();
                            } else {
                                ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                                paramUpdate.setPersoId(p_id);
                                paramUpdate.setpPovisioningStatus("-1");
                                paramUpdate.setModule("DPA");
                                ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                                p_messsage = en.getMessage();
                            }
                        }else{
                            ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                            paramUpdate.setPersoId(p_id);
                            paramUpdate.setpPovisioningStatus("1");
                            paramUpdate.setModule("DPA");
                            ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                            p_messsage = outprov.getOutMessage();
                        }
                    }else{
                        ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                        paramUpdate.setPersoId(p_id);
                        paramUpdate.setpPovisioningStatus("-1");
                        paramUpdate.setModule("DPA");
                        ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                        p_messsage = outEnable.getOutMessage();
                    }
                    
                } else if (result == 1) {
                    ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                    paramUpdate.setPersoId(p_id);
                    paramUpdate.setpPovisioningStatus("-1");
                    paramUpdate.setModule("DPA");
                    ParamUpdateProvisioning outprov = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                    p_messsage = prov.getMessage();
                }
            } catch (Exception ex) {
                Logger.getLogger(UpdateHasilPersoEAIDPA.class.getName()).log(Level.SEVERE, null, ex);
                p_messsage = ex.getMessage();
            }

        }

        return resul;
    }

}
