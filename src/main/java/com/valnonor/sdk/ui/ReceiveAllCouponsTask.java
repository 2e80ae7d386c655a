/*
 * Claims all coupons at once in the background. When the result's A field is "1", it empties the
 * activity's coupon list, refreshes the adapter and shows a success toast. Unlike ReceiveCouponTask it
 * does not reload, so the list stays empty until it is loaded again.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ReceiveAllCouponsTask extends AsyncTask<Void, Void, ABCResult> {

    final DiscountReceiveActivity activity;

    ReceiveAllCouponsTask(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        return requestReceive(params);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        handleReceiveResult(result);
    }
    protected ABCResult requestReceive(Void... params) {
        return ApiClient.getInstance(activity).receiveAllCoupons();
    }

    protected void handleReceiveResult(ABCResult result) {
        super.onPostExecute(result);
        if (result != null && result.getA().equals("1")) {
            activity.couponList.clear();
            activity.couponAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show();
        }
    }
}
