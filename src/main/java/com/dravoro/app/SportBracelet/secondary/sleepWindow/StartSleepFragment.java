/*
 * Counts minutes of sleep on screen while a sleep session runs. initViews, called from
 * onViewCreated, starts the start_sleep_hiding animation on the circle image. It starts a
 * java.util.Timer whose SleepTimerTask fires at once and then every minute, and reads the session
 * start from the activity intent. Each tick raises sleepMinutes on the UI thread and reformats the
 * text. AwakeClickListener returns sleepMinutes and startTimeMillis to the caller, and onDestroy
 * cancels the timer.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;

import java.util.Timer;
import java.util.TimerTask;

public class StartSleepFragment extends BaseFragment {
	private ImageView circleImage;
	private TextView sleepTimeText;

	/**
	 * The first tick runs with no delay and raises -1 to 0.
	 */
	long sleepMinutes = -1;
	/**
	 * Created in startTimer and cancelled in onDestroy.
	 */
	Timer timer;
	/**
	 * Session start in epoch millis from the "StartTime" extra, or 0 when the extra is absent.
	 */
	long startTimeMillis;
	private View rootView;

	
	private void initViews() {
		circleImage = (ImageView)findView(R.id.start_sleep_circle_click);
		sleepTimeText = (TextView)findView(R.id.start_sleep_sleeptime);
		 Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_sleep_hiding);
	     circleImage.startAnimation(animation);
	
		// startTimer must follow the lookup of sleepTimeText, because it calls updateSleepText
		// immediately.
		startTimer();

		startTimeMillis = getActivity().getIntent().getLongExtra("StartTime", 0);
		Button wakeButton = (Button)findView(R.id.start_sleep_awake_bt);
		wakeButton.setOnClickListener(new AwakeClickListener(this));
	}
	
	private void startTimer() {
		updateSleepText();
		timer = new Timer("SleepTimeCount");
		TimerTask task = new SleepTimerTask(this);
		// Period 1000 × 60 = 60,000 ms. Timer.schedule uses fixed-delay execution, so a late tick
		// pushes back every later one.
		timer.schedule(task, 0, 1000 * 60);
	}
	
	/**
	 * Splits the minutes into hours and remainder, dropping zero parts and adding a space only
	 * when both remain. For example, 125 gives "2 hours 5 minutes", 120 gives "2 hours" and 45
	 * gives "45 minutes". Zero is handled first because both parts would otherwise be empty.
	 */
	final void updateSleepText() {
		if (sleepMinutes == 0) {
			sleepTimeText.setText("0 " + getActivity().getResources().getString(R.string.start_sleep_unit_minutes));
		}
		else
		{
			long hours = sleepMinutes / 60;
			long minutes = sleepMinutes % 60;
			
			String hourString = "";
			if (hours != 0) {
				hourString = hours + " " +  getActivity().getResources().getString(R.string.start_sleep_unit_hours);
			}
			
			String minuteString = "";
			if (minutes != 0) {
				minuteString = minutes + " " +  getActivity().getResources().getString(R.string.start_sleep_unit_minutes);
			}

			String deliString = "";
			if (hourString.length() != 0 && minuteString.length() != 0) {
				deliString = " ";
			}
				
				
			sleepTimeText.setText(hourString + deliString + minuteString);
		}
	}
	

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	public boolean shouldHideKeyboard() {
		return false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_start_sleep, container, false);
		} else {
			((ViewGroup)rootView.getParent()).removeAllViewsInLayout();
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		DebugLog.logCaller("Destroy");
		// Cancelling stops further ticks, which would otherwise keep calling getActivity after the
		// fragment is destroyed.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		DebugLog.logCaller("Pause");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		DebugLog.logCaller("Resume");
		
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews();
	}

	
}
