/*
 * Sends the entered name and ID number, along with the username and game id, to
 * ApiClient.verifyRealName off the main thread. On code 1 it stores the returned nrz, frz and
 * limit values in ValnonorSDKAppService and finishes login through the PasswordLoginTask's
 * activity. Otherwise it shows result.data in a toast and leaves the dialog open.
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

class RealNameVerifyTask extends AsyncTask<Void, Void, ResultCode> {
    private final RealNameDialogListener parent;
    private final String realName;
    private final String idCard;

    RealNameVerifyTask(RealNameDialogListener parent, String realName, String idCard) {
        this.parent = parent;
        this.realName = realName;
        this.idCard = idCard;
    }

    @SuppressLint("WrongThread")
    @Override
    protected ResultCode doInBackground(Void... voids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("i", ValnonorSDKAppService.userInfo.username);
            jsonObject.put("r", realName);
            jsonObject.put("id", idCard);
            jsonObject.put("g", ValnonorSDKAppService.gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(parent.parent.activity).verifyRealName(jsonObject.toString());
    }

    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);
        if (result.code == 1) {
            // These values arrive as strings and are parsed here. A non-numeric value throws
            // NumberFormatException on the main thread before finishLogin runs.
            ValnonorSDKAppService.nrz = Integer.parseInt(result.nrz);
            ValnonorSDKAppService.frz = Integer.parseInt(result.frz);
            ValnonorSDKAppService.limit = Double.parseDouble(result.lmit);
            parent.parent.activity.finishLogin();
        } else {
            // String concatenation builds the toast text from data even when data is null.
            Toast.makeText(parent.parent.activity, "" + result.data, Toast.LENGTH_SHORT).show();
        }
    }
}
