package com.dravoro.app.SportBracelet.userInfo.ui;

import android.widget.Toast;

/**
 * A Runnable which shows the result of the upload
 * 
 */
class ShowUploadResultRunnable implements Runnable {
    /**
     * The owner of the upload callback
     */
    final WeightUploadCallback owner;
    /**
     * The message
     */
    private final Object message;

    /**
     * Creates the ShowUploadResultRunnable
     * 
     * @param weightUploadCallback The enclosing callback
     * @param requestResult The upload result
     */
    ShowUploadResultRunnable(WeightUploadCallback weightUploadCallback, Object requestResult) {
        owner = weightUploadCallback;
        message = requestResult;
    }

    @Override
    public void run() {
        // only string results are checked
        String result = "";
        // A non-string result is treated as an empty string and shows no toast.
        if (this.message instanceof String) {
            result = (String) this.message;
        }
        // Only these two exact strings show a toast; any other string shows nothing.
        if (result.equals("Connect error! Please try again.")) {
            Toast.makeText(owner.owner.getContext(), "connect error! info didn't post to service", Toast.LENGTH_SHORT).show();
        } else {
            if (result.equals("1")) {
                Toast.makeText(owner.owner.getContext(), "info didn't post to service", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
