/*
 * Turns the server's return codes, given as strings, into message string resources; the block
 * comment lists the codes.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.R;

import java.util.HashMap;

import org.w3c.dom.Node;

public class WebReturnCodes {
/*•	1-失败
•	2-成功
•	22-用户名已存在
•	12-注册成功
•	13-注册失败
•	21-密码错误
•	11-帐户存在
•	31-原始密码错误
•	32-修改密码失败
*/
	private static final HashMap codeToResId;
	
	static {
		codeToResId = new HashMap();
		
		codeToResId.put("1", R.string.web_return_fail );
		codeToResId.put("2", R.string.web_return_success);
		codeToResId.put("22", R.string.web_return_user_name_unusable);
		codeToResId.put("12", R.string.web_return_registration_success);
		codeToResId.put("13", R.string.web_return_registration_fail);
		codeToResId.put("21", R.string.web_return_password_error);
		codeToResId.put("11", R.string.web_return_account_exist);
		codeToResId.put("31", R.string.web_return_old_password_error);
		codeToResId.put("32", R.string.web_return_modify_fail);
	}
	
	/**
	 * A code not in the table makes get return null, and the cast to int then throws
	 * NullPointerException.
	 */
	public static int getMessageResId(String code) {
		return (Integer)codeToResId.get(code);
	}

	public static int getMessageResIdFromNode(Node node) {
		// The code is the text of the node's first child; for example, "21" gives
		// web_return_password_error.
		String code = node.getFirstChild().getNodeValue();
		return (Integer)codeToResId.get(code);
	}
}
