/*
 * Keeps the account profile in step with the server by its modify date. scheduleSync downloads the
 * account info, and classify then returns 3 when both dates match, 2 when the server's date is
 * later, and 1 when the local date is later or the server has no account info. applyRemote parses
 * the reply into the stored profile, saves it and refreshes the UI; loadLocal uploads the stored
 * profile.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserInfoSync extends SyncTask {

	@Override
	protected void notifyRefresh() {
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_UserInfo");
		}
	}

	@Override
	protected int classify(Object content) {
		if (content instanceof String) {
			return 3;
		}
		// The server has no AccountInfo, so the local profile is pushed.
		if (XmlUtil.isNil("AccountInfo", (Element)content)) {
			return 1;
		}
        
		UserProfile lastUserInfo = DataManager.getInstance().getUserProfileDao().getEntity();
		Date localLastModified = lastUserInfo.getModifyDate();
        
       
         Date remoteLastModified = XmlUtil.parseModifyDate((Node) content);
         // For example, local 10:00 against remote 10:05 gives 2, and against remote 09:55 gives
         // 1.
         if (localLastModified.equals(remoteLastModified)) {
        	 return 3;
         }else if (localLastModified.before(remoteLastModified)) {
        	 return 2;
         }else {
        	 return 1;
         }
	}
	
	@Override
	protected void loadLocal(Object content) {
		UserProfile info = DataManager.getInstance().getUserProfileDao().getEntity();
		
		this.client.uploadAccountInfo(info);
		// dispatch clears running only for 3, so both handlers clear it themselves.
		this.running = false;
	}

	@Override
	protected void applyRemote(Object content) {
		UserProfile info = DataManager.getInstance().getUserProfileDao().getEntity();
		
		AccountInfoXml.parseAccountInfo(info, (Node) content);
		DataManager.getInstance().getUserProfileDao().save(info);
		notifyUi();
		this.running = false;
	}

	public void scheduleSync() {
		if(pendingRequests.size() == 0 && !running) {
			int requestCode = this.client.downloadAccountInfo(AccountSettings.getAccount());
			pendingRequests.append(requestCode, 1);
			this.running = true;
		}
	}

}
