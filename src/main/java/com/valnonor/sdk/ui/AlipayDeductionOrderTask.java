/*
 * Places an Alipay order for the activity's product and hands the returned payment data to the
 * activity. The background step creates a new order id on the activity. It then sends role,
 * server, user, product, price and device details with channel "zfb" through ApiClient, and any
 * exception becomes a null response. On the UI thread the loading indicator is dismissed. A
 * response with code 1 starts the Alipay flow; anything else shows the server's message or a
 * generic server-error toast.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.LoadingHelper;

class AlipayDeductionOrderTask extends AsyncTask<Void, Void, ResultCode> {
    final AilipayActivity activity;

    AlipayDeductionOrderTask(AilipayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        return requestPayment(voids);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        handlePayResult(result);
    }
    protected ResultCode requestPayment(Void... voids) {
        ResultCode response = null;
        // A fresh order id is stored on the activity on every run, so each attempt sends a new id.
        activity.orderId = AilipayActivity.createOrderId();
        try {
            // The device id is the IMEI from DeviceInfo, or, when that is an empty string, the
            // value cached in ValnonorSDKAppService.deviceInfo.
            response = ApiClient.getInstance(activity.context).requestPay("zfb",
                    activity.roleId, activity.serverId, ValnonorSDKAppService.userInfo.username, ValnonorSDKAppService.userInfo.trumpetusername, activity.productName,
                    activity.productDesc, activity.price, activity.amount, ValnonorSDKAppService.appId,
                    activity.orderId, DeviceInfo.getInstance(activity.context).getValue("imei").equals("") ?
                            ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo.getInstance(activity.context).getValue("imei"), ValnonorSDKAppService.gameId, ValnonorSDKAppService.agentId,
                    activity.roleName,activity.serverName,activity.roleLevel,activity.extendInfo);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    protected void handlePayResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        String msg = "";
        try {
            // Wrapped so that a failure while dismissing cannot stop the result from being
            // handled.
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultCode != null && resultCode.code == 1) {

            try {
                // Any exception thrown inside startPay is caught and shown as a toast instead
                // of propagating.
                activity.startPay(resultCode.data);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, "支付方式为空请稍后重试！", Toast.LENGTH_SHORT).show();
            }

        } else {
            // A null response means the request threw or returned nothing, so the generic message
            // is shown.
            msg = resultCode == null ? "服务端异常请稍后重试！" : resultCode.msg;
            Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
        }


    }

}
