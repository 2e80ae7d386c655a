/*
 * Fetches one page of coupons for MyCoupon's current page and type off the main thread, then
 * merges it into the activity's list. Page 1 replaces the list, and later pages append to it.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.MyCouponResult;
import com.valnonor.sdk.util.ApiClient;

class CouponLoadTask extends AsyncTask<Void, Void, MyCouponResult> {
    private final MyCoupon activity;

    CouponLoadTask(MyCoupon activity) {
        this.activity = activity;
    }

    @Override
    protected MyCouponResult doInBackground(Void... voids) {
        return ApiClient.getInstance(activity).getMyCoupons("" + activity.page, activity.type);
    }

    protected void onPostExecute(MyCouponResult result) {
        // Clearing happens before the result is checked, so a tab switch empties the list even if
        // the fetch fails or returns nothing.
        if(activity.page == 1){
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
        }
        if (result != null && result.getLists() != null && result.getLists().size() > 0) {
            activity.items.addAll(result.getLists());
            activity.adapter.notifyDataSetChanged();
            // When now_page equals total_page, for example 3 of 3, reachedEnd stops
            // CouponScrollListener from asking for more. An empty result leaves reachedEnd
            // unchanged.
            if (result.getNow_page() == result.getTotal_page())
                activity.reachedEnd = true;
        }
    }
}
