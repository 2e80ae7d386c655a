/*
 * Requests an SMS code for the phone number typed in BindPhoneDialog, passing "4" as the first
 * argument. On success it starts a countdown on the dialog's get-code button and shows a fixed
 * toast; on failure it shows the server's B message.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

class SendBindPhoneCodeTask extends AsyncTask<Void, Void, ABCResult> {
    private final BindPhoneDialog dialog;
    SendBindPhoneCodeTask(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient.getInstance(dialog.getContext()).sendSmsCode("4", dialog.phoneEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        if (result != null && result.getA().equals("1")) {
            // 60*1000 ms with 1000 ms ticks gives a 60-second countdown updated once a second.
            SmsCountDownTimer timer = new SmsCountDownTimer (dialog.getContext(), dialog.getCodeButton, 60*1000, 1000);
            timer.start();
            Toast.makeText(dialog.getContext(),"\u83b7\u53d6\u6210\u529f\u8bf7\u67e5\u6536\u77ed\u4fe1",Toast.LENGTH_SHORT).show();
        } else if (result != null){
            Toast.makeText(dialog.getContext(),result.getB(),Toast.LENGTH_SHORT).show();
        }
    }
}
