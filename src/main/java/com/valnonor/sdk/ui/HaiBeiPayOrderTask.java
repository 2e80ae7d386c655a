/*
 * Asks ApiClient.requestHaiBeiPayOrder off the main thread for a prepay order, using the order
 * fields read from HaiBeiWebPayActivity and global values from ValnonorSDKAppService. On the main
 * thread, a result with code 1 has its data loaded as a URL into the activity's webView. Any other
 * result is shown to the user as a toast.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.Logger;

class HaiBeiPayOrderTask extends AsyncTask<Void, Integer, ResultCode> {

    final HaiBeiWebPayActivity activity;

    HaiBeiPayOrderTask(HaiBeiWebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        ResultCode resultCode = null;
        // Any exception is printed and leaves resultCode null. This includes the one a null
        // ValnonorSDKAppService.userInfo raises when its field is read. onPostExecute shows a null
        // result as a local server error.
        try {
            Logger.msg(activity.productName);
            // The device id sent is DeviceInfo's "imei" value. When that value is the empty
            // string, ValnonorSDKAppService.deviceInfo.imeil is sent instead.
            resultCode = ApiClient.getInstance(activity)
                    .requestHaiBeiPayOrder(
                            activity.productName,
                            activity.productDesc,
                            activity.userName,
                            ValnonorSDKAppService.userInfo.trumpetusername,
                            activity.serverId,
                            activity.roleId,
                            activity.price,
                            activity.discount,
                            ValnonorSDKAppService.gameId,
                            activity.payId,
                            DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo
                                    .imeil : DeviceInfo.getInstance(activity)
                                    .getValue("imei"), ValnonorSDKAppService.appId,
                            ValnonorSDKAppService.agentId, activity.costPrice, activity.fcallbackUrl, activity.attach,
                            activity.channelId, activity.payType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultCode;

    }

    @Override
    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);

        // Only code 1 counts as success. Its data string is used directly as the page URL.
        if (result != null && result.code == 1) {
            Logger.msg("本地服务器返回数据：：：：：" + result.msg);
            activity.webView.loadUrl(result.data);

        } else {
            // 预支付订单生成失败
            String message = (result == null) ? "本地服务器错误,生成预支付订单失败" : result.msg;
            // A null result means the request threw; otherwise the server's own msg is shown, even
            // when it is null or empty.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

}
