/*
 * Requests an SMS code for ChangeBindPhoneDialog in the background, passing type "7" and an empty
 * phone argument. On status "1" it starts a countdown on the get-code button and shows a fixed
 * success toast; otherwise it shows the server's message.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

class SendCurrentCodeTask extends AsyncTask<Void, Void, ABCResult> {
    private final ChangeBindPhoneDialog dialog;
    SendCurrentCodeTask(ChangeBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient.getInstance(dialog.getContext()).sendSmsCode("7", "");
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // A null result shows nothing and starts no timer, so the button remains as it was for
        // another try.
        if (result != null && result.getA().equals("1")) {
            // 60*1000 evaluates to 60000, which is passed with 1000 and the button that the timer
            // drives.
            SmsCountDownTimer timer = new SmsCountDownTimer(dialog.getContext(), dialog.getCodeButton, 60*1000, 1000);
            timer.start();
            Toast.makeText(dialog.getContext(),"\u83b7\u53d6\u6210\u529f\u8bf7\u67e5\u6536\u77ed\u4fe1",Toast.LENGTH_SHORT).show();
        } else if (result != null){
            Toast.makeText(dialog.getContext(),result.getB(),Toast.LENGTH_SHORT).show();
        }
    }
}
