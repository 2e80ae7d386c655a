/*
 * Requests an SMS code for the phone typed into ChangePasswordDialog, passing type "5". On status
 * "1" it starts a countdown on the get-code button and shows a fixed success toast; any other
 * non-null result toasts the server's message.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

class SendPasswordCodeTask extends AsyncTask<Void, Void, ABCResult> {
    private final ChangePasswordDialog dialog;
    SendPasswordCodeTask(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        // The phone text is read here at send time, so edits made after the click but before this
        // runs are what get sent.
        return ApiClient.getInstance(dialog.getContext()).sendSmsCode("5", dialog.phoneEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // A null result shows no toast and starts no timer.
        if (result != null && result.getA().equals("1")) {
            // 60*1000 evaluates to 60000, which goes with 1000 and getCodeButton into the timer.
            SmsCountDownTimer timer = new SmsCountDownTimer (dialog.getContext(), dialog.getCodeButton, 60*1000, 1000);
            timer.start();
            Toast.makeText(dialog.getContext(),"\u83b7\u53d6\u6210\u529f\u8bf7\u67e5\u6536\u77ed\u4fe1",Toast.LENGTH_SHORT).show();
        } else if (result != null){
            Toast.makeText(dialog.getContext(),result.getB(),Toast.LENGTH_SHORT).show();
        }
    }
}
