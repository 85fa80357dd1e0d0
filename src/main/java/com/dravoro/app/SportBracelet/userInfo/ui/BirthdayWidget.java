/*
 * Birthday page of the user info flow: it inflates its layout once, binds the year, month and day
 * fields, fills empty ones with default strings, and queues entrance animations on the stage. On
 * save it checks that the three fields form a real calendar date with a year from 1900 to 2020. If
 * they don't, it shows an error dialog and returns false; otherwise it writes the date to the
 * stored user profile. bindViews must run before enter and validateAndSave, since they use the
 * fields it sets.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class BirthdayWidget implements UserInfoPage {
	ViewGroup rootView;
	
	protected TextView birthHint;
	protected EditText yearEdit;
	protected EditText monthEdit;
	protected EditText dayEdit;
	protected TextView yearHint;
	protected TextView monthHint;
	protected TextView dayHint;
	
	@Override
	public View createView(Context context, ViewGroup parent) {
		// The layout is inflated only on the first call; later calls return the same root view, so
		// field text survives re-entry.
		if (rootView == null) {
			rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_user_birthday, parent, false);
		}
		DebugLog.logCaller("layout created");
		return rootView;
	}

	public Object findView(int id) {
		// Looks views up in the whole activity window, not just rootView, so it only finds them
		// once the layout is attached; rootView's context must be an Activity.
		return ((Activity) rootView.getContext()).findViewById(id);
	}

	@Override
	public void enter(AnimationFragment stage) {
		List<AnimationPair> animationList = new ArrayList<AnimationPair>();
		View view = null;

		FadeInAnimation fadeInAnimation = new FadeInAnimation(getContext());
		fadeInAnimation.addTextView(birthHint);
		animationList.add(new AnimationPair(birthHint, fadeInAnimation));

		Animation anim = SlideAnimations.createSlide(getContext(), 1, 19);
		anim.setDuration(500);
		view = (View) findView(R.id.birthday_year_group);
		view.setVisibility(View.INVISIBLE);
		anim.setAnimationListener(new VisibilityAnimationListener(new View[] {view }));
		animationList.add(new AnimationPair(view, anim));

		// Month and day groups share one Animation object, so they slide in together.
		anim = SlideAnimations.createSlide(getContext(), 2, 19);
		anim.setDuration(500);
		view = (View) findView(R.id.birthday_month_group);
		View view1 = (View) findView(R.id.birthday_day_group);
		view.setVisibility(View.INVISIBLE);
		view1.setVisibility(View.INVISIBLE);
		anim.setAnimationListener(new VisibilityAnimationListener(new View[] {view, view1 }));
		animationList.add(new AnimationPair(view, anim));
		animationList.add(new AnimationPair(view1, anim));
		stage.addAnimations(AnimationStage.second, animationList);
	}

	@Override
	public boolean validateAndSave() {
		boolean result = true;
		if (yearEdit.getText().toString().length() == 0 || monthEdit.getText().toString().length() == 0 || dayEdit.getText().toString().length() == 0) {
			new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title).setMessage(R.string.birthday_error_message).show();
			result = false;
		} else {
			int year, month, day;
			// Strict parsing rejects dates that don't exist: 2019, 2, 30 gives "2019-2-30", which
			// throws, so February 30 is refused; month 13 fails the same way.
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			sdf.setLenient(false);
			try {
				year = Integer.valueOf(yearEdit.getText().toString());
				month = Integer.valueOf(monthEdit.getText().toString());
				day = Integer.valueOf(dayEdit.getText().toString());
				// An out-of-range year is thrown as a ParseException so it goes down the same
				// error path as a bad date.
				if (year < 1900 || year > 2020) {
					throw new ParseException("", 1);
				}
				sdf.parse(year + "-" + month + "-" + day);
			} catch (ParseException | NumberFormatException e) {
				e.printStackTrace();
				new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title).setMessage(R.string.birthday_error_message).show();
				return false;
			}
			UserProfile entity = DataManager.getInstance().getUserProfileDao().getEntity();
			Calendar c = new GregorianCalendar();
			// Calendar months start at 0, hence month - 1; the time of day stays at the moment the
			// calendar was created.
			c.set(year, month - 1, day);
			entity.setBirthday(c.getTime());
			DataManager.getInstance().getUserProfileDao().save(entity);
		}
		return result;
	}

	@Override
	public Animation.AnimationListener createAnimationListener() {
		// The returned listener focuses the year field and opens the keyboard when the animation
		// it is attached to ends.
		return new YearFocusListener(this);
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
		birthHint = (TextView) findView(R.id.birthday_birthHint);
		yearEdit = (EditText) findView(R.id.birthday_year_text);
		monthEdit = (EditText) findView(R.id.birthday_month_text);
		dayEdit = (EditText) findView(R.id.birthday_day_text);
		yearHint = (TextView) findView(R.id.birthday_year_hint);
		monthHint = (TextView) findView(R.id.birthday_month_hint);
		dayHint = (TextView) findView(R.id.birthday_day_hint);
		// Defaults are set only when a field is empty, so values entered earlier are kept when
		// views are bound again.
		if (yearEdit.getText().toString().length() == 0) {
			yearEdit.setText(R.string.default_year);
		}
		if (monthEdit.getText().toString().length() == 0) {
			monthEdit.setText(R.string.default_month);
		}
		if (dayEdit.getText().toString().length() == 0) {
			dayEdit.setText(R.string.default_day);
		}
	}
}
