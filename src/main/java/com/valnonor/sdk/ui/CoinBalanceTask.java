/*
 * Runs the balance lookup for the current app and user on a background thread and applies the
 * reply on the main thread. The request JSON carries the app id under "z" and the username under
 * "b". ValnonorSDKAppService.userInfo must be set before the task runs.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries the coin balance. It stores the balance in ValnonorSDKAppService.platformCoins and shows it
 * in coinText.
 */
class CoinBalanceTask extends AsyncTask {
    final PtbChargeActivity activity;

    CoinBalanceTask(PtbChargeActivity activity) {
        this.activity = activity;
    }

    protected ResultCode queryCoins(Void... params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("z", ValnonorSDKAppService.appId);
            jsonObject.put("b", ValnonorSDKAppService.userInfo.username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(activity).getCoinBalance(jsonObject.toString());
    }

    /**
     * A code of 1 with integer data updates both the stored balance and the text, while
     * non-integer data leaves both unchanged. A code of -2 resets the stored balance to 0 without
     * touching the text. A null result or any other code changes nothing.
     */
    protected void updateCoins(ResultCode resultCode) {
        if (resultCode != null) {
            if (resultCode.code == 1) {
                try {
                    ValnonorSDKAppService.platformCoins = Integer.parseInt(resultCode.data);
                    activity.coinText.setText(""+ValnonorSDKAppService.platformCoins);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (resultCode.code == -2) {
                ValnonorSDKAppService.platformCoins = 0;
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryCoins((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        updateCoins((ResultCode) o);
    }
}
