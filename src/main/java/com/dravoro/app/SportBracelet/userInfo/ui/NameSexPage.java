/*
 * Collects the user's name and sex and stores them in the saved user profile. The fragment calls
 * createView, then bindViews, then enter: createView inflates and caches the layout, bindViews
 * looks up the child views through the activity and wires one SexClickListener to the four sex
 * views, and enter queues staged animations on the fragment. The listener from
 * createAnimationListener preselects male and focuses the name box when stage one ends. The sex
 * field is written by updateSexSelection and read by validateAndSave, which the action button
 * calls before advancing.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.AnimationStage;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;
import com.dravoro.app.SportBracelet.util.VisibilityAnimationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Name and sex input page implementation
 * 
 */
public class NameSexPage implements UserInfoPage {
    /**
     * The root view
     */
    ViewGroup rootView;
    /**
     * Name prompt
     */
    protected TextView nameHint;
    /**
     * Name edit box
     */
    protected EditText nameEdit;
    /**
     * Group of name-related views
     */
    protected ViewGroup nameGroup;
    /**
     * Sex prompt
     */
    protected TextView sexHint;
    /**
     * Male image
     */
    protected ImageView maleImage;
    /**
     * Female image
     */
    protected ImageView femaleImage;
    /**
     * Male label
     */
    protected TextView maleLabel;
    /**
     * Female label
     */
    protected TextView femaleLabel;
    /**
     * The current sex selection
     */
    private int sex;

    /**
     * A value of 1 selects male and any other value selects female; SexClickListener passes 1 or 2
     * and NameFocusListener passes 1. The chosen image gets its focus drawable and focus color,
     * the other gets the plain drawable and unfocus color, and the value is kept for
     * validateAndSave.
     */
    void updateSexSelection(int s) {
        sex = s;
        if (sex == 1) {
            // select male
            maleImage.setImageResource(R.drawable.malefocus);
            femaleImage.setImageResource(R.drawable.female);
            maleLabel.setTextColor(getContext().getResources().getColor(R.color.focusColor));
            femaleLabel.setTextColor(getContext().getResources().getColor(R.color.unfocusColor));
        } else {
            // select female
            femaleImage.setImageResource(R.drawable.femalefocus);
            maleImage.setImageResource(R.drawable.male);
            femaleLabel.setTextColor(getContext().getResources().getColor(R.color.focusColor));
            maleLabel.setTextColor(getContext().getResources().getColor(R.color.unfocusColor));
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflates only on the first call, without attaching to parent; later calls, such as when
        // goBack re-adds this page, return the same view, so typed text and selection survive.
        if (rootView == null) {
            rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.widget_user_name_and_sex, parent, false);
        }
        DebugLog.logCaller("layout created");
        return rootView;
    }

    /**
     * Searches the whole activity window, not just rootView, so it finds this page's views only
     * after rootView has been added to the activity's hierarchy; a missing id gives null.
     */
    public Object findView(int id) {
        return ((Activity) rootView.getContext()).findViewById(id);
    }

