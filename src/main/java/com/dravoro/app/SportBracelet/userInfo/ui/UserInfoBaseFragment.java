package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.AnimationStage;
import com.dravoro.app.SportBracelet.main.MainActivity;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * The user information Fragment with input animations and user info pages
 */
public abstract class UserInfoBaseFragment extends AnimationFragment {
    /**
     * The top bar view
     */
    ViewGroup topView;
    /**
     * The back button on top
     */
    ImageButton backButton;
    /**
     * The action button
     */
    Button actionButton;
    /**
     * All UserInfoPages
     */
    List pages = new ArrayList();
    /**
     * The listener which validates the current page and advances to the next
     * step
     */
    protected final NextStepListener clickListener = new NextStepListener(this);
    /**
     * The current step
     */
    int step;

    /**
     * Makes a jump to the next step
     */
    void advance() {
        // Steps 0 to 4 are pages. Going past step 4 ends the flow: MainActivity starts and this
        // activity finishes.
        ++step;
        if (step == 5) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            // we have to reset animations now
            resetAnimations();
        }
    }

    /**
     * Called when the page of the current step has not been created yet
     * 
     * @return the correspond page
     */
    public UserInfoPage createPage() {
        // Page factory by step. Any step outside 0 to 4 gets an EmptyPage.
        UserInfoPage result;
        // we have to create these pages now
        switch (step) {
            case 0:
                // basic info page
                result = new NameSexPage();
                break;
            case 1:
                // birthday page
                result = new BirthdayWidget();
                break;
            case 2:
                // height page
                result = new HeightWidget();
                break;
            case 3:
                // weight page
                result = new WeightPage();
                break;
            case 4:
                // goal page
                result = new GoalWidget();
                break;
            default:
                result = new EmptyPage(this);
                break;
        }
        return result;
    }

    @Override
    protected void onStageOne() {
        // Step 0 hides the top bar and slides the action button in on the same three stages as the
        // name group. Step 1 shows the top bar and the back button. Later steps leave the bar as
        // it is.
        if (step == 0) {
            topView.setVisibility(View.INVISIBLE);
            List<AnimationPair> l = new ArrayList<AnimationPair>();
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_first);
            l.add(new AnimationPair(actionButton, animation));
            addAnimations(AnimationStage.first, l);
            // second slide stage of the action button
            l = new ArrayList<AnimationPair>();
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_second);
            l.add(new AnimationPair(actionButton, animation));
            addAnimations(AnimationStage.second, l);
            // third slide stage of the action button
            l = new ArrayList<AnimationPair>();
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_third);
            l.add(new AnimationPair(actionButton, animation));
            addAnimations(AnimationStage.third, l);
            // fade in the action button text
            l = new ArrayList<AnimationPair>();
            FadeInAnimation ani = new FadeInAnimation(getActivity());
            ani.addTextView(actionButton);
            l.add(new AnimationPair(actionButton, ani));
            addAnimations(AnimationStage.fourth, l);
        } else if (step == 1) {// show top bar
            topView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            List<AnimationPair> l = new ArrayList<AnimationPair>();
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.l_from_right_normal);
            l.add(new AnimationPair(topView, animation));
            addAnimations(AnimationStage.first, l);
        }
        // The page adds its own animations to the stages after the fragment's.
        currentPage().enter(this);
    }

    @Override
    protected void onStageTwo() {
        currentPage().exit(this);
    }

    @Override
    protected void onStageThree() {
        // The first page has nothing before it, so the back button and top bar are hidden.
        if (step == 0) {
            topView.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.INVISIBLE);
        }
        currentPage().onShown(this);
    }

    @Override
    protected Animation.AnimationListener createStageListener() {
        // State 1 uses the page's listener, run when its entering animations end. State 2 uses
        // clickListener, which advances the step when the leaving animation ends.
        switch (getState()) {
            case 1:
                return currentPage().createAnimationListener();
            case 2:
                return clickListener;
            default:
                return null;
        }
    }

    /**
     * Plays the animations before showing the first page
     */
    protected void playAnimations() {
        // enter stage one
        step = 0;
        resetAnimations();
    }

    /**
     * Plays animations for current page.
     */
    protected void resetAnimations() {
        // The page view must be attached before bindViews, because the page's findView searches
        // the whole Activity.
        ViewGroup parent = (ViewGroup) findView(R.id.user_info_widget);
        parent.removeAllViews();
        parent.addView(currentPage().createView(getActivity(), parent));
        currentPage().bindViews();
        enterStageOne();
    }

    /**
     * Makes a step back in all input pages
     * 
     * @return whether any input page can go back to accept this
     */
    protected boolean goBack() {
        // Step 0 is not handled here, and the caller decides what to do. Otherwise the cached page
        // view is re-added and the flow jumps to stage three without bindViews or enter.
        boolean handled;
        if (step == 0) {
            handled = false;
        } else {
            --step;
            ViewGroup parent = (ViewGroup) findView(R.id.user_info_widget);
            parent.removeAllViews();
            parent.addView(currentPage().createView(getActivity(), parent));
            enterStageThree();
            handled = true;
        }
        return handled;
    }

    /**
     * Gets the current page
     * 
     * @return The User Info page currently show
     */
    protected UserInfoPage currentPage() {
        // Pages are created lazily and the list index equals the step. A page is only added when
        // step equals the list size, so steps must advance one at a time. Pages kept after a step
        // back are reused.
        if (step == pages.size()) {
            // page not created yet, we have to create the page now
            UserInfoPage newPage = createPage();
            pages.add(newPage);
        }
        return (UserInfoPage) pages.get(step);
    }

    @Override
    public boolean shouldHideKeyboard() {
        // Always returns true: at the first page the activity finishes instead of stepping back.
        boolean hide = goBack();
        if (!hide) {
            getActivity().finish();
            hide = true;
        }
        return hide;
    }
}
