/*
 * Fetches the real-name coupon response in the background and, on the main thread, stores its JSON
 * field "c" into the owning RealNameDialog's couponCode, which RealNameCouponListener checks
 * before opening the coupon page.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券异步任务
 */
class CouponFetchTask extends AsyncTask<Void, Void, String> {
    final RealNameDialog dialog;

    CouponFetchTask(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    protected String requestCoupon(Void... voids) {
        return ApiClient.getInstance(dialog.getContext()).getRealNameCoupon();
    }

    protected void applyCouponResult(String result) {
        // Null, empty or unparsable responses leave couponCode unchanged, so the coupon button
        // keeps showing its retry toast.
        if (result == null || result.equals("")) {
            return;
        }
        try {
            dialog.couponCode = new JSONObject(result).getString("c");
        } catch (JSONException e) {
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return requestCoupon(voids);
    }

    @Override
    protected void onPostExecute(String result) {
        applyCouponResult(result);
    }
}
