/*
 * Asks the server for an Alipay order for the activity's current payAmount in the background. On
 * the main thread, if the reply's z field is 1, its c string goes to startAlipayPay. A null reply
 * or any other z value ends silently.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.ZBCResult;
import com.valnonor.sdk.util.ApiClient;

class PayOrderTask extends AsyncTask {
    final PtbChargeActivity activity;

    PayOrderTask(PtbChargeActivity activity) {
        super();
        this.activity = activity;
    }

    protected ZBCResult requestPayOrder(Void... params) {
        return ApiClient.getInstance(activity).createAlipayOrder(activity.payAmount);
    }

    protected void startPay(ZBCResult result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getZ() == 1) {
                activity.startAlipayPay(result.getC());
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestPayOrder((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        startPay((ZBCResult) o);
    }
}
