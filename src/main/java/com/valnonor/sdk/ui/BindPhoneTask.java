/*
 * Submits the code and phone number typed into a BindPhoneDialog off the main thread. Back on the
 * main thread it shows the server's message, and only when the status is "1" it notifies the
 * dialog's listener and closes the dialog.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class BindPhoneTask extends AsyncTask<Void, Void, ABCResult> {
    private final BindPhoneDialog dialog;
    BindPhoneTask(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        // The code goes first and the phone second in the bindPhone arguments, and both are read
        // as plain strings from the dialog's EditTexts.
        return ApiClient.
                getInstance(dialog.getContext()).
                bindPhone(dialog.codeEdit.getText().toString(), dialog.phoneEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // A null result shows no toast and leaves the dialog open. Any non-null result toasts getB
        // whether or not the status is "1".
        if (result != null){
            Toast.makeText(dialog.getContext(),result.getB(),Toast.LENGTH_SHORT).show();
            if (result.getA().equals("1")){
                dialog.listener.onSuccess();
                dialog.dismiss();
            }
        }
    }
}
