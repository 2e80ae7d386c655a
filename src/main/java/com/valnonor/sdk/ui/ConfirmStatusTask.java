/*
 * Polls the confirmation status once off the main thread and, when the server answers code 1,
 * switches WaitConfirmationActivity from its waiting view to its done view.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

class ConfirmStatusTask extends AsyncTask<Void, Void, ResultCode> {
    WaitConfirmationActivity activity;

    ConfirmStatusTask(WaitConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        ResultCode resultCode = null;
        try {
            resultCode = ApiClient.getInstance(activity).queryConfirmStatus();
        } catch (Exception e) {
            // A failed query returns null, which leaves the screen unchanged so the next poll
            // simply retries.
            e.printStackTrace();
        }
        return resultCode;
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        handleResult(resultCode);
    }

    private void handleResult(ResultCode resultCode) {
        if (resultCode != null && resultCode.code == 1) {
            activity.timer.stop();
            activity.waitView.setVisibility(View.INVISIBLE);
            activity.doneView.setVisibility(View.VISIBLE);
            // Clearing polling ends ConfirmationPollRunnable's loop once its current sleep is
            // over.
            activity.polling = false;
        }
    }
}
