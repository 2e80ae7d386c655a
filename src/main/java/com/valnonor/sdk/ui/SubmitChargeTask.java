/*
 * Started by the submit button once the typed amount has passed the balance check and the loading
 * indicator is showing. The response decides PayState.success and which
 * ChargeActivity.paymentListener callback runs: a success with the pay money, or an error with the
 * server's code and message. It ends by finishing getActivity() rather than the activity stored by
 * bindArguments.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.util.PreferenceUtil;
import com.valnonor.sdk.view.PayState;

/**
 * Sends the same charge request as PtbPaymentTask from the submit button, and afterwards also
 * starts ValnonorSDKAppService with login_success.
 */
class SubmitChargeTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeFragment charge;

    SubmitChargeTask(ChargeFragment charge) {
        this.charge = charge;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        return ApiClient.getInstance(charge.getActivity()).charge(
                "ptb",
                charge.payMoney,
                charge.discount,
                charge.coinAmount,
                PreferenceUtil
                        .getInstance(charge.context).getString("imei").equals("") ?
                        ValnonorSDKAppService.deviceInfo.imeil
                        : PreferenceUtil.getInstance(charge.context).getString("imei"),
                ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId,
                ValnonorSDKAppService.userInfo.username,
                ValnonorSDKAppService.userInfo.trumpetusername,
                charge.roleId,
                charge.serverId,
                ValnonorSDKAppService.appId,
                charge.productName,
                charge.productDesc,
                charge.attach,
                charge.callbackUrl,
                charge.channelId);
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        // Dismissing is wrapped in a try block so that an exception from it does not stop the
        // payment listener from being called.
        try{
            LoadingHelper.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only code 1 counts as success; every other code goes to paymentError along with the
        // server's message.
        if (resultCode.code == 1) {
            PayState.success = true;
            final PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo();
            callbackInfo.money = charge.payMoney;
            callbackInfo.msg = "游币充值成功";
            ChargeActivity.paymentListener.paymentSuccess(callbackInfo);
        } else {
            PayState.success = false;
            final PaymentErrorMsg errorMsg = new PaymentErrorMsg();
            errorMsg.code = resultCode.code;
            errorMsg.msg = resultCode.msg;
            errorMsg.money = charge.payMoney;
            ChargeActivity.paymentListener.paymentError(errorMsg);
        }
        super.onPostExecute(resultCode);
        // The service is started only after the listener has been given the result, so the payment
        // outcome is reported first.
        Intent serviceIntent = new Intent(charge.context, ValnonorSDKAppService.class);
        serviceIntent.putExtra("login_success", "login_success");
        charge.context.startService(serviceIntent);
        // The charge screen closes on both success and failure.
        charge.getActivity().finish();
    }
}
