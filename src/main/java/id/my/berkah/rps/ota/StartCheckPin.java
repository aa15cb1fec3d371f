package id.my.berkah.rps.ota;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Start of the PIN check of a T-menu request (GET or POST msisdnold, msisdnnew, pin, imei); CheckPin
 * runs on its own and the reply goes back at once.
 */
@WebServlet(name = "StartCheckPin", urlPatterns = {"/StartCheckPin"})
public class StartCheckPin extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void processRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		CheckPin pin = new CheckPin();
		pin.setMsisdnOld(request.getParameter("msisdnold"));
		pin.setMsisdnNew(request.getParameter("msisdnnew"));
		pin.setPin(request.getParameter("pin"));
		pin.setImei(request.getParameter("imei"));
		pin.start();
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
