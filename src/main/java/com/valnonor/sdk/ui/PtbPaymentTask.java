/*
 * Sends a "ptb" charge using the fragment's bound order fields and the user, game, agent and app
 * ids held in ValnonorSDKAppService. The result sets PayState.success and is passed to
 * ChargeActivity.paymentListener, either as a success with the pay money or as an error with the
 * server's code and message. After that, the activity stored by bindArguments is finished. A null
 * result skips all of this, so the loading indicator stays shown and the activity stays open.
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

class PtbPaymentTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeFragment charge;

    PtbPaymentTask(ChargeFragment charge) {
        this.charge = charge;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        // The device id is the stored "imei" preference, or the id from deviceInfo when that
        // preference is blank.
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
        if (resultCode != null) {
            try{
                // Dismissing is wrapped in a try block so that an exception from it does not stop
                // the payment listener from being called.
                LoadingHelper.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Only code 1 counts as success. Every other code, including negative ones, is
            // reported as an error carrying that code.
            if (resultCode.code == 1) {
                PayState.success = true;

                final PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo();
                callbackInfo.money = charge.payMoney;
                callbackInfo.msg ="游币充值成功";
                ChargeActivity.paymentListener.paymentSuccess(callbackInfo);
            }else {
                PayState.success = false;

                final PaymentErrorMsg errorMsg = new PaymentErrorMsg();
                errorMsg.code = resultCode.code;
                errorMsg.msg = resultCode.msg;
                errorMsg.money = charge.payMoney;
                ChargeActivity.paymentListener.paymentError(errorMsg);
            }
            super.onPostExecute(resultCode);
            final Intent intent1 = new Intent(charge.context, ValnonorSDKAppService.class);
            intent1.putExtra("login_success", "login_success");
            charge.activity.finish();
        }
    }
}
