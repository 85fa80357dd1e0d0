/*
 * Keeps the user's sport goal in step with the server. requestSync downloads the goal, and
 * classify compares the server's modify date with the local goal's. loadLocal uploads the local
 * goal, and applyRemote writes the server goal into local storage. requestSync sets running, and
 * loadLocal and applyRemote clear it.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SportGoalSyncTask extends SyncTask {

	@Override
	protected void loadLocal(Object data) {
		GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
		client.uploadSportsTarget(goal);
		running = false;
	}

	@Override
	protected void applyRemote(Object data) {
		GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
		SportsTargetXml.parseSportsTarget(goal, (Node)data);
		DataManager.getInstance().getGoalDao().save(goal);
		notifyUi();
		running = false;
	}
	
	// 1: local is newer or no goal on the server, 2: remote is newer, 3: equal
	@Override
	protected int classify(Object data) {
		int state = 3;

		// A String reply is not parsed and leaves the state at 3.
		if(data instanceof String == false){
			
			// if there is no sport goal on cloud
			if(XmlUtil.isNil("SportsTarget", (Element) data)){
				state = 1;
			}else{
				GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
				Date local = goal.getModifyDate();
				Date remote = XmlUtil.parseModifyDate((Node)data);
				
				// Dates are compared exactly, so a server copy even one millisecond older counts
				// as local newer and gives 1.
				if(local.equals(remote)){
					state = 3;
				}else if(local.before(remote)){
					state = 2;
				}else{
					state = 1;
				}
			}
		}
		
		return state;
	}

	/**
	 * Blocked while any request id is still in pendingRequests or a sync is running.
	 */
	public void requestSync(){
		if(pendingRequests.size()==0 && !running){
			int rid = client.downloadSportsTarget(AccountSettings.getUserId());
			// The value 1 sends the reply through dispatch in TaskResultCallback.
			pendingRequests.append(rid, 1);
			running = true;
		}
	}

	@Override
	protected void notifyRefresh() {
		if(SBApplication.getPropertyNotifier() != null){
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_SportGoal");
		}
	}
}
