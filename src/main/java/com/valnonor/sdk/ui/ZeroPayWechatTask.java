/*
 * Requests a WeChat order on a worker thread: pay picks createWechatOrder or
 * createWechatDefaultOrder from the intent's id extra, and onPayResult runs on the main thread to
 * notify ChargeActivity.paymentListener and finish ZeroPayActivity with result 22. Unlike the
 * Alipay task it sends activity.orderId as it already stands without creating a new one, and it
 * leaves PayState.success and the loading indicator untouched.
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
import com.valnonor.sdk.util.Logger;

/**
 * Creates a WeChat order ("wx") and reports success or failure to ChargeActivity.paymentListener, then
 * closes the activity with result 22.
 */
class ZeroPayWechatTask extends AsyncTask<Void, Void, ResultCode> {

    ZeroPayActivity activity;

    ZeroPayWechatTask(ZeroPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        return pay();
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        onPayResult(result);
    }

    protected void onPayResult(ResultCode result) {
        super.onPostExecute(result);
        // Success is judged by result.msg being "11", not by the code field.
        if (result != null && result.msg.equals("11")) {
            Logger.msg("本地服务器返回数据：：：：：" + result.msg);
            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
            paymentCallbackInfo.money = activity.money;
            paymentCallbackInfo.msg = "支付成功";
            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
            activity.setResult(22);
            activity.finish();
        } else {
            // Failure covers a null result after an exception and any msg other than "11"; the
            // toast shows that msg, or this fixed text when there is no result, while the listener
            // gets a fixed failure text and the money.
            String msg = "本地服务器错误,生成预支付订单失败";
            if (result != null) {
                msg = result.msg;
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
            paymentErrorMsg.msg = "支付失败";
            paymentErrorMsg.money = activity.money;
            ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
            activity.setResult(22);
            activity.finish();
        }
    }

    /**
     * pay runs on the worker thread, so the network calls never block the UI; it returns whatever
     * ApiClient produced, or null.
     */
    protected ResultCode pay() {
        ResultCode result = null;
        // Any exception leaves result null and leads to the failure branch.
        try {
            // Extra id 32 selects createWechatOrder; any other value, including -1 when the extra
            // is missing, uses the default call with identical arguments.
            if (activity.intent.getIntExtra("id", -1) == 32) {
                // The device id argument falls back to ValnonorSDKAppService.deviceInfo.imeil when
                // DeviceInfo's imei value is empty.
                result = ApiClient.getInstance(activity).createWechatOrder("wx", activity.cid, activity.productName, ValnonorSDKAppService.userInfo.username,
                        ValnonorSDKAppService.userInfo.trumpetusername, activity.roleId, activity.serverId, activity.amount, activity.money, ValnonorSDKAppService.appId,
                        activity.orderId, DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity).getValue("imei"),
                        ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId, ValnonorSDKAppService.userInfo.username,
                        activity.productDesc, activity.callbackUrl, activity.remark);
            } else {
                result = ApiClient.getInstance(activity).createWechatDefaultOrder("wx", activity.cid, activity.productName, ValnonorSDKAppService.userInfo.username,
                        ValnonorSDKAppService.userInfo.trumpetusername, activity.roleId, activity.serverId, activity.amount, activity.money, ValnonorSDKAppService.appId,
                        activity.orderId, DeviceInfo.getInstance(activity).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity).getValue("imei"),
                        ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId, ValnonorSDKAppService.userInfo.username,
                        activity.productDesc, activity.callbackUrl, activity.remark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
