/*
 * Account set-up screen built on AccountInputFragment. requestLogin sends a registration request
 * instead of a login, and handleResult interprets the reply. On the success code it starts stage
 * two on the UI thread and marks the user as logged in. When the entered email differs from the
 * stored account, it first resets the session and store, then writes a new profile, a default goal
 * and a starting weight entry for the local user. On failure it shows a dialog with a message
 * looked up from the reply and hides the progress indicator. In state 2 the stage listener is a
 * SetupAnimationEndListener, which navigates onward once the animation ends.
 */
package com.dravoro.app.SportBracelet.login;

import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SessionUtil;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.DaoFactory;
import com.dravoro.app.SportBracelet.sync.WebReturnCodes;
import com.dravoro.app.SportBracelet.ui.dialog.DialogBuilder;

import org.w3c.dom.Node;

public class SetupAccountFragment extends AccountInputFragment {

	private Animation.AnimationListener animationListener;
	
	{
		// The instance initializer builds the listener once per fragment, and each state-2 call of
		// createStageListener returns that same object.
		animationListener = new SetupAnimationEndListener(this);
	}
	
	public static SetupAccountFragmentBuilder newBuilder() {
		return new SetupAccountFragmentBuilder();
	}
	
	@Override
	protected int requestLogin(String username, String password) {
		return getClient().registerAccount(username, password);
	}
	
	@Override
	public boolean handleResult(int requestCode, Object result) {
		boolean success = false;
		String errorCode;
		
		// Any non-String result, including a Node or null, becomes an empty code, which never
		// matches the success code and so takes the failure path.
		if (result instanceof String) {
			errorCode = (String)result;
		} else {
			errorCode = "";
		}

		// "12" is the code for a successful set-up
		if (errorCode.equals("12")) {
			// The stage change goes through runOnUiThread so that the view animations are started
			// on the UI thread.
			getActivity().runOnUiThread(new RunOnUiTask(this));
			
			success = true;
			
			String username = emailText.getText().toString();
			if (!username.equals(AccountSettings.getAccount())) {
				// For another account than the stored one, session and store are cleared before
				// the new profile, goal and weight log are written, so these writes land in an
				// emptied store.
				SessionUtil.clearSession();
				DaoFactory.getInstance().cleanUpStore();
				UserProfile up = UserProfile.create();
				up.setAccount(username);
				up.setRegisterDate(SBApplication.getCurrentCalendar().getTime());
				up.setUserId(SBApplication.getLocalUserId());
				DataManager.getInstance().getUserProfileDao().add(up);
				
				GoalEntity ge = GoalEntity.create();
				DataManager.getInstance().getGoalDao().save(ge);
				
				// The account is stored only after the store is cleaned, so the next comparison
				// with the stored account matches this user.
				AccountSettings.setAccount(username);
				
				WeightLog2 log = new WeightLog2(null);
				log.setBodyfat((long)5);
				log.setCalendar(SBApplication.getToday().getTime());
				log.setUserId(SBApplication.getLocalUserId());
				// The cast applies to 60 before the multiplication, so the product 60000 is
				// computed as a long.
				log.setWeight((long) 60 * 1000);
				log.setModifyDate(SBApplication.getCurrentDate());
				DataManager.getInstance().getWeightLogDao().add(log);
			}
			// This runs on every success, whether or not the account changed.
			AccountSettings.setLoggedIn(true);

		} else {
			// The id stays 0 when the result is neither a Node nor a String.
			int messageResId = 0;
			
			if (result instanceof Node) {
				messageResId = WebReturnCodes.getMessageResIdFromNode((Node)result);
			} else if (result instanceof String) {
				messageResId = WebReturnCodes.getMessageResId((String)result);
			}

			new DialogBuilder(getActivity())
			.setTitle("Set up fail")
			.setMessage(messageResId)
			.showOnUiThread();
			
			hideProgress();
		}

		return success;
	}


	@Override
	protected Animation.AnimationListener createStageListener() {
		Animation.AnimationListener listener = null;
		
		switch(getState()){
		case 2:
			listener = animationListener;
			break;
		default:
			break;
		}
		return listener;
	}
	
	@Override
	protected void setUpViews() {
		titleText.setText(R.string.set_up_new_account);
		emailHint.setText(R.string.field_email_hint);
		passwordHint.setText(R.string.field_password_hint);
		commitButton.setText(R.string.set_up_btn);
	}
}
