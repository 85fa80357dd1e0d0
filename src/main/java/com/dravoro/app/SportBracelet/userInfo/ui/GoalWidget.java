/*
 * Goal page of the user info flow: bindViews puts a GoalListAdapter, wrapped in the focusing
 * swing-in adapter, into the list view, and enter queues a fade-in of the hint. On save it reads
 * the row values, converts them to stored units, saves the goal entity and starts an upload. The
 * upload's index is remembered so GoalResultListener reacts only to that upload's result.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.AnimationStage;
import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoalWidget implements UserInfoPage {
	ViewGroup rootView;
	protected TextView goalHint;
	protected ListView listView;
	protected WristbandSoapClient goalUploader;
	/**
	 * Index returned by the latest uploadSportsTarget call; GoalResultListener compares incoming
	 * result indexes with it.
	 */
	protected int targetIndex = 0;
	ResultListener resultListener = new GoalResultListener(this);

	@Override
	public View createView(Context context, ViewGroup parent) {
		if (rootView == null) {
			rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_user_goal, parent, false);
		}
		DebugLog.logCaller("layout created");
		return rootView;
	}

	public Object findView(int id) {
		return ((Activity) rootView.getContext()).findViewById(id);
	}

	@Override
	public void enter(AnimationFragment stage) {
		List<AnimationPair> animationList = new ArrayList<AnimationPair>();
		FadeInAnimation fadeInAnimation = new FadeInAnimation(getContext());
		fadeInAnimation.addTextView(goalHint);
		animationList.add(new AnimationPair(goalHint, fadeInAnimation));
		stage.addAnimations(AnimationStage.first, animationList);
	}

	/*
	 * save goal info
	 */
	@Override
	public boolean validateAndSave() {
		// The list view holds the animation wrapper, so the goal adapter is reached through
		// getDecoratedBaseAdapter.
		GoalListAdapter targetAdapter = (GoalListAdapter)((AnimationAdapter) listView.getAdapter()).getDecoratedBaseAdapter();

		double[] v = targetAdapter.collectValues();

		GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
		entity.setSteps((int)v[0]);
		// Reverses the display unit: 5.0 becomes 500000.
		entity.setDistance((int) (v[1] * 1000*100));
		// The cast applies before the multiply, so 250.7 becomes 250 and then 250000.
		entity.setCalories((int)v[2]*1000);
		// Active may hold a decimal and is rounded: 2.5 becomes 3.
		entity.setActive(Math.round(v[3]));
		entity.setFloor((int)v[4]);
		entity.setWaterVolumes((int)v[5]);
		DataManager.getInstance().getGoalDao().save(entity);

		goalUploader = new WristbandSoapClient();
		goalUploader.setListener(resultListener);
		// The upload starts only after the local save, and the method returns true whatever the
		// upload later reports.
		targetIndex = goalUploader.uploadSportsTarget(entity);
		return true;
	}

	@Override
	public Animation.AnimationListener createAnimationListener() {
		// No focus listener here; GoalFocusAdapter handles focusing the first row.
		return null;
	}

	@Override
	public void onShown(AnimationFragment stage) {
	}

	public Context getContext() {
		return rootView.getContext();
	}

	@Override
	public void exit(AnimationFragment stage) {
	}

	@Override
	public void bindViews() {
		if (rootView == null) {
			DebugLog.logCaller("Error!");
		}
		goalHint = (TextView) findView(R.id.goal_hint);
		listView = (ListView) findView(R.id.goal_listview);
		// The wrapper gets a 90 ms animation delay and a 500 ms animation duration.
		AnimationAdapter animationAdapter = new GoalFocusAdapter(this, new GoalListAdapter(), 90, 500);
		// The wrapper is given the list view before it is installed as the list's adapter.
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
	}
}
