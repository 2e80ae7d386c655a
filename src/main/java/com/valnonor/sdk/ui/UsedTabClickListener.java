/*
 * Switches the coupon screen to the used tab by highlighting it, swapping the indicators and
 * setting type "0", then reloads from page 1.
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

class UsedTabClickListener implements View.OnClickListener {
    private final MyCoupon activity;

    UsedTabClickListener(MyCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.usedTab.setTextColor(Color.parseColor("#525AA6"));
        activity.availableTab.setTextColor(Color.parseColor("#000000"));
        activity.usedIndicator.setVisibility(View.VISIBLE);
        activity.availableIndicator.setVisibility(View.GONE);
        // CouponLoadTask passes this type to getMyCoupons. Page 1 makes it clear the list first,
        // and reachedEnd is cleared for the new tab.
        activity.type = "0";
        activity.page = 1;
        activity.reachedEnd = false;
        activity.loadData();
    }
}
