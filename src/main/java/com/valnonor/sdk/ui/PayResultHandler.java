/*
 * Receives the Alipay result map that AlipayPayRunnable posts as message 1000 and reports it with
 * a toast; every other message code is ignored. The no-argument Handler constructor binds to the
 * looper of the thread that builds it. It must therefore be created on a thread with a looper,
 * normally the main thread, for the toasts to run there.
 */
package com.valnonor.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valnonor.sdk.domain.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final PtbChargeActivity activity;

    PayResultHandler(PtbChargeActivity ptbChargeActivity) {
        super();
        activity = ptbChargeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //调用拉起支付接口，支付结果回调
            case 1000:
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (payResult != null) {
                    String resultInfo = payResult.getResult();
                    // An empty result text is replaced by a fixed payment-failed message; any
                    // status other than 9000 shows this text.
                    resultInfo = "".equals(resultInfo) ? "支付失败" : payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        Toast.makeText(activity,
                                "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
