/*
 * Shared base for the account screens: it holds the input views, validates the email and password,
 * drives the stage animations, and manages the SOAP client and progress dialog for a login
 * request. A click on commitButton goes to SubmitClickListener, which validates, calls
 * requestLogin and stores the returned code in requestCode. Results from the client reach
 * LoginResultListener, which drops any result whose code differs from requestCode and passes the
 * rest to handleResult. The view fields are assigned by a subclass, so they must be bound before
 * validateInput, the stage methods or createClient run.
 */
package com.dravoro.app.SportBracelet.login;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.AnimationFragment;
import com.dravoro.app.SportBracelet.fragment.AnimationPair;
import com.dravoro.app.SportBracelet.fragment.StageTracker;
import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.ui.dialog.WaitingDialog;
import com.dravoro.app.SportBracelet.util.FadeInAnimation;

import java.util.ArrayList;

import org.apache.commons.validator.routines.EmailValidator;

public abstract class AccountFragmentBase extends AnimationFragment {

    protected ImageView backButton;
    protected TextView titleText;
    protected TextView emailText;
    protected TextView passwordText;
    protected TextView otherOptionText;
    protected TextView emailHint;
    protected TextView passwordHint;
    protected Button commitButton;

    protected ViewGroup titleGroup;
    protected ViewGroup emailGroup;
    protected ViewGroup passwordGroup;

    /**
     * Handed to the client in createClient; it reads requestCode and loading on this fragment.
     */
    protected final ResultListener resultListener = new LoginResultListener(this);

    protected final SubmitClickListener commitListener = new SubmitClickListener(this);

    /**
     * Code of the request whose result is currently accepted; LoginResultListener compares each
     * result's code with it, and LoginDismissListener resets it to 0.
     */
    protected int requestCode = 0;

    protected WristbandSoapClient client;

    /**
     * Cleared by LoginResultListener after a final result, and by LoginDismissListener when the
     * dialog closes while this flag is set.
     */
    protected boolean loading = false;

    /**
     * Package-private so the listener classes in this package can reach it; replaced on each
     * showProgress call.
     */
    AlertDialog progressDialog;

    /**
     * Starts the request and returns its code, which SubmitClickListener stores in requestCode so
     * the reply can be matched.
     */
    protected abstract int requestLogin(String email, String password);

    /**
     * Returning true tells LoginResultListener the whole exchange is finished, so it hides
     * progress and clears loading.
     */
    protected abstract boolean handleResult(int requestCode, Object result);

    /**
     * Both checks always run, so an invalid email and an empty password are flagged together
     * instead of stopping at the first. emailText and passwordText must be EditText instances for
     * the casts that set the error markers. The email rule comes from Apache Commons
     * EmailValidator, which rejects an empty string; a password made only of spaces is not empty
     * and passes.
     */
    boolean validateInput() {
        boolean status = true;

        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();

        EmailValidator emailValidator = EmailValidator.getInstance();
        if (!emailValidator.isValid(email)) {
            ((EditText) emailText).setError("email error");
            status = false;
        }

        if (TextUtils.isEmpty(password)) {
            ((EditText) passwordText).setError("password error");
            status = false;
        }

        return status;
    }

