/*
 * Sends the visitor phone-binding request, built from the activity's userInfo, in the background.
 * On the main thread it dismisses the loading indicator, shows a success toast or the server's
 * message, and finishes PhoneBindingActivity in both cases. It reads the static
 * PhoneBindingActivity.context, so that field must be set before the task runs.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.LoadingHelper;

import org.json.JSONObject;

class PhoneBindTask extends AsyncTask {
    final PhoneBindingActivity activity;

    PhoneBindTask(PhoneBindingActivity activity) {
        super();
        this.activity = activity;
    }

    protected ResultCode requestBind(Void... params) {
        JSONObject jsonObject = activity.userInfo.buildVisitorBindingJson(PhoneBindingActivity.context);
        ApiClient apiClient = ApiClient.getInstance(PhoneBindingActivity.context);
        return apiClient.bindVisitor(jsonObject.toString());
    }

    protected void showBindResult(ResultCode resultCode) {
        try {
            // A failure while dismissing is only logged, so the result is still shown and the
            // activity still finishes.
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultCode.code == 1) {
            Toast.makeText(PhoneBindingActivity.context, "手机绑定成功!", Toast.LENGTH_SHORT).show();
        } else {
            // A reply without a message falls back to a fixed parameter-error text.
            String message = resultCode.msg != null ? resultCode.msg : "参数错误";
            Toast.makeText(PhoneBindingActivity.context, message, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestBind((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showBindResult((ResultCode) o);
    }
}
