/*
 * Runs a game-currency charge request off the main thread and reports the outcome to the payment
 * listener held statically by ChargeActivity. doInBackground delegates to requestCharge, which
 * reads every order field from the GameChargeHelper filled by its init. onPostExecute delegates to
 * handleChargeResult on the main thread, which dismisses the loading indicator, sets
 * PayState.success, calls the listener and finishes the helper's activity. The helper must be
 * initialised before execute is called.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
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
 * 游币充值异步任务
 */
class ChargeTask extends AsyncTask<Void, Void, ResultCode> {
    final GameChargeHelper helper;

    ChargeTask(GameChargeHelper helper) {
        this.helper = helper;
    }

    /**
     * Sends the helper's channel, amounts, product, role and server fields together with the SDK's
     * static app, agent, game and user identifiers. The device id is DeviceInfo's "imei" value, or
     * the service's stored deviceInfo.imeil when that value is empty.
     */
    protected ResultCode requestCharge(Void... voids) {
        return ApiClient.getInstance(helper.context).charge(
                helper.channelId2,
                "starcoin",
                helper.payMoney2,
                DeviceInfo.getInstance(helper.context).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(helper.context).getValue(
                        "imei"), ValnonorSDKAppService.appId, ValnonorSDKAppService.agentId,
                ValnonorSDKAppService.userInfo.username, ValnonorSDKAppService.userInfo.trumpetusername, helper.roleId,
                helper.serverId, ValnonorSDKAppService.gameId, helper.productName,
                helper.productDesc, helper.attach, helper.callbackUrl, helper.money);
    }

    /**
     * A null result means no response was produced; in that case it only shows a failure toast and
     * finishes the activity, and the payment listener is not called.
     */
    protected void handleChargeResult(ResultCode result) {
        try {
            // Wrapped so that a failure while closing the loading indicator cannot stop the result
            // from being delivered.
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            Toast.makeText(helper.activity, "充值失败", Toast.LENGTH_SHORT).show();
            helper.activity.finish();
            return;
        }
        // Code 1 is the only success value; any other code becomes a paymentError carrying that
        // code and the helper's money.
        if (result.code == 1) {
            PayState.success = true;//标识自己判定回调是否成功
            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
            paymentCallbackInfo.money = helper.money;
            paymentCallbackInfo.msg = "游币充值成功";
            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);

        } else {
            // For code -34 the server's own message is shown to the user before the generic error
            // callback.
            if (result.code == -34) {
                Toast.makeText(helper.activity, result.msg, Toast.LENGTH_SHORT).show();
            }
            PayState.success = false;//标识自己判定回调是否成功
            PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
            paymentErrorMsg.code = result.code;
            paymentErrorMsg.msg = "充值失败";
            paymentErrorMsg.money = helper.money;
            ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
        }

        super.onPostExecute(result);

        Intent intent = new Intent(helper.context, ValnonorSDKAppService.class);
        intent.putExtra("login_success", "login_success");
        // Reached on both the success and error paths, after the listener has been notified.
        helper.activity.finish();

    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        return requestCharge(voids);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        handleChargeResult(result);
    }
}
