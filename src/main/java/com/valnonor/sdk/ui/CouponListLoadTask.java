/*
 * Loads claimable coupons in the background and appends them to the activity's couponList on the
 * UI thread. The result is read through getC().getData(). A null at any level, or an empty list,
 * leaves couponList untouched. Existing entries are not cleared here, so a caller that reloads
 * must clear first, as ReceiveCouponTask does.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.CouponResult;
import com.valnonor.sdk.util.ApiClient;

class CouponListLoadTask extends AsyncTask<Void, Void, CouponResult> {
    final DiscountReceiveActivity activity;

    CouponListLoadTask(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CouponResult doInBackground(Void... params) {
        return requestCouponList(params);
    }

    @Override
    protected void onPostExecute(CouponResult result) {
        handleCouponList(result);
    }
    protected CouponResult requestCouponList(Void... params) {
        return ApiClient.getInstance(activity).getCoupons();
    }

    protected void handleCouponList(CouponResult result) {
        super.onPostExecute(result);
        if (result != null && result.getC() != null && result.getC().getData() != null) {
            if (result.getC().getData().size() > 0) {
                activity.couponList.addAll(result.getC().getData());
                activity.couponAdapter.notifyDataSetChanged();
            }
        }
    }
}
