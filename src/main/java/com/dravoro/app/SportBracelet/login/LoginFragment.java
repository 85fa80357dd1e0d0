/*
 * Runs login as a chain of three server calls and ends by opening MainActivity. requestLogin sends
 * the credentials; a reply of "2" switches the local account and requests the account info, wiping
 * the session and store first when the email differs from the saved account. That reply is parsed
 * into the stored UserProfile, then the sports target is requested and parsed into the stored
 * GoalEntity, after which MainActivity starts and this activity finishes. pendingStates maps each
 * request code to its step, and each follow-up code also becomes the current requestCode so
 * LoginResultListener lets its reply through.
 */
package com.dravoro.app.SportBracelet.login;

import android.content.Intent;
import android.util.SparseIntArray;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SessionUtil;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.repo.greenDao.DaoFactory;
import com.dravoro.app.SportBracelet.main.MainActivity;
import com.dravoro.app.SportBracelet.sync.AccountInfoXml;
import com.dravoro.app.SportBracelet.sync.SportsTargetXml;
import com.dravoro.app.SportBracelet.sync.WebReturnCodes;
import com.dravoro.app.SportBracelet.ui.dialog.DialogBuilder;

import org.w3c.dom.Node;

public class LoginFragment extends AccountInputFragment {

    /**
     * Maps request code to step: 1 is login, 2 is account info, 3 is sports target. An entry is
     * removed once its result is handled.
     */
    private SparseIntArray pendingStates = new SparseIntArray();

    /**
     * The result is cast to String, so a login reply must arrive as text; anything other than "2"
     * counts as failure.
     */
    private boolean handleStepOne(Object result) {
        String response = (String) result;

        boolean status = false;

        if (response.equals("2")) {
            String current = emailText.getText().toString();
            // Only a different account loses local data; for the same email the existing profile
            // and store are kept. The new profile has just the account set before it is added to
            // the profile DAO.
            if (!current.equals(AccountSettings.getAccount())) {

                SessionUtil.clearSession();

                DaoFactory.getInstance().cleanUpStore();

                UserProfile profile = UserProfile.create();

                profile.setAccount(current);

                DataManager.getInstance().getUserProfileDao().add(profile);

            }

            AccountSettings.setAccount(current);

            AccountSettings.setLoggedIn(true);

            int requestCode = getClient().downloadAccountInfo(emailText.getText().toString());
            setRequestCode(requestCode);
            // setRequestCode makes this code current, so the listener accepts its result.
            pendingStates.append(requestCode, 2);
            status = true;

        } else {
            // handleResult then shows the failure dialog for this reply.
            hideProgress();
        }

        return status;
    }

    private boolean handleStepTwo(Object result) {
        boolean status = false;
        // A String result of "1" marks failure; any other result is cast to the account-info XML
        // node, parsed into the saved profile, and written back.
        String response = result instanceof String ? (String) result : "";

        if (!response.equals("1")) {
            UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();

            Node root = (Node) result;

            AccountInfoXml.parseAccountInfo(profile, root);

            DataManager.getInstance().getUserProfileDao().save(profile);

            int requestCode = getClient().downloadSportsTarget(emailText.getText().toString());
            setRequestCode(requestCode);
            pendingStates.append(requestCode, 3);
            status = true;

        }
        return status;
    }

    private boolean handleStepThree(Object result) {
        boolean status = false;
        String response = result instanceof String ? (String) result : "";

        // Same rule as step two. The goal is saved before the activity switch, and finish ends
        // this activity so back does not return to login.
        if (!response.equals("1")) {
            GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();

            Node root = (Node) result;
            SportsTargetXml.parseSportsTarget(entity, root);

            DataManager.getInstance().getGoalDao().save(entity);

            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);

            getActivity().finish();

            status = true;
        }

        return status;
    }

    public static LoginFragmentBuilder builder() {
        return new LoginFragmentBuilder();
    }

    @Override
    protected int requestLogin(String email, String password) {
        int requestCode = getClient().loginSystem(email, password);
        pendingStates.append(requestCode, 1);
        return requestCode;
    }

    @Override
    public boolean handleResult(int requestCode, Object result) {
        boolean success = false;

        // SparseIntArray.get returns 0 for an unknown code, which matches no case and so takes the
        // failure path.
        int state = pendingStates.get(requestCode);

        switch (state) {
            case 1:
                success = handleStepOne(result);
                break;

            case 2:
                success = handleStepTwo(result);
                break;

            case 3:
                success = handleStepThree(result);
                break;
        }
        // Example: login code 7 is stored as {7:1}; a reply of "2" adds the account-info code, say
        // 8, giving {7:1, 8:2}, and deleting 7 here leaves {8:2} for the next reply.
        pendingStates.delete(requestCode);

        // Successful steps one and two return false, so LoginResultListener keeps the progress
        // dialog open while the next request runs; only a successful step three returns true.
        if (success) {
            if (state == 3) {
                return true;
            }
        } else {
            // The reply text selects the message through WebReturnCodes, and the dialog is shown
            // through showOnUiThread.
            new DialogBuilder(getActivity())
                    .setTitle(R.string.log_in_failed)
                    .setMessage(WebReturnCodes.getMessageResId((String) result))
                    .showOnUiThread();

            hideProgress();
        }

        return false;
    }

    @Override
    protected void setUpViews() {

        titleText.setText(R.string.log_in_title);
        emailHint.setText(R.string.field_email_hint);
        passwordHint.setText(R.string.field_password_hint);

        otherOptionText.setText(R.string.forgot_password);

        otherOptionText.setOnClickListener(new ForgotPasswordClickListener(this));

        commitButton.setText(R.string.startup_btn_log_in);

        // A saved account prefills the email and moves focus to the password field.
        String account = AccountSettings.getAccount();
        if (account != null) {
            emailText.setText(account);
            passwordText.requestFocus();
        }
    }

}
