/*
 * Claims one coupon by cid in the background through ApiClient.receiveCoupon. When the result's A
 * field is "1", it clears and redraws the activity's list, reloads it from the server and shows
 * the B field as a toast. A null result or any other A value leaves the screen unchanged.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ReceiveCouponTask extends AsyncTask<Void, Void, ABCResult> {

    final DiscountReceiveActivity activity;
    final String cid;

    ReceiveCouponTask(DiscountReceiveActivity activity, String cid) {
        this.activity = activity;
        this.cid = cid;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        return requestUse(params);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        handleUseResult(result);
    }
    protected ABCResult requestUse(Void... params) {
        return ApiClient.getInstance(activity).receiveCoupon(cid);
    }

    protected void handleUseResult(ABCResult result) {
        super.onPostExecute(result);
        if (result != null && result.getA().equals("1")) {
            // Clearing before loadCoupons is needed because the load task only appends.
            activity.couponList.clear();
            activity.couponAdapter.notifyDataSetChanged();
            activity.loadCoupons();
            Toast.makeText(activity, result.getB(), Toast.LENGTH_SHORT).show();
        }
    }
}