    @Override
    public void enter(AnimationFragment fragment) {
        // Playing name input animations
        List<AnimationPair> l = new ArrayList<AnimationPair>();
        // Each AnimationStage gets its own list: the name group slides in from the right over
        // stages one to three, the name prompt fades in at stage four and the sex prompt, at 200
        // ms, at stage five.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_bt_from_right_first);
        l.add(new AnimationPair(nameGroup, animation));
        fragment.addAnimations(AnimationStage.first, l);
        // second slide stage of the name group
        l = new ArrayList<AnimationPair>();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_bt_from_right_second);
        l.add(new AnimationPair(nameGroup, animation));
        fragment.addAnimations(AnimationStage.second, l);
        // third slide stage of the name group
        l = new ArrayList<AnimationPair>();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_bt_from_right_third);
        l.add(new AnimationPair(nameGroup, animation));
        fragment.addAnimations(AnimationStage.third, l);
        // show name prompt
        l = new ArrayList<AnimationPair>();
        FadeInAnimation ani = new FadeInAnimation(getContext());
        ani.addTextView(nameHint);
        l.add(new AnimationPair(nameHint, ani));
        fragment.addAnimations(AnimationStage.fourth, l);
        // show sex prompt
        l = new ArrayList<AnimationPair>();
        ani = new FadeInAnimation(getContext());
        ani.addTextView(sexHint);
        ani.setDuration(200);
        l.add(new AnimationPair(sexHint, ani));
        fragment.addAnimations(AnimationStage.fifth, l);
        // animate male image
        l = new ArrayList<AnimationPair>();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_image_scale_to_larger);
        l.add(new AnimationPair(maleImage, animation));
        // The male image and label are hidden before their stage-six animations, and each
        // animation carries a VisibilityAnimationListener for its view.
        maleImage.setVisibility(View.INVISIBLE);
        animation.setAnimationListener(new VisibilityAnimationListener(new View[]{maleImage}));
        // animate male label
        Animation a2 = AnimationUtils.loadAnimation(getContext(), R.anim.l_bt_from_left_unfollow);
        maleLabel.setVisibility(View.INVISIBLE);
        a2.setAnimationListener(new VisibilityAnimationListener(new View[]{maleLabel}));
        l.add(new AnimationPair(maleLabel, a2));
        fragment.addAnimations(AnimationStage.sixth, l);
        // animate male image
        l = new ArrayList<AnimationPair>();
        // Stage seven shrinks the male image while the female image and label appear, stage eight
        // grows the male image again and shrinks the female one, and stage nine grows the female
        // image again.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_image_scale_to_smaller);
        l.add(new AnimationPair(maleImage, animation));
        // animate female image
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_image_scale_to_larger);
        l.add(new AnimationPair(femaleImage, animation));
        femaleImage.setVisibility(View.INVISIBLE);
        animation.setAnimationListener(new VisibilityAnimationListener(new View[]{femaleImage}));
        l.add(new AnimationPair(femaleImage, animation));
        // animate female label
        a2 = AnimationUtils.loadAnimation(getContext(), R.anim.l_editor_from_right_unfollow);
        femaleLabel.setVisibility(View.INVISIBLE);
        a2.setAnimationListener(new VisibilityAnimationListener(new View[]{femaleLabel}));
        l.add(new AnimationPair(femaleLabel, a2));
        fragment.addAnimations(AnimationStage.seventh, l);
        // scale male image up again
        l = new ArrayList<AnimationPair>();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_image_scale_to_larger_again);
        l.add(new AnimationPair(maleImage, animation));
        // shrink female image
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_image_scale_to_smaller);
        l.add(new AnimationPair(femaleImage, animation));
        fragment.addAnimations(AnimationStage.eighth, l);
        // scale female image up again
        l = new ArrayList<AnimationPair>();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.l_image_scale_to_larger_again);
        l.add(new AnimationPair(femaleImage, animation));
        fragment.addAnimations(AnimationStage.ninth, l);
    }

    @Override
    public boolean validateAndSave() {
        boolean result;
        // An empty name shows a dialog and returns false, which keeps NextStepListener from
        // calling enterStageTwo; nothing is saved in that case.
        String text = nameEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // alert that empty name isn't allowed
            new AlertDialog.Builder(getContext()).setTitle(R.string.editor_empty_title)
                    .setMessage(R.string.editor_empty_message).show();
            result = false;
        } else {
            // update user info and go next step
            result = true;
            UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
            user.setName(text);
            // Sex 1 maps to gender "1" and any other value to "0"; sex starts at 0, so saving
            // before NameFocusListener or a click has set it stores "0".
            if (sex == 1) {
                user.setGender("1");
            } else {
                user.setGender("0");
            }
            DataManager.getInstance().getUserProfileDao().save(user);
        }
        return result;
    }

    @Override
    public Animation.AnimationListener createAnimationListener() {
        // createStageListener hands this out for state 1, so the name box gets focus once the
        // entering animations end.
        return new NameFocusListener(this);
    }

    @Override
    public void exit(AnimationFragment fragment) {
    }

    public Context getContext() {
        // Depends on rootView, so createView must have run first; every animation load and dialog
        // in this page goes through it.
        return rootView.getContext();
    }

    @Override
    public void onShown(AnimationFragment fragment) {
        // Forces both images visible once the page is shown; goBack reaches this through
        // enterStageThree without replaying enter.
        maleImage.setVisibility(View.VISIBLE);
        femaleImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindViews() {
        if (rootView == null) {
            DebugLog.logCaller("Error!");
        }
        nameHint = (TextView) findView(R.id.set_name_sex_nameHint);
        nameEdit = (EditText) findView(R.id.set_name_sex_nameText);
        nameGroup = (ViewGroup) findView(R.id.set_name_sex_namegroup);
        sexHint = (TextView) findView(R.id.set_name_sex_sexHint);
        maleImage = (ImageView) findView(R.id.set_name_sex_maleImage);
        femaleImage = (ImageView) findView(R.id.set_name_sex_femaleImage);
        maleLabel = (TextView) findView(R.id.set_name_sex_maleHint);
        femaleLabel = (TextView) findView(R.id.set_name_sex_femaleHint);
        // One listener serves all four views because it picks male or female from the clicked
        // view's id.
        SexClickListener listener = new SexClickListener(this);
        maleImage.setOnClickListener(listener);
        femaleImage.setOnClickListener(listener);
        maleLabel.setOnClickListener(listener);
        femaleLabel.setOnClickListener(listener);
    }
}
