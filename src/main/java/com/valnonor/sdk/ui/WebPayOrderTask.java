/*
 * Sends one web-pay order request off the main thread, then either opens the returned page in the
 * activity or shows the server's message. doInBackground reads every order field straight from the
 * activity and the service's globals. onPostExecute runs on the main thread with a ResultCode that
 * ApiClient's mappers always construct.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.DeviceInfo;

/**
 * Makes the order of a pay page on the server and opens the page it returns.
 */
class WebPayOrderTask extends AsyncTask<Void, Void, ResultCode> {

    final WebPayActivity activity;

    WebPayOrderTask(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        // The IMEI from DeviceInfo is preferred. When it reads as an empty string, the one cached
        // in the service's deviceInfo is sent instead. DeviceInfo is asked twice, once to test the
        // value and once to use it.
        return ApiClient.getInstance(activity).requestPayOrder(activity.productName, activity.productDesc,
                activity.userName, ValnonorSDKAppService.userInfo.trumpetusername, activity.serverId,
                activity.roleId, activity.price, activity.discount,
                ValnonorSDKAppService.gameId, activity.payId,
                DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil
                        : DeviceInfo.getInstance(activity).getValue("imei"), ValnonorSDKAppService.appId,
                ValnonorSDKAppService.agentId, activity.costPrice, activity.fcallbackUrl, activity.attach,
                activity.channelId, activity.payType);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        // Code 1 means the order was made and data holds the page's address. Any other code shows
        // msg in a short toast, including -1 with the net_error text when the server can't be
        // reached.
        if (result.code == 1) {
            activity.openPayPage(result.data);
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
