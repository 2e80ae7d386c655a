/*
 * Runs the trumpet login request on a worker thread, then acts on its JSON reply on the main
 * thread. A reply whose a field is below 1 shows message b, clears the trumpet user name, closes
 * the activity and reopens the SDK login screen. Otherwise it marks the user logged in, starts the
 * SDK service, reports the entry at position to the static login listener and closes the activity.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class TrumpetLoginTask extends AsyncTask<Void, Void, String> {
    final TrumpetActivity activity;

    final int position;

    TrumpetLoginTask(TrumpetActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected String doInBackground(Void... params) {
        // A null return makes onPostExecute do nothing, and the activity stays open.
        return ApiClient.getInstance(activity).trumpetLogin();
    }

    @Override
    protected void onPostExecute(String reply) {

        if (reply != null) {
            try {
                JSONObject jsonObject = new JSONObject(reply);
                // getInt throws if a is missing, which lands in the catch below; 0 or any negative
                // value counts as failure.
                if (jsonObject.getInt("a") < 1) {
                    Toast.makeText(activity, jsonObject.getString("b"),
                            Toast.LENGTH_SHORT).show();
                    ValnonorSDKAppService.userInfo.trumpetusername = "";
                    activity.finish();
                    ValnonorSDKManager.getInstance(activity).showLogin(activity, false,ValnonorSDKManager.getInstance(activity).loginlist);
                } else {
                    LogincallBack logincallBack = new LogincallBack();

                    ValnonorSDKAppService.isLogin = true;
                    Intent intent = new Intent(activity,
                            ValnonorSDKAppService.class);
                    // The same string serves as both key and value of the extra.
                    intent.putExtra("login_success", "login_success");
                    activity.startService(intent);

                    // The entry at `position` must still be in trumpets. Its login_time must
                    // parse as a long; a NumberFormatException here is not caught.
                    logincallBack.logintime = Long.parseLong(activity.trumpets.get(position).getLogin_time());
                    logincallBack.sign = activity.trumpets.get(position).getSign();
                    logincallBack.username = activity.trumpets.get(position).getUsername();
                    logincallBack.RealNameType = ValnonorSDKAppService.nrz;
                    TrumpetActivity.loginListener.loginSuccess(logincallBack);
                    activity.finish();
                }

            } catch (JSONException e) {
                // A malformed reply is only logged: no toast is shown and the activity stays open.
                e.printStackTrace();
            }
        }

    }
}
