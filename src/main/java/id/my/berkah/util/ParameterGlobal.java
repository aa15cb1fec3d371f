package id.my.berkah.util;

import org.zkoss.zk.ui.Sessions;

/**
 * The signed-in user's globals, kept in the ZK session by the sign-in page (index.zul):
 * [0] user id, [1] user name, [2] responsibility id, [3] responsibility name, [4] full name,
 * [5] default BU id, [6] BU code, [7] BU description.
 */
public class ParameterGlobal {

	public static final String SESSION_KEY = "parameterGlobal";

	public static String[] getParameterGlobal() {
		return (String[]) Sessions.getCurrent().getAttribute(SESSION_KEY);
	}
}
