package com.dravoro.app.SportBracelet.userInfo.ui;

import android.app.Activity;

import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;

/**
 * The weight upload callback
 * 
 */
class WeightUploadCallback implements ResultListener {
    /**
     * The owning object
     */
    final WeightPage owner;

    /**
     * Creates the owner
     * 
     * @param weightPage the WeightPage
     */
    WeightUploadCallback(WeightPage weightPage) {
        owner = weightPage;
    }

    @Override
    public void onResult(int step, Object result) {
        // Results for other steps are dropped; expectedStep holds the id of the last upload.
        if (owner.expectedStep == step) {
            // show the result on the UI thread
            Activity activity = (Activity) owner.getContext();
            // The result is posted to the UI thread so it can show a Toast. The cast holds because
            // the page view is inflated with the Activity's context.
            activity.runOnUiThread(new ShowUploadResultRunnable(this, result));
        }
    }
}
