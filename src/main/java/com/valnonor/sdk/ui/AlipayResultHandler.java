/*
 * Turns a payment result posted to this handler as message 1000 into a success or error callback
 * on ChargeActivity's static payment listener, then closes the charge screen. The message object
 * must be a Map that PayResult can read. Status "9000" counts as success, and every other status
 * counts as failure. PayState.success is set before the listener runs, so listener code can
 * already read the outcome.
 */
package com.valnonor.sdk.ui;

import android.os.Handler;
import android.os.Message;

import com.valnonor.sdk.domain.PayResult;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.util.AppConfig;
import com.valnonor.sdk.view.PayState;

import java.util.Map;

class AlipayResultHandler extends Handler {
    private final AilipayActivity activity;

    AlipayResultHandler(AilipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message code 1000 is handled; any other code falls through with no effect.
        switch (msg.what) {
            case 1000:
                PayResult payResult = new PayResult((Map) msg.obj);
                if (payResult != null) {
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // The status is compared as a string, and any value other than "9000" takes
                    // the failure branch.
                    if (resultStatus.equals("9000")) {
                        PayState.success = true;//支付成功
                        PaymentCallbackInfo info = new PaymentCallbackInfo();
                        // The amount comes from the activity, so the listener sees the sum that
                        // was charged.
                        info.money = activity.money;
                        info.msg = "支付成功";
                        ChargeActivity.paymentListener.paymentSuccess(info);
                    } else {
                        PayState.success = false;//支付失败
                        PaymentErrorMsg error = new PaymentErrorMsg();
                        error.msg = "支付失败";
                        error.money = activity.money;
                        ChargeActivity.paymentListener.paymentError(error);
                    }
                } else {
                    PayState.success = false;//支付失败
                    PaymentErrorMsg error = new PaymentErrorMsg();
                    error.code = 88888888;
                    error.msg = "无法判别充值是否成功！具体请查看后台数据";
                    error.money = activity.money;
                    ChargeActivity.paymentListener.paymentError(error);
                }
                // On both outcomes, result code 9 is set on the AilipayActivity and the
                // ChargeActivity it holds is finished.
                activity.setResult(9);
                activity.chargeActivity.finish();
                if (AppConfig.exitAfterPay) {
                }
                break;
            default:
                break;
        }
    }
}
