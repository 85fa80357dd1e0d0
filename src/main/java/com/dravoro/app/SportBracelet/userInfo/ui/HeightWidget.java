/*
 * Height page of the user info flow: it inflates its layout once, binds the meter and centimeter
 * fields with their hints, and queues slide-in animations for them. On save it requires both
 * fields to hold numbers and rejects more than 3 meters, or 100 or more centimeters, with an error
 * dialog. Otherwise it stores the combined height in centimeters on the user profile. bindViews
 * must run before enter, which reads the bound fields.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.AnimationStage;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;
import com.dravoro.app.SportBracelet.util.SlideAnimations;
import com.dravoro.app.SportBracelet.util.VisibilityAnimationListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HeightWidget implements UserInfoPage {
	ViewGroup rootView;
	
	protected TextView titleHint;
	protected EditText meterEdit;
	protected EditText centiEdit;
	protected TextView meterHint;
	protected TextView centiHint;
	
	@Override
	public View createView(Context context, ViewGroup parent) {
		if (rootView == null) {
			rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_user_height, parent, false);
		}
		DebugLog.logCaller("layout created");
		return rootView;
	}

	public Object findView(int id) {
		// Searches the activity's window rather than rootView, so the layout must be attached and
		// its context must be an Activity.
		return ((Activity) rootView.getContext()).findViewById(id);
	}

	@Override
	public void enter(AnimationFragment stage) {
		List<AnimationPair> animationList = new ArrayList<AnimationPair>();
		View view = null;

		FadeInAnimation fadeInAnimation = new FadeInAnimation(getContext());
		fadeInAnimation.addTextView(titleHint);
		animationList.add(new AnimationPair(titleHint, fadeInAnimation));

		Animation anim = SlideAnimations.createSlide(getContext(), 1, 19);
		anim.setDuration(500);
		view = meterEdit;
		// Each field and its hint start hidden and are passed to the listener of the animation
		// they share, so both move as one.
		meterEdit.setVisibility(View.INVISIBLE);
		meterHint.setVisibility(View.INVISIBLE);
		anim.setAnimationListener(new VisibilityAnimationListener(new View[] {meterEdit,meterHint}));
		animationList.add(new AnimationPair(view, anim));
		animationList.add(new AnimationPair(meterHint, anim));

		anim = SlideAnimations.createSlide(getContext(), 2, 19);
		anim.setDuration(500);
		view = centiEdit;
		centiEdit.setVisibility(View.INVISIBLE);
		centiHint.setVisibility(View.INVISIBLE);
		anim.setAnimationListener(new VisibilityAnimationListener(new View[] {centiEdit,centiHint }));
		animationList.add(new AnimationPair(view, anim));
		animationList.add(new AnimationPair(centiHint, anim));
		stage.addAnimations(AnimationStage.first, animationList);
	}

	@Override
	public boolean validateAndSave() {
		boolean result = true;
		// An empty field shows the error dialog and returns false without parsing.
		if (meterEdit.getText().toString().length() == 0 || centiEdit.getText().toString().length() == 0) {
			new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title).setMessage(R.string.birthday_error_message).show();
			result = false;
		} else{
			int meter;
			double centi;
			try {
				meter = Integer.valueOf(meterEdit.getText().toString());
				// Meters must be a whole number while centimeters may have a fraction; if either
				// fails to parse, the error dialog is shown.
				centi = Double.valueOf(centiEdit.getText().toString());
			} catch (NumberFormatException e) {
				new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title).setMessage(R.string.birthday_error_message).show();
				return false;
			}
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			sdf.setLenient(false);
			// Values over 3 meters or of 100 centimeters or more are refused; 3 and 99.9 pass.
			if (meter >3 ||centi >=100) {
				new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title).setMessage(R.string.birthday_error_message).show();
				result = false;
			} else {
				UserProfile entity = DataManager.getInstance().getUserProfileDao().getEntity();
				// The length unit is written as "0" with every saved height.
				entity.setLengthUnit("0");
				long height = meter*100;
				// Combines both fields into centimeters: 1 m and 75.6 cm gives 100 + 75.6 = 175.6,
				// rounded to 176.
				entity.setHeight(Math.round(height+centi));
				DataManager.getInstance().getUserProfileDao().save(entity);
			}
		}
		return result;
	}

	@Override
	public Animation.AnimationListener createAnimationListener() {
		// The returned listener focuses the meter field once the animation it is attached to ends.
		return new HeightFocusListener(this);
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
		if(rootView==null){
			DebugLog.logCaller("Error!");
		}
		titleHint = (TextView) findView(R.id.height_Hint);
		meterEdit = (EditText) findView(R.id.height_meter_text);
		centiEdit = (EditText) findView(R.id.height_cetei_text);
		meterHint = (TextView) findView(R.id.height_meter_hint);
		centiHint = (TextView) findView(R.id.height_centi_hint);
	}
}
