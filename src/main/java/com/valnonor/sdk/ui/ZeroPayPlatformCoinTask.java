/*
 * Submits a "ptb" payment through ApiClient.platformCoinPay in the background and, back on the
 * main thread, records the outcome in PayState.success, calls the payment listener and finishes
 * ZeroPayActivity with result 11 on both branches. Unlike the Alipay and WeChat tasks it sends
 * activity.amount alongside money and passes no order id.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.view.PayState;

/**
 * Pays in platform coins ("ptb") and reports success or error through ChargeActivity.paymentListener
 * before finishing.
 */
class ZeroPayPlatformCoinTask extends AsyncTask<Void, Void, ResultCode> {

    ZeroPayActivity activity;

    ZeroPayPlatformCoinTask(ZeroPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        return pay();
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        onPayResult(resultCode);
    }

    protected void onPayResult(ResultCode resultCode) {
        try {
            // Dismissal is guarded so a failure there cannot stop the listener from being called.
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code 1 is the only success; the listener gets the money and a fixed success text.
        if (resultCode != null && resultCode.code == 1) {

            PayState.success = true;
            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
            paymentCallbackInfo.money = activity.money;
            paymentCallbackInfo.msg = "平台币充值成功";
            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
            activity.setResult(11);
            activity.finish();
        } else {
            // Code -34 alone is shown to the user as a toast; every failure passes the server's
            // code and msg to paymentError so the caller can tell failures apart.
            if (resultCode.code == -34) {
                Toast.makeText(activity, resultCode.msg, Toast.LENGTH_SHORT).show();
            }
            PayState.success = false;
            PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
            paymentErrorMsg.code = resultCode.code;
            paymentErrorMsg.msg = resultCode.msg;
            paymentErrorMsg.money = activity.money;
            ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
            activity.setResult(11);
            activity.finish();
        }
    }

    protected ResultCode pay() {
        // The device id is DeviceInfo's imei, or ValnonorSDKAppService.deviceInfo.imeil when that
        // value is empty.
        return ApiClient.getInstance(activity).platformCoinPay("ptb", activity.cid, activity.amount, activity.money,
                DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity).getValue("imei"),
                ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId, ValnonorSDKAppService.userInfo.username, ValnonorSDKAppService.userInfo.trumpetusername,
                activity.roleId, activity.serverId, ValnonorSDKAppService.appId, activity.productId, activity.productDesc, activity.remark, activity.callbackUrl,
                activity.productName);
    }

}
