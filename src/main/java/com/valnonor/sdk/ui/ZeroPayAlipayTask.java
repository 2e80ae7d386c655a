/*
 * Runs the Alipay order request off the main thread: doInBackground calls pay, which stamps a new
 * order id on the activity and picks one of two ApiClient order calls, and onPostExecute passes
 * the result to onPayResult on the main thread. Both outcomes set PayState.success, notify the
 * listener and finish the activity, so the caller learns the result only through those. pay reads
 * many ZeroPayActivity fields on the worker thread, so they have to be set before execute is
 * called.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.view.PayState;

/**
 * Creates an Alipay order ("zfb") and reports success or failure to ChargeActivity.paymentListener, then
 * closes the activity with result 3.
 */
class ZeroPayAlipayTask extends AsyncTask<Void, Void, ResultCode> {

    ZeroPayActivity activity;

    ZeroPayAlipayTask(ZeroPayActivity activity) {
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
        // A new id from AilipayActivity.createOrderId is written to the shared activity field
        // before the request, so the id sent is the one the activity holds afterwards.
        activity.orderId = AilipayActivity.createOrderId();
        ResultCode result = null;
        // Any exception leaves result null and leads to the failure branch.
        try {
            // Intent extra id 31 selects createAlipayOrder; any other value, including the default
            // -1 when the extra is absent, uses createAlipayDefaultOrder with the same arguments.
            if (activity.intent.getIntExtra("id", -1) == 31) {
                // The device id argument is DeviceInfo's imei value unless that is empty, in which
                // case ValnonorSDKAppService.deviceInfo.imeil is sent.
                result = ApiClient.getInstance(activity).createAlipayOrder("zfb", activity.cid, activity.productName, ValnonorSDKAppService.userInfo.username,
                        ValnonorSDKAppService.userInfo.trumpetusername, activity.roleId, activity.serverId, activity.amount, activity.money, ValnonorSDKAppService.appId,
                        activity.orderId, DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity).getValue("imei")
                        , ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId, activity.productId, activity.productDesc, activity.callbackUrl, activity.remark);
            } else {
                result = ApiClient.getInstance(activity).createAlipayDefaultOrder("zfb", activity.cid, activity.productName, ValnonorSDKAppService.userInfo.username,
                        ValnonorSDKAppService.userInfo.trumpetusername, activity.roleId, activity.serverId, activity.amount, activity.money, ValnonorSDKAppService.appId,
                        activity.orderId, DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity).getValue("imei")
                        , ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId, activity.productId, activity.productDesc, activity.callbackUrl, activity.remark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onPayResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);

        try {
            // The loading indicator is dismissed inside its own try, so a failure there cannot
            // keep the listener from being told the outcome.
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only code 11 counts as success; a null result, which pay returns after an exception,
        // takes the failure branch and shows the default message instead of a server one.
        if (resultCode != null && resultCode.code == 11) {

            PayState.success = true;
            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
            paymentCallbackInfo.money = activity.money;
            paymentCallbackInfo.msg = "支付成功";
            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
            activity.setResult(3);
            activity.finish();

        } else {
            // The toast shows resultCode.msg when a result exists, but the listener gets only a
            // fixed failure text and the money, not the server code or message.
            String msg = "服务端异常请稍后重试！";
            if (resultCode != null) {
                msg = resultCode.msg;
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            PayState.success = false;
            PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
            paymentErrorMsg.msg = "支付失败";
            paymentErrorMsg.money = activity.money;
            ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
            activity.setResult(3);
            activity.finish();
        }
    }

}
