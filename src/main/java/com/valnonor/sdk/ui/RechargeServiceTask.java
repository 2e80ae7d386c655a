/*
 * Makes the same background charge request as RechargeTask from a ChargeSession and reports the
 * result to ChargeActivity.paymentListener. It differs after the request. A failure passes the
 * server's own code and message to the listener, with no toast. On either outcome
 * ValnonorSDKAppService is started with a "login_success" extra before the session's activity
 * finishes.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.LoadingHelper;
import com.valnonor.sdk.view.PayState;

class RechargeServiceTask extends AsyncTask<Void, Integer, ResultCode> {
        final ChargeSession host;

        RechargeServiceTask(ChargeSession session) {
            this.host = session;
        }

        @Override
        protected ResultCode doInBackground(Void... paramsVoid) {

            // ValnonorSDKAppService.userInfo must be set before this runs. The device id falls back
            // to deviceInfo.imeil when the stored "imei" string is empty.
            return ApiClient.getInstance(host.context).charge(
                    host.cid, "djq", host.payMoney,
                    DeviceInfo.getInstance(host.context).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo
                    .imeil : DeviceInfo.getInstance(host.context).getValue("imei"),
                    ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId,
                    ValnonorSDKAppService.userInfo.username,
                    ValnonorSDKAppService.userInfo.trumpetusername, host.roleId,
                    host.serverId, ValnonorSDKAppService.appId, host.productName,
                    host.productDesc, host.attach, host.callbackUrl, host.money);

        }

        @Override
        protected void onPostExecute(ResultCode result) {

            try {
                LoadingHelper.dismiss();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // Code 1 is success. Any other code, for example -34, is forwarded unchanged as the
            // error code, with result.msg as the text.
            if (result.code == 1) {
                // 游币充值成功
                PayState.success = true;
                PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
                paymentCallbackInfo.money = host.money;
                paymentCallbackInfo.msg = "游币充值成功";
                ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
            } else {
                PayState.success = false;
                PaymentErrorMsg errorMsg = new PaymentErrorMsg();
                errorMsg.code = result.code;
                errorMsg.msg = result.msg;
                errorMsg.money = host.money;
                ChargeActivity.paymentListener.paymentError(errorMsg);
            }
            super.onPostExecute(result);

            // The extra is put on the start request, so the service receives "login_success" under
            // that same key.
            Intent service = new Intent(host.context,
                    ValnonorSDKAppService.class);
            service.putExtra("login_success", "login_success");
            host.context.startService(service);
            host.activity.finish();
        }
}
