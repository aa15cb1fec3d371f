/*
 * Records a personalization result for the FLEXI module and, after a successful update to status
 * "2", stores a provisioning status. processRequest copies p1, p2, p3 and the client address into
 * fields and obtains an HTTP session, creating one if absent. It then calls updateDataPerso, which
 * reads p_id and p_status from those fields rather than from parameters. Provisioning uses
 * CekProvisioningEAIW and has no 4G step: a check result of 0 stores "1", and a result of 1 stores
 * "-1".
 */
package id.my.berkah.rps.background;

import id.my.berkah.http.CekProvisioningEAIW;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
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
import javax.servlet.http.HttpSession;

@WebServlet(name = "UpdateHasilPersoEAIX", urlPatterns = {"/UpdateHasilPersoEAIX"}, initParams = {@WebInitParam(name = "p1", value = "Value")
, @WebInitParam(name = "p2", value = "Value")
, @WebInitParam(name = "p3", value = "Value")})
public class UpdateHasilPersoEAIX extends HttpServlet {

    private static final long serialVersionUID = 1L;
    // Set per request: doGet and doPost serve each request on a new instance of this servlet.
    String p_id;
    String p_userid;
    String p_status;
    String p_messsage = "Update record failed.";
    HttpSession session;
    String ip;

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        p_id = request.getParameter("p1");
        p_userid = request.getParameter("p2");
        p_status = request.getParameter("p3");
        session = request.getSession(true);
        ip = request.getRemoteAddr();

        // This call must follow the field assignments above, because updateDataPerso reads p_id
        // and p_status from the fields.
        updateDataPerso();

        out.println(p_messsage);
        out.close();
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        new UpdateHasilPersoEAIX().processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        new UpdateHasilPersoEAIX().processRequest(request, response);
    }

    // Returns the status update's out-error. Provisioning outcomes and exceptions change only
    // p_messsage.
    public int updateDataPerso() {
        int resul = 1;

        ProcedureRPSImpl pro = new ProcedureRPSImpl();
        ParamUpdateStatusRPS param = new ParamUpdateStatusRPS();
        // new BigInteger throws for a null or non-numeric p1. This happens outside the try, so the
        // exception propagates and no reply text is written.
        param.setId(new BigInteger(p_id));
        param.setStatus(p_status);
        param.setModule("FLEXI");
        ParamUpdateStatusRPS out = (ParamUpdateStatusRPS) pro.UpdateStatusRPS(param);

        resul = out.getOutError();
        p_messsage = out.getOutMessages();

        // p_status must be non-null once the update succeeds, because equals is called on it.
        if (resul == 0 && p_status.equals("2")) {
            CekProvisioningEAIW prov = new CekProvisioningEAIW();
            prov.setPersoId(p_id);
            try {
                // Only results 0 and 1 are handled. Any other value leaves the status update's
                // message as the reply.
                int result = prov.doCekProvisioning();
                if (result == 0) {
                    ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                    paramUpdate.setPersoId(p_id);
                    paramUpdate.setpPovisioningStatus("1");
                    paramUpdate.setModule("FLEXI");
                    // The variable is replaced by the object the procedure returns, and that
                    // object's out-message becomes the reply.
                    paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                    p_messsage = paramUpdate.getOutMessage();

                } else if (result == 1) {
                    ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
                    paramUpdate.setPersoId(p_id);
                    paramUpdate.setpPovisioningStatus("-1");
                    paramUpdate.setModule("FLEXI");
                    paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
                    p_messsage = paramUpdate.getOutMessage();

                }
            } catch (Exception ex) {
                Logger.getLogger(UpdateHasilPersoEAIX.class.getName()).log(Level.SEVERE, null, ex);
                p_messsage = ex.getMessage();
            }

        }

        return resul;
    }

}
