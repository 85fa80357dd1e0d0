/*
 * Collects the user's weight, saves it to the profile and the first weight log entry, and starts
 * an upload of the account info. Like the other pages, createView caches the layout, bindViews
 * looks up views through the activity, and enter queues one stage of animations;
 * WeightFocusListener then focuses the edit box. The number returned by the upload start is kept
 * in expectedStep, and WeightUploadCallback shows a result only when its step matches, so results
 * from older uploads are dropped.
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
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.AnimationStage;
import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;
import com.dravoro.app.SportBracelet.util.SlideAnimations;
import com.dravoro.app.SportBracelet.util.VisibilityAnimationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The weight input page
 * 
 */
public class WeightPage implements UserInfoPage {
    /**
     * The root view
     */
    ViewGroup rootView;
    /**
     * The weight prompt
     */
    protected TextView weightHint;
    /**
     * The weight edit box
     */
    protected EditText weightEdit;
    /**
     * Weight measurement unit hint
     */
    protected TextView weightUnitHint;
    /**
     * Uploader of the user info
     */
    protected WristbandSoapClient uploader;
    /**
     * The action step for filtering callback
     */
    protected int expectedStep = 0;
    /**
     * The upload callback
     */
    protected ResultListener callback = new WeightUploadCallback(this);

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated once and reused, so a page revisited through goBack keeps the entered weight.
        if (rootView == null) {
            rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.widget_user_wight, parent, false);
        }
        DebugLog.logCaller("layout created");
        return rootView;
    }

    public Object findView(int id) {
        return ((Activity) rootView.getContext()).findViewById(id);
    }

    @Override
    public void enter(AnimationFragment fragment) {
        List<AnimationPair> pairs = new ArrayList<AnimationPair>();
        // weight prompt
        FadeInAnimation ani = new FadeInAnimation(getContext());
        ani.addTextView(weightHint);
        pairs.add(new AnimationPair(weightHint, ani));
        // weight edit and unit hint
        Animation animation = SlideAnimations.createSlide(getContext(), 1, 19);
        animation.setDuration(500);
        weightEdit.setVisibility(View.INVISIBLE);
        weightUnitHint.setVisibility(View.INVISIBLE);
        animation.setAnimationListener(new VisibilityAnimationListener(new View[]{weightEdit, weightUnitHint}));
        pairs.add(new AnimationPair(weightEdit, animation));
        pairs.add(new AnimationPair(weightUnitHint, animation));
        fragment.addAnimations(AnimationStage.first, pairs);
    }

    @Override
    public boolean validateAndSave() {
        boolean result;
        String weightStr = weightEdit.getText().toString();
        // An empty entry is rejected with the birthday error title and message, the same dialog
        // used for out-of-range values below.
        if (weightStr.length() == 0) {
            result = false;
            new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title)
                    .setMessage(R.string.birthday_error_message).show();
        } else {
            double weight;
            try {
                weight = Double.valueOf(weightEdit.getText().toString());
            } catch (NumberFormatException e) {
                weight = 0; // not a number: shown as out of range below
            }
            // Accepted range is 30.0 to 500.0 inclusive; text that does not parse becomes 0 and is
            // rejected here too.
            if (weight < 30.0 || weight > 500.0) {
                result = false;
                new AlertDialog.Builder(getContext()).setTitle(R.string.birthday_error_title)
                        .setMessage(R.string.birthday_error_message).show();
            } else {
                result = true;
                // update user info and go next step
                UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
                user.setWeightUnit("0");
                // Stored as a long in thousandths: entering 72.5 gives Math.round(72500.0) =
                // 72500, and 30 gives 30000.
                long w = Math.round(weight * 1000);
                user.setWeight(w);
                DataManager.getInstance().getUserProfileDao().save(user);
                
                List<WeightLog2> allWeight = (List<WeightLog2>)DataManager.getInstance().getWeightLogDao().getAll();
                // Only the first entry returned by getAll is overwritten; this needs at least one
                // stored log, since get(0) on an empty list throws IndexOutOfBoundsException.
                WeightLog2 weightLogIns = allWeight.get(0); 
                weightLogIns.setWeight(w);
                DataManager.getInstance().getWeightLogDao().save(weightLogIns);
                
                // A new client is made for each accepted save, and the listener is set before the
                // upload starts. The method returns true without waiting for the upload, so the
                // page advances whatever the result.
                uploader = new WristbandSoapClient();
                uploader.setListener(callback);
                expectedStep = uploader.uploadAccountInfo(user);
            }
        }
        return result;
    }

    @Override
    public Animation.AnimationListener createAnimationListener() {
        return new WeightFocusListener(this);
    }

    @Override
    public void exit(AnimationFragment fragment) {
    }

    public Context getContext() {
        // Needs createView to have run; the upload callback also casts this context to an Activity
        // to reach the UI thread.
        return rootView.getContext();
    }

    @Override
    public void onShown(AnimationFragment fragment) {
    }

    @Override
    public void bindViews() {
        if (rootView == null) {
            DebugLog.logCaller("Error!");
        }
        weightHint = (TextView) findView(R.id.weight_hint);
        weightEdit = (EditText) findView(R.id.weight_num_text);
        weightUnitHint = (TextView) findView(R.id.weight_num_hint);
    }
}
