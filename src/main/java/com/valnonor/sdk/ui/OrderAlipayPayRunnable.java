/*
 * Runs an Alipay payment for a prepared order string and posts the returned result map to the
 * activity's handler as message 1000. PayTask.payV2 blocks until the payment flow returns, so this
 * must run on a worker thread and not on the main thread.
 */
package com.valnonor.sdk.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class OrderAlipayPayRunnable implements Runnable {
        final AilipayActivity activity;
        final String orderInfo;

        OrderAlipayPayRunnable(AilipayActivity activity, String orderInfo) {
            this.activity = activity;
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity.payActivity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            result.toString();
            Message msg = new Message();
            msg.what = 1000;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        }
}
