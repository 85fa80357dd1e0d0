/*
 * Filters and routes server replies for an account fragment. Replies whose code is not the
 * fragment's current requestCode are dropped, and the fixed connect-error text shows a connection
 * dialog and hides progress. Everything else goes to handleResult, and a true return hides
 * progress and clears loading.
 */
package com.dravoro.app.SportBracelet.login;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;
import com.dravoro.app.SportBracelet.ui.dialog.DialogBuilder;

class LoginResultListener implements ResultListener {

    final AccountFragmentBase owner;

    LoginResultListener(AccountFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int requestCode, Object result) {
        if (owner.requestCode != requestCode) return;

        // Non-String results, such as parsed XML, become an empty string here and so skip the
        // connect-error check.
        String response = result instanceof String ? (String) result : "";
        if (response.equals("Connect error! Please try again.")) {

            new DialogBuilder(owner.getActivity()).setTitle("Connect Fail").setMessage(R.string.connect_error).showOnUiThread();

            owner.hideProgress();

        } else if (owner.handleResult(requestCode, result)) {
            owner.hideProgress();
            owner.loading = false;
        }
    }
}
