/*
 * Runs the same real-name request and result handling as RealNameVerifyTask, but for the token
 * login path, reaching the activity through TokenLoginRealNameListener's loginTask. On code 1 it
 * parses and stores nrz, frz and limit, then finishes login. On any other code it shows
 * result.data in a toast.
 */
package com.valnonor.sdk.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyRequestTask extends AsyncTask<Void, Void, ResultCode> {
    private final TokenLoginRealNameListener listener;
    private final String realName;
    private final String idNumber;

    VerifyRequestTask(TokenLoginRealNameListener listener, String realName, String idNumber) {
        this.listener = listener;
        this.realName = realName;
        this.idNumber = idNumber;
    }

    @SuppressLint("WrongThread")
    @Override
    protected ResultCode doInBackground(Void... voids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("i", ValnonorSDKAppService.userInfo.username);
            jsonObject.put("r", realName);
            jsonObject.put("id", idNumber);
            jsonObject.put("g", ValnonorSDKAppService.gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ApiClient gets the login activity as its context, so the listener must still hold its
        // loginTask.
        return ApiClient.getInstance(listener.loginTask.activity).verifyRealName(jsonObject.toString());
    }

    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);
        if (result.code == 1) {
            // Parsing happens before finishLogin, so a value that is not a number throws and login
            // is not finished.
            ValnonorSDKAppService.nrz = Integer.parseInt(result.nrz);
            ValnonorSDKAppService.frz = Integer.parseInt(result.frz);
            ValnonorSDKAppService.limit = Double.parseDouble(result.lmit);
            listener.loginTask.activity.finishLogin();
        } else {
            Toast.makeText(listener.loginTask.activity, "" + result.data, Toast.LENGTH_SHORT).show();
        }
    }
}
