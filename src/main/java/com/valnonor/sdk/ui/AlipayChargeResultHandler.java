/*
 * Turns the Alipay SDK's result for a deduction order into the game's payment callback, then moves
 * on to the confirmation screen. AilipayActivity builds it around an AlipayChargeHelper whose
 * payAmount it sets from the price charged, and the pay runnable posts the result map as message
 * 1000. Only status "9000" counts as paid; each outcome sets PayState.success and calls
 * ChargeActivity.paymentListener, which showPay must have set first.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valnonor.sdk.domain.PayResult;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.util.AppConfig;
import com.valnonor.sdk.view.PayState;

import java.util.Map;

/**
 * 支付宝充值回调
 */
class AlipayChargeResultHandler extends Handler {
    /**
     * Supplies the amount reported to the game and the activity that is closed once the result is
     * handled.
     */
    final AlipayChargeHelper helper;

    AlipayChargeResultHandler(AlipayChargeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        // 支付结果返回状态
        final int SDK_PAY_FLAG = 1000;
        // Messages other than 1000 are ignored and leave the activity open.
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult(
                        (Map<String, String>) msg.obj);

                    if (payResult != null) {
                        @SuppressWarnings("unused")
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // Status "6001" (cancelled) or any other code falls to the failure branch,
                        // so a cancelled 30.0 payment reports paymentError with money 30.0 and
                        // code left at 0.
                        if (resultStatus.equals("9000")) {// 只认为9000为成功
                            PayState.success = true;//标识自己判定回调是否成功
                            PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();
                            paymentCallbackInfo.money = helper.payAmount;
                            paymentCallbackInfo.msg = "支付成功";
                            ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
                        } else {
                            PayState.success = false;//标识自己判定回调是否成功
                            PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
                            paymentErrorMsg.msg = "支付失败";
                            paymentErrorMsg.money = helper.payAmount;
                            ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
                        }
                    } else {
                        PayState.success = false;//标识自己判定回调是否成功
                        PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
                        paymentErrorMsg.code = 88888888;
                        paymentErrorMsg.msg = "无法判别充值是否成功！具体请查看后台数据";
                        paymentErrorMsg.money = helper.payAmount;
                        ChargeActivity.paymentListener.paymentError(paymentErrorMsg);
                    }

                // Runs after every outcome, paid or not: the confirmation screen opens from the
                // paying activity before that activity finishes, so the server's confirmation is
                // awaited even after a failure.
                Intent intent = new Intent(helper.activity, WaitConfirmationActivity.class);
                helper.activity.startActivity(intent); //启动等待刷新界面
                helper.activity.finish();
                if (AppConfig.isDebug) {
                }
                break;
            }
        }
    }
}
