/*
 * Refreshes the logged-in user's voucher balance in the background and stores it in
 * ValnonorSDKAppService.voucherBalance. When the task completes, it toasts the server's message and
 * stamps the session's lastRefreshTime and clickCount, so ChargeSession can see when a refresh
 * last finished.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class VoucherRefreshTask extends AsyncTask<Void, Void, ResultCode> {
        final ChargeSession host;

        VoucherRefreshTask(ChargeSession session) {
            this.host = session;
        }

        /**
         * 刷新用户代金劵余额
         */
        @Override
        protected ResultCode doInBackground(Void... params) {
            // A JSONException is only logged, so a partly filled object can still be sent.
            JSONObject json = new JSONObject();
            try {
                json.put("z", ValnonorSDKAppService.gameId);
                json.put("c", ValnonorSDKAppService.appId);
                json.put("b", ValnonorSDKAppService.userInfo.username);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ApiClient.getInstance(host.context).refreshVoucher(json.toString());
        }

        @Override
        protected void onPostExecute(ResultCode result) {
            // A null result changes nothing: the balance, the timestamp and clickCount all keep
            // their old values.
            if (result != null) {
                if (result.code == 1) {
                    try {
                        // A parse failure is logged and leaves the previous balance in place.
                        ValnonorSDKAppService.voucherBalance = host.parseVoucherAmount(result.data);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result.code == -2) {
                    // Code -2 resets the balance to zero. Other codes besides 1 leave the balance
                    // as it was.
                    ValnonorSDKAppService.voucherBalance = 0.00;
                }
                Toast.makeText(host.context, result.msg == null ? "代金券刷新失败" : result.msg,
                        Toast.LENGTH_SHORT).show();
                host.lastRefreshTime = System.currentTimeMillis();
                host.clickCount = 1;
            }
        }
}
