/*
 * Runs an Alipay payment with the order string and posts the resulting map to the charge
 * activity's handler as message 1000, which PayResultHandler turns into a toast. Because payV2
 * blocks until the payment ends, this runnable must run off the main thread.
 */
package com.valnonor.sdk.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayPayRunnable implements Runnable {
    final String payInfo;
    final PtbChargeActivity activity;

    AlipayPayRunnable(PtbChargeActivity activity, String alipayInfo) {
        this.activity = activity;
        payInfo = alipayInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        //调用支付接口
        Map<String, String> result = alipay.payV2(payInfo, true);
        result.toString();

        Message msg = new Message();
        msg.what = 1000;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

}