    @Override
    protected void onStageOne() {
        // Builds three sliding groups and a fade-in group, each registered under the next value
        // from this method's own tracker. The email and password groups get separate instances of
        // each animation, with email coming from the right and password from the left.
        StageTracker tracker = new StageTracker();

        ArrayList<AnimationPair> animationPairs = new ArrayList<AnimationPair>();

        // The title group and the commit button share one animation instance per stage.
        Animation fromRightFirst = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_first);
        animationPairs.add(new AnimationPair(titleGroup, fromRightFirst));
        animationPairs.add(new AnimationPair(commitButton, fromRightFirst));
        animationPairs.add(new AnimationPair(emailGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_first)));
        animationPairs.add(new AnimationPair(passwordGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_first)));

        addAnimations(tracker.advance(), animationPairs);

        animationPairs = new ArrayList<AnimationPair>();
        Animation fromRightSecond = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_second);
        animationPairs.add(new AnimationPair(titleGroup, fromRightSecond));
        animationPairs.add(new AnimationPair(commitButton, fromRightSecond));
        animationPairs.add(new AnimationPair(emailGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_second)));
        animationPairs.add(new AnimationPair(passwordGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_second)));

        addAnimations(tracker.advance(), animationPairs);

        animationPairs = new ArrayList<AnimationPair>();
        Animation fromRightThird = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_third);
        animationPairs.add(new AnimationPair(titleGroup, fromRightThird));
        animationPairs.add(new AnimationPair(commitButton, fromRightThird));
        animationPairs.add(new AnimationPair(emailGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_right_third)));
        animationPairs.add(new AnimationPair(passwordGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_from_left_third)));

        addAnimations(tracker.advance(), animationPairs);


        // The fade-in covers six views but is registered once, paired with titleText.
        final FadeInAnimation fadeInAnimation = new FadeInAnimation(getActivity());
        fadeInAnimation.addTextView(titleText);
        fadeInAnimation.addTextView(emailHint);
        fadeInAnimation.addTextView(passwordHint);
        fadeInAnimation.addTextView(otherOptionText);
        fadeInAnimation.addTextView(commitButton);
        fadeInAnimation.addTextView(emailText);

        animationPairs = new ArrayList<AnimationPair>();
        animationPairs.add(new AnimationPair(titleText, fadeInAnimation));

        addAnimations(tracker.advance(), animationPairs);
    }

    @Override
    protected Animation.AnimationListener createStageListener() {
        // No stage listener is supplied for these stages.
        return null;
    }

    @Override
    protected void onStageTwo() {
        // Pairs the title text, the commit button and the email group with the to-right
        // animations, the password group with to-left, and the back button with its own left
        // motion. The option text and the commit button are also paired with the hide animation.
        // An empty second group follows.
        StageTracker tracker = new StageTracker();

        ArrayList<AnimationPair> animationPairs = new ArrayList<AnimationPair>();
        Animation toRight = AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_to_right);
        animationPairs.add(new AnimationPair(titleText, toRight));
        animationPairs.add(new AnimationPair(commitButton, toRight));
        animationPairs.add(new AnimationPair(emailGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_to_right)));
        animationPairs.add(new AnimationPair(passwordGroup,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_to_left)));
        animationPairs.add(new AnimationPair(backButton,
                AnimationUtils.loadAnimation(getActivity(), R.anim.l_bt_to_left_exactly)));
        Animation toHide = AnimationUtils.loadAnimation(getActivity(), R.anim.l_image_to_hide);
        animationPairs.add(new AnimationPair(otherOptionText, toHide));
        animationPairs.add(new AnimationPair(commitButton, toHide));

        addAnimations(tracker.advance(), animationPairs);

        animationPairs = new ArrayList<AnimationPair>();
        addAnimations(tracker.advance(), animationPairs);
    }

    @Override
    protected void onStageThree() {

    }

    protected void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Creates the SOAP client and wires its results to resultListener. This must run before any
     * request, because getClient returns this client.
     */
    protected void createClient() {
        client = new WristbandSoapClient();
        client.setListener(resultListener);

        // setFilters replaces any filters already on emailText, so only the space filter applies
        // afterwards.
        emailText.setFilters(new InputFilter[]{
                new SpaceInputFilter(this)
        });
    }

    /**
     * Returns the client created in createClient. It is null before that runs.
     */
    protected WristbandSoapClient getClient() {
        return client;
    }

    void showProgress() {

        // A new dialog is created on every call; its dismiss listener clears loading and
        // requestCode if a request is still marked as loading.
        progressDialog = WaitingDialog.create(getActivity());
        progressDialog.setOnDismissListener(new LoginDismissListener(this));
        progressDialog.show();
    }

    /**
     * progressDialog is set only in showProgress, so that must have run first.
     */
    void hideProgress() {
        progressDialog.dismiss();
    }

}
