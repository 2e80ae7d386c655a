/*
 * Sends a voucher or coin payment on a worker thread and turns the returned ResultCode into
 * listener calls and an activity result on the main thread. pay turns the intent's id extra into a
 * payType and calls ApiClient.voucherPay with the activity's order fields; onPayResult maps the
 * server code onto PayState.success and the success or error callback.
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
 * Pays with vouchers or star coins in the background, then reports the outcome to
 * ChargeActivity.paymentListener and closes the activity.
 */
class ZeroPayCoinTask extends AsyncTask<Void, Void, ResultCode> {

    ZeroPayActivity activity;

    ZeroPayCoinTask(ZeroPayActivity activity) {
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

    protected ResultCode pay() {
        String payType;
        // Extra id 2 sends "djq"; any other value, including -1 when the extra is absent, sends
        // "starcoin".
        if (activity.intent.getIntExtra("id", -1) == 2) {
            payType = "djq";
        } else {
            payType = "starcoin";
        }
        // The IMEI comes from DeviceInfo, falling back to ValnonorSDKAppService.deviceInfo.imeil
        // when that value is empty.
        return ApiClient.getInstance(activity).voucherPay(activity.productName,
                payType, activity.cid, DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity).getValue("imei"),
                ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId, ValnonorSDKAppService.userInfo.username,
                ValnonorSDKAppService.userInfo.trumpetusername, activity.roleId, activity.serverId, ValnonorSDKAppService.appId,
                activity.productId, activity.productDesc, activity.remark, activity.callbackUrl, activity.money);
    }

    protected void onPayResult(ResultCode resultCode) {
        try {
            // Dismissal sits in its own try, so a failure there cannot keep the payment listener
            // from being called.
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code 1 is success here, unlike the Alipay task's 11; the listener gets a fixed success
        // text with the money, and result 11 is set before finishing.
        if (resultCode != null && resultCode.code == 1) {

            PayState.success = true;
            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
            paymentCallbackInfo.money = activity.money;
            paymentCallbackInfo.msg = "代金券充值成功";
            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
            activity.setResult(11);
            activity.finish();
        } else {
            // Only code -34 shows the server message as a toast; other failures show nothing on
            // screen but still pass code, msg and money to paymentError.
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

        super.onPostExecute(resultCode);

        activity.finish();
    }

}
