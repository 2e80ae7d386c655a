package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.MyCouponResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches one coupon page for the current page and type.
 */
class CouponLoadTask extends AsyncTask<Void, Void, MyCouponResult> {
    private final MyCoupon coupon;

    CouponLoadTask(MyCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    protected MyCouponResult doInBackground(Void... voids) {
        ApiClient apiClient = ApiClient.getInstance(coupon);
        MyCouponResult result = apiClient.getMyCoupons("" + coupon.page, coupon.type);
        return result;
    }

    protected void onPostExecute(MyCouponResult result) {
        // Page 1 clears the old rows first, so switching tabs never mixes both tabs' coupons.
        if(coupon.page == 1){
            coupon.items.clear();
            coupon.adapter.notifyDataSetChanged();
        }
        // A null or empty page adds nothing and leaves reachedEnd unchanged.
        if (result != null && result.getLists() != null && result.getLists().size() > 0) {
            coupon.items.addAll(result.getLists());
            coupon.adapter.notifyDataSetChanged();
            // The end flag is set only when now_page equals total_page.
            if (result.getNow_page() == result.getTotal_page())
                coupon.reachedEnd = true;
        }
    }
}
