/*
 * Asks the server for a WeChat order for the activity's payAmount in the background. If the
 * reply's z field is 1, it opens WebActivity on the order URL from c with a fixed title and
 * referrer. Any other reply, including null, does nothing.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.valnonor.sdk.domain.ZBCResult;
import com.valnonor.sdk.util.ApiClient;

class WechatChargeTask extends AsyncTask {
    final PtbChargeActivity activity;

    WechatChargeTask(PtbChargeActivity activity) {
        this.activity = activity;
    }

    protected ZBCResult requestWechatOrder(Void... params) {
        return ApiClient.getInstance(activity).createWechatOrder(activity.payAmount);
    }

    protected void openWechatWeb(ZBCResult result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getZ() == 1) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", "微信平台币充值");
                // WebActivity receives this fixed value under "refer", alongside the order URL
                // under "url".
                intent.putExtra("refer", "http://sdkserver.example");
                intent.putExtra("url", result.getC());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestWechatOrder((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        openWechatWeb((ZBCResult) o);
    }
}
