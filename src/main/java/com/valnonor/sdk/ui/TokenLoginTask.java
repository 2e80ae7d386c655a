/*
 * Logs in on a background thread with JSON built from the activity's userInfo, then handles the
 * reply on the UI thread. On code 1 it stores the returned token in preferences and saves the
 * account in AccountStore. It then copies the user, server and real-name state into
 * ValnonorSDKAppService and either shows a RealNameDialog or finishes login. Any other result,
 * null included, goes to the static loginListener as a LoginErrorMsg and is shown as a toast.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.db.AccountStore;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONObject;

class TokenLoginTask extends AsyncTask<Void, Integer, ResultCode> {

    final LoginActivity activity;

    TokenLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        JSONObject jsonObject = activity.userInfo.buildJson(activity);
        return ApiClient.getInstance(activity).login(jsonObject.toString());
    }

    @Override
    protected void onPostExecute(ResultCode result) {

        // Dismissed first, so the loading dialog closes on both success and failure.
        activity.loadingDialog.dismiss();
        super.onPostExecute(result);

        if (result != null && result.code == 1) {
            SharedPreferences settings = activity.getSharedPreferences("tr_quick", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("tk", result.tk);
            editor.commit();
            if (!AccountStore.getInstance(activity).hasUser(result.username)) {
                AccountStore.getInstance(activity).saveUser(result.username, result.password);
            } else {
                // An existing entry is deleted and saved again, so the stored password becomes the
                // one returned.
                AccountStore.getInstance(activity).deleteUser(result.username);
                AccountStore.getInstance(activity).saveUser(result.username, result.password);
            }

            // The activity's userInfo object itself is shared, and its username is overwritten
            // with the server's.
            ValnonorSDKAppService.userInfo = activity.userInfo;
            ValnonorSDKAppService.userInfo.username = result.username;
            ValnonorSDKAppService.serverId = result.severid;
            ValnonorSDKAppService.nrz = Integer.valueOf(result.nrz);
            ValnonorSDKAppService.frz = Integer.valueOf(result.frz);

            // limit is set only when nrz is "2"; any other value leaves the earlier limit in
            // place.
            if (result.nrz.equals("2")) {
                ValnonorSDKAppService.limit = Double.valueOf(result.lmit);
            }

            // Only nrz "0" together with rz "1" shows the dialog. The dialog can't be cancelled or
            // closed by an outside touch, so only its callback moves the login on.
            if (result.nrz.equals("0") && result.rz.equals("1")) {
                RealNameDialog dialog = new RealNameDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setView(new EditText(activity));
                dialog.setCancelable(false);
                dialog.show();
                dialog.setCallback(new TokenLoginRealNameListener(this, dialog));
            } else {
                activity.finishLogin();
            }

        } else {

            // A null result gives code 0 and a fixed server-error message.
            int errorCode = 0;
            String errorMsg = "";
            if (result != null) {
                errorCode = result.code;
                errorMsg = result.msg;
            } else {
                errorMsg = "服务器内部错误，请您联系客服";
            }
            LoginErrorMsg loginErrorMsg = new LoginErrorMsg(errorCode, errorMsg);
            LoginActivity.loginListener.loginError(loginErrorMsg);
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }


}
