/*
 * Runs the bound-phone code check as an AsyncTask: the network call happens in doInBackground, and
 * the toast and closing happen in onPostExecute on the main thread.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Sends codeInput's text to checkBoundPhoneCode. On "1" it fires the callback and dismisses.
 */
class VerifyPhoneTask extends AsyncTask<Void, Void, ABCResult> {
    private final ChangeBindPhoneDialog dialog;
    VerifyPhoneTask(ChangeBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        // Only the code is sent; no phone number is passed to this check.
        return ApiClient.
                getInstance(dialog.getContext()).checkBoundPhoneCode(
                        dialog.codeInput.getText().toString()
                );
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // A null result shows nothing and keeps the dialog open. Otherwise the server message is
        // toasted before the status is examined, so failures are reported too.
        if (result != null){
            Toast.makeText(dialog.getContext(),result.getB(),Toast.LENGTH_SHORT).show();
            if (result.getA().equals("1")){
                // The callback runs before dismiss, so the caller is notified while the dialog is
                // still showing.
                dialog.callback.onSuccess();
                dialog.dismiss();
            }
        }
    }
}
