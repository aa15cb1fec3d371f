/*
 * Signs a user in by name through the UtilMapper getUser query, builds the session's eight-slot
 * globals from that row and the default business unit procedure, and switches the page between the
 * sign-in box and the menu; signing out removes the globals. On page load, globals already in the
 * session skip the sign-in box.
 */
package id.my.berkah.util.controller;

import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.dao.MyBatisConnectionFactory;
import id.my.berkah.util.implement.ProcedureUtilImpl;
import id.my.berkah.util.model.ParamDefaultBusinessUnit;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Label;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Vbox;

/**
 * Stand-in for the sign-in service, which is not rebuilt: the user name alone signs in. The
 * user's row and default business unit fill the session globals read by ParameterGlobal, and
 * the menu of the top-level pages is shown.
 */
public class SignInController extends SelectorComposer<Component> {
	private static final long serialVersionUID = 1L;

	@Wire
	private Textbox userName;
	@Wire
	private Label message;
	@Wire
	private Vbox signIn;
	@Wire
	private Vbox menu;
	@Wire
	private Label signedIn;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Reading the session directly lets a reloaded page show the menu for a user who is still
		// signed in.
		String[] global = (String[]) Sessions.getCurrent().getAttribute(ParameterGlobal.SESSION_KEY);
		if (global != null) {
			showMenu(global);
		}
	}

	@Listen("onClick = #signInButton; onOK = #userName")
	public void signIn() {
		Map<String, Object> user;
		SqlSession session = MyBatisConnectionFactory.getSqlSessionFactory().openSession();
		try {
			user = session.selectOne("id.my.berkah.util.dao.UtilMapper.getUser", userName.getValue());
		} finally {
			session.close();
		}
		// An unknown name sets no globals and keeps the sign-in box shown.
		if (user == null) {
			message.setValue("User " + userName.getValue() + " tidak dikenal.");
			return;
		}
		// The eight slots follow the ParameterGlobal layout; slot 4 is not filled here and stays
		// null.
		String[] global = new String[8];
		global[0] = user.get("USER_ID").toString();
		global[1] = user.get("USER_NAME").toString();
		global[2] = user.get("RESPONSIBILITY_ID").toString();
		global[3] = user.get("RESPONSIBILITY_NAME").toString();
		ParamDefaultBusinessUnit bu = new ParamDefaultBusinessUnit();
		bu.setUserId(global[0]);
		bu.setResponsibilityId(global[2]);
		// The procedure call returns the bean to use, so bu is replaced by its result before the
		// error check.
		bu = new ProcedureUtilImpl().getDefaultBusinessUnit(bu);
		// When the procedure reports an error, slots 5 to 7 stay null and sign-in still goes
		// ahead.
		if (bu.getOutError() == 0) {
			global[5] = bu.getBuId().toString();
			global[6] = bu.getBuCode();
			global[7] = bu.getBuDescription();
		}
		Sessions.getCurrent().setAttribute(ParameterGlobal.SESSION_KEY, global);
		showMenu(global);
	}

	@Listen("onClick = #signOut")
	public void signOut() {
		Sessions.getCurrent().removeAttribute(ParameterGlobal.SESSION_KEY);
		message.setValue("");
		menu.setVisible(false);
		signIn.setVisible(true);
	}

	private void showMenu(String[] global) {
		signedIn.setValue(global[1] + " (" + global[3] + ")");
		signIn.setVisible(false);
		menu.setVisible(true);
	}
}
