/*
 * Plays a fragment's view animations in ordered stages. Entering a stage hides the root's
 * children, clears the groups, runs the subclass hook, which can fill stages via addAnimations,
 * and starts at the first stage. Each playAnimations call starts the current stage's pairs plus a
 * blank root animation as long as the longest of them, whose StageEndListener calls playAnimations
 * for the next stage. The first stage without a list, or end, triggers finishAnimations and
 * empties the groups.
 */
package com.dravoro.app.SportBracelet.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

public abstract class AnimationFragment extends BaseFragment {
	private HashMap<AnimationStage, List<AnimationPair>> animationGroups;

	/**
	 * Runs once every stage has played: restores the views and plays the
	 * subclass's closing listener on the control view.
	 */
	private void finishAnimations() {
		// Reads state before playAnimations resets it to 0; in stage two the children stay hidden.
		if (state != 2) {
			ViewUtils.showChildViews((ViewGroup) getRootView());
		}
		View control = findView(R.id.control);
		if (control != null && createStageListener() != null) {
			Animation blank = AnimationUtils.loadAnimation(getActivity(),
					R.anim.cannotaction);
			blank.setDuration(0);
			blank.setAnimationListener(createStageListener());
			control.startAnimation(blank);
		}
	}

	private StageTracker stage = new StageTracker();
	private Animation.AnimationListener stageListener;
	/**
	 * 0 when idle or finished; the enter methods set 1 to 3 before dispatching.
	 */
	private int state = 0;

	public AnimationFragment() {
		super();
		stageListener = new StageEndListener(this);
	}

	private void dispatchState(int toState) {
		resetAnimations();

		switch (toState) {
		case 0:
			DebugLog.logCaller("Error!!!");
			getRootView().setAlpha(0);
			break;
		case 1:
			onStageOne();
			break;
		case 2:
			onStageTwo();
			break;
		case 3:
			onStageThree();
			break;

		default:
			DebugLog.logCaller("Error!!!");
			getRootView().setAlpha(0);
			break;
		}

		startStage(AnimationStage.first);
	}

	void playAnimations() {
		List<AnimationPair> animationSet = animationGroups.get(stage
				.getStage());
		// A stage with no list ends playback even if later stages have animations.
		if (stage.isFinished() || animationSet == null) {
			DebugLog.logCaller("anim end and do last process next ");
			finishAnimations();
			/* 动画全部播完,清除list,prepare下次显示 */
			animationGroups.clear();
			state = 0;
			return;
		}
		// Advances before playing, so the listener's next call reads the following stage.
		stage.advance();

		long proDurationAnim = 0;
		for (AnimationPair pair : animationSet) {
			pair.getView().startAnimation(pair.getAnimation());
			long durationAnimationTime = pair.getAnimation().getDuration()
					+ pair.getAnimation().getStartOffset();
			// Example: durations 300 and 200 with start offsets 0 and 200 give 300 and 400, so the
			// blank lasts 400 ms.
			proDurationAnim = proDurationAnim < durationAnimationTime ? durationAnimationTime
					: proDurationAnim;
		}
		DebugLog.logCaller("duration time: " + proDurationAnim);

		// a blank animation on the root view that lasts as long as the longest one of this stage
		Animation blank = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cannotaction);
		blank.setDuration(proDurationAnim);
		blank.setAnimationListener(stageListener);
		getRootView().startAnimation(blank);
	}

	private void resetAnimations() {
		ViewUtils.hideChildViews((ViewGroup) getRootView());

		if (animationGroups == null) {
			animationGroups = new HashMap<AnimationStage, List<AnimationPair>>();
		}
		animationGroups.clear();
	}

	/**
	 * Needs animationGroups, which resetAnimations creates, so call it after a stage was entered,
	 * such as from an onStage hook. The first list given for a stage is stored itself, later lists
	 * are added into it, and the result is always null.
	 */
	public final List addAnimations(
			AnimationStage whichStage, List animations) {
		if (animationGroups
				.containsKey(whichStage)) {
			animationGroups.get(
					whichStage).addAll(animations);
			return null;
		} else {
			return animationGroups.put(
					whichStage, animations);
		}
	}

	protected final void startStage(AnimationStage whichStage) {
		DebugLog.logCaller("anim start in the " + getClass().getSimpleName());
		stage.setStage(whichStage);
		playAnimations();
	}

	protected abstract void onStageOne();

	protected abstract void onStageTwo();

	protected abstract void onStageThree();

	protected abstract Animation.AnimationListener createStageListener();

	protected int getState() {
		return state;
	}

	protected final void enterStageOne() {
		state = 1;
		dispatchState(1);
	}

	protected final void enterStageThree() {
		state = 3;
		dispatchState(3);
	}

	public final void enterStageTwo() {
		state = 2;
		dispatchState(2);
	}
}
