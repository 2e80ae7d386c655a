/*
 * Submits a charge order for a ChargeSession on a background thread, then reports the outcome to
 * ChargeActivity.paymentListener on the main thread. doInBackground reads order fields from the
 * session and reads user, device and app identifiers from ValnonorSDKAppService's static state, so a
 * user must be logged in before execute. onPostExecute closes the loading indicator, records the
 * outcome in PayState.success, notifies the listener and finishes the session's activity.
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

class RechargeTask extends AsyncTask<Void, Integer, ResultCode> {
        final ChargeSession host;

        RechargeTask(ChargeSession session) {
            this.host = session;
        }

        @Override
        protected ResultCode doInBackground(Void... paramsVoid) {
            // The device id sent is the stored "imei" string, or
            // ValnonorSDKAppService.deviceInfo.imeil when that string is empty. "djq" is passed
            // exactly as given.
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
            // Dismissal is guarded so that a failure there cannot stop the payment callback below.
            try {
                LoadingHelper.dismiss();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // Only code 1 counts as success. Every other code goes to paymentError with the fixed
            // failure text and the server's code.
            if (result.code == 1) {
                // 游币充值成功
                PayState.success = true;
                PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
                paymentCallbackInfo.money = host.money;
                paymentCallbackInfo.msg = "游币充值成功";
                ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
            } else {
                // Code -34 also shows the server's own message, which the error sent to the
                // listener does not carry.
                if (result.code == -34) {
                    Toast.makeText(host.activity, result.msg, Toast.LENGTH_SHORT).show();
                }
                PayState.success = false;
                PaymentErrorMsg errorMsg = new PaymentErrorMsg();
                errorMsg.code = result.code;
                errorMsg.msg = "充值失败";
                errorMsg.money = host.money;
                ChargeActivity.paymentListener.paymentError(errorMsg);
            }
            super.onPostExecute(result);

            Intent service = new Intent(host.context,
                    ValnonorSDKAppService.class);
            service.putExtra("login_success", "login_success");
            // The charge screen closes on both outcomes, after the listener has been told.
            host.activity.finish();
        }
}
