/*
 * Plays the startup screen's staged animations for an icon, a text view and two buttons. Each
 * onStage method makes a new StageTracker and registers groups of AnimationPair objects with
 * addAnimations, one group per advance() call. Stage one brings the views in over several steps
 * and ends with a fade-in of the buttons. Stage two moves all four views out in one step, and
 * stage three brings them back without the fade. For state 2, createStageListener returns the same
 * listener that handles button clicks, so the button clicked earlier decides where navigation goes
 * when the animation ends. Subclasses must assign the four view fields before any stage is
 * entered.
 */
package com.dravoro.app.SportBracelet.login;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.StageTracker;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;
import com.dravoro.app.SportBracelet.util.VisibilityAnimationListener;

import java.util.ArrayList;

abstract public class AnimatedStartupFragment extends AnimationFragment {
	
	protected ImageView iconView;
	protected View testText;
	protected Button setNewDeviceButton;
	protected Button logInButton;
	
	/**
	 * Serves as the OnClickListener of both buttons and as the state-2 stage listener. onClick
	 * stores the view, and onAnimationEnd later reads it, so both roles must share this one
	 * instance.
	 */
	protected final StartupButtonListener clickListener = new StartupButtonListener(this);

	@Override
	protected void onStageOne() {
		// Steps are registered in call order through advance() on a tracker that each stage
		// creates for itself.
		StageTracker stageTracker = new StageTracker();
		
		ArrayList<AnimationPair> participants = new ArrayList<AnimationPair>();
		// The icon and the text share one Animation instance, so they move in step.
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_image_from_showing);
		participants.add(new AnimationPair(iconView, animation));
		participants.add(new AnimationPair(testText, animation));
		addAnimations(stageTracker.advance(), participants);
		
		participants = new ArrayList<AnimationPair>();
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_first);
		participants.add(new AnimationPair(setNewDeviceButton, animation));
		// This is a separate instance, so only the set-new-device button's animation carries the
		// visibility listener attached below.
		Animation leftFirst = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_first);
		participants.add(new AnimationPair(logInButton, leftFirst));
		// Both buttons are hidden before their step so that they do not show at their final place
		// before they slide in.
		setNewDeviceButton.setVisibility(View.INVISIBLE);
		logInButton.setVisibility(View.INVISIBLE);
		// the buttons become visible through the set-new-device button's animation
		animation.setAnimationListener(new VisibilityAnimationListener(new View[]{setNewDeviceButton, logInButton}));
		addAnimations(stageTracker.advance(), participants);
		
		participants = new ArrayList<AnimationPair>();
		// The second and third steps keep the same sides: log-in comes from the left and
		// set-new-device from the right.
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_second);
		participants.add(new AnimationPair(logInButton, animation));
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_second);
		participants.add(new AnimationPair(setNewDeviceButton, animation));
		addAnimations(stageTracker.advance(), participants);
		
		participants = new ArrayList<AnimationPair>();
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_third);
		participants.add(new AnimationPair(logInButton, animation));
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_third);
		participants.add(new AnimationPair(setNewDeviceButton, animation));
		addAnimations(stageTracker.advance(), participants);
		
		participants = new ArrayList<AnimationPair>();
		// One FadeInAnimation instance is given both buttons as text views and is paired with each
		// of them.
		FadeInAnimation fadeIn = new FadeInAnimation(getActivity());
		fadeIn.addTextView(setNewDeviceButton);
		participants.add(new AnimationPair(setNewDeviceButton, fadeIn));
		fadeIn.addTextView(logInButton);
		participants.add(new AnimationPair(logInButton, fadeIn));
		addAnimations(stageTracker.advance(), participants);
	}

	@Override
	protected void onStageTwo() {
		StageTracker stageTracker = new StageTracker();
		
		// All four views are added to a single list, so they leave in one step.
		ArrayList<AnimationPair> participants = new ArrayList<AnimationPair>();
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_image_to_up);
		participants.add(new AnimationPair(iconView, animation));
		participants.add(new AnimationPair(testText, animation));
		
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_to_left);
		participants.add(new AnimationPair(setNewDeviceButton, animation));
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_to_right);
		participants.add(new AnimationPair(logInButton, animation));
		addAnimations(stageTracker.advance(), participants);
	}

	@Override
	protected void onStageThree() {
		StageTracker stageTracker = new StageTracker();
		
		ArrayList<AnimationPair> participants = new ArrayList<AnimationPair>();
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_image_from_down);
		participants.add(new AnimationPair(iconView, animation));
		participants.add(new AnimationPair(testText, animation));
		
		// the buttons start once the image animation is done
		Animation buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_first);
		// The offset is only the image animation's duration. The buttons' first step mirrors stage
		// one: set-new-device uses the left animation and log-in uses the right.
		buttonAnimation.setStartOffset(animation.getDuration());
		participants.add(new AnimationPair(setNewDeviceButton, buttonAnimation));
		buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_first);
		buttonAnimation.setStartOffset(animation.getDuration());
		participants.add(new AnimationPair(logInButton, buttonAnimation));
		addAnimations(stageTracker.advance(), participants);
		
		participants = new ArrayList<AnimationPair>();
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_second);
		participants.add(new AnimationPair(logInButton, animation));
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_second);
		participants.add(new AnimationPair(setNewDeviceButton, animation));
		addAnimations(stageTracker.advance(), participants);
		
		participants = new ArrayList<AnimationPair>();
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_third);
		participants.add(new AnimationPair(logInButton, animation));
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_third);
		participants.add(new AnimationPair(setNewDeviceButton, animation));
		addAnimations(stageTracker.advance(), participants);
	}

	@Override
	protected Animation.AnimationListener createStageListener() {
		Animation.AnimationListener listener = null;
		// Only state 2 gets a listener, namely the click listener that navigates. Every other
		// state returns null.
		switch(getState()){
		case 2:
			listener = clickListener;
			break;
		default:
			break;
		}
		
		return listener;
	}

}
