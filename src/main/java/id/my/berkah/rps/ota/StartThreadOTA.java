package id.my.berkah.rps.ota;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Start of the OTA inject-result chain: the OTA platform reports (GET or POST trcid, msisdnb,
 * status, statusDescription); ThreadOTA runs on its own and the reply goes back at once.
 */
@WebServlet(name = "StartThreadOTA", urlPatterns = {"/StartThreadOTA"})
public class StartThreadOTA extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void processRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		ThreadOTA ota = new ThreadOTA();
		ota.setTrcid(request.getParameter("trcid"));
		ota.setMsisdnb(request.getParameter("msisdnb"));
		ota.setStatus(request.getParameter("status"));
		ota.setStatusDescription(request.getParameter("statusDescription"));
		ota.start();
		PrintWriter out = response.getWriter();
		out.println("Permintaan diterima.");
		out.close();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		processRequest(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		processRequest(request, response);
	}
}
