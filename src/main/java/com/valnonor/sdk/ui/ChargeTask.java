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
    final GameChargeHelper charge;

    ChargeTask(GameChargeHelper helper) {
        this.charge = helper;
    }

    protected ResultCode requestCharge(Void... voids) {
        return ApiClient.getInstance(charge.context).charge(
                charge.channelId2,
                "starcoin",
                charge.payMoney2,
                DeviceInfo.getInstance(charge.context).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(charge.context).getValue(
                        "imei"), ValnonorSDKAppService.appId, ValnonorSDKAppService.agentId,
                ValnonorSDKAppService.userInfo.username, ValnonorSDKAppService.userInfo.trumpetusername, charge.roleId,
                charge.serverId, ValnonorSDKAppService.gameId, charge.productName,
                charge.productDesc, charge.attach, charge.callbackUrl, charge.money);
    }

    protected void handleChargeResult(ResultCode result) {
        // Dismissing the loading dialog may throw; catching it lets the result still be handled.
        try {
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null result only shows a toast and closes the screen; no payment callback fires.
        if (result == null) {
            Toast.makeText(charge.activity, "充值失败", Toast.LENGTH_SHORT).show();
            charge.activity.finish();
            return;
        }
        // Code 1 is success. Any other code reports an error carrying that code, and -34 also
        // shows the server's message.
        if (result.code == 1) {
            PayState.success = true;//标识自己判定回调是否成功
            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
            // Callbacks report money, not the payMoney2 amount that was sent.
            paymentCallbackInfo.money = charge.money;
            paymentCallbackInfo.msg = "游币充值成功";
            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);

        } else {
            if (result.code == -34) {
                Toast.makeText(charge.activity, result.msg, Toast.LENGTH_SHORT).show();
            }
            PayState.success = false;//标识自己判定回调是否成功
            PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
            paymentErrorMsg.code = result.code;
            paymentErrorMsg.msg = "充值失败";
            paymentErrorMsg.money = charge.money;
            ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
        }

        super.onPostExecute(result);

        Intent intent = new Intent(charge.context, ValnonorSDKAppService.class);
        intent.putExtra("login_success", "login_success");
        // The charge screen closes after either callback.
        charge.activity.finish();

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
