/*
 * Requests an SMS verification code in the background, using the identify JSON from the activity's
 * userInfo, and reports the reply on the main thread. On success it starts a countdown on
 * sendCodeButton and shows a toast. On failure it shows the server's message or a fixed
 * parameter-error text and starts no countdown.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

import org.json.JSONObject;

class SendVerifyCodeTask extends AsyncTask {
    final PhoneBindingActivity activity;

    SendVerifyCodeTask(PhoneBindingActivity activity) {
        super();
        this.activity = activity;
    }

    protected ResultCode requestVerifyCode(Void... params) {
        JSONObject jsonObject = activity.userInfo.buildIdentifyJson();
        ApiClient apiClient = ApiClient.getInstance(PhoneBindingActivity.context);
        return apiClient.sendVerifyCode(jsonObject.toString());
    }

    protected void showVerifyResult(ResultCode result) {
        super.onPostExecute(result);
        if (result.code == 1) {
            SmsCountDownTimer smsCountDownTimer =
                    new SmsCountDownTimer(PhoneBindingActivity.context, activity.sendCodeButton, 60000, 1000);
            smsCountDownTimer.start();
            Toast.makeText(PhoneBindingActivity.context, "获取验证码成功,请查看手机!", Toast.LENGTH_SHORT).show();
        } else {
            String message = result.msg != null ? result.msg : "参数错误";
            Toast.makeText(PhoneBindingActivity.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestVerifyCode((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showVerifyResult((ResultCode) o);
    }
}
