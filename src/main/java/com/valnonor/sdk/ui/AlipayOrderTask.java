/*
 * Requests an Alipay ("zfb") payment order in the background from the AilipayActivity's order
 * fields and the logged-in user, then on the main thread either hands the returned data to
 * activity.startPay or toasts an error. pay runs in doInBackground and handleResult in
 * onPostExecute.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.DeviceInfo;
import com.valnonor.sdk.util.LoadingHelper;

class AlipayOrderTask extends AsyncTask {

    final AilipayActivity activity;

    AlipayOrderTask(AilipayActivity activity) {
        this.activity = activity;
    }

    protected ResultCode pay(Void... params) {

        // A fresh order id is generated and stored on the activity on each run, before the
        // request, so every attempt carries a new id.
        activity.orderId = AilipayActivity.createOrderId();

        try {
            // The device id falls back to deviceInfo.imeil when DeviceInfo reports an empty "imei".
            return ApiClient.getInstance(activity.context).requestPay(
                    "zfb",
                    activity.roleId,
                    activity.serverId,
                    ValnonorSDKAppService.userInfo.username,
                    ValnonorSDKAppService.userInfo.trumpetusername,
                    activity.productName,
                    activity.productDesc,
                    activity.payAmount,
                    activity.amount,
                    ValnonorSDKAppService.appId,
                    activity.orderId,
                    DeviceInfo.getInstance(activity.context).getValue("imei").equals("") ? ValnonorSDKAppService.deviceInfo.imeil : DeviceInfo
                            .getInstance(activity.context).getValue("imei"), ValnonorSDKAppService.agentId,ValnonorSDKAppService.channel,activity.attach,activity.extraInfo,activity.callbackUrl,activity.payChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in building or sending the request is only logged and yields null, which
        // handleResult reports with the generic server-error toast.
        return null;
    }

    protected void handleResult(ResultCode result) {
        try {
            LoadingHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
        // Only code 1 counts as success. Any other code shows the server's msg, and a null result
        // shows the fixed server-error text.
        if (result != null && result.code == 1) {
            try {
                String data = result.data;
                activity.startPay(data);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, "支付方式为空请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        } else {
            String toast;
            if (result == null) {
                toast = "服务端异常请稍后重试！";
            } else {
                toast = result.msg;
            }
            Toast.makeText(activity.context, toast, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast needs callers to pass a real Void[] array, such as execute(new Void[0]),
        // because a plain Object[] fails the cast.
        return pay((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ResultCode) o);
    }
}
