/*
 * Runs when ChargeFragment's refresh button is clicked. On any non-null response it shows the
 * server's message, or a fallback text when there is none, and reopens the throttle by setting
 * lastRefreshTime and resetting clickCount to 1.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the coin balance for the current game and user and caches it in
 * ValnonorSDKAppService.platformCoins.
 */
class RefreshCoinTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeFragment charge;

    RefreshCoinTask(ChargeFragment charge) {
        this.charge = charge;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        final JSONObject object = new JSONObject();
        try {
            object.put("z", ValnonorSDKAppService.gameId);
            object.put("b", ValnonorSDKAppService.userInfo.username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(charge.context).getCoinBalance(object.toString());
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        // A null response leaves lastRefreshTime and clickCount as they were, so the next click
        // goes through only once 3000 ms have passed since the previous refresh.
        if (resultCode != null) {
            if (resultCode.code == 1) {
                try {
                    // Code 1 stores the truncated balance from the data string, so "35.80" becomes
                    // 35. A value that cannot be parsed keeps the previous balance.
                    ValnonorSDKAppService.platformCoins = charge.parseAmount(resultCode.data);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Code -2 sets the cached balance to 0; any other code leaves it unchanged.
            if(resultCode.code == -2){
                ValnonorSDKAppService.platformCoins = 0;
            }
            Toast.makeText(charge.context, resultCode.msg == null ? "平台币刷新失败" : resultCode.msg, Toast.LENGTH_SHORT).show();
            charge.lastRefreshTime = System.currentTimeMillis();
            charge.clickCount = 1;
        }
    }
}
