/*
 * Switches the coupon screen to the available tab by highlighting it, swapping the indicators and
 * setting type "1", then reloads from page 1.
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

class AvailableTabClickListener implements View.OnClickListener {
    private final MyCoupon activity;

    AvailableTabClickListener(MyCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.availableTab.setTextColor(Color.parseColor("#525AA6"));
        activity.usedTab.setTextColor(Color.parseColor("#000000"));
        activity.availableIndicator.setVisibility(View.VISIBLE);
        activity.usedIndicator.setVisibility(View.GONE);
        activity.type = "1";
        // With page back at 1, CouponLoadTask clears the old list first, and clearing reachedEnd
        // lets scrolling fetch further pages again.
        activity.page = 1;
        activity.reachedEnd = false;
        activity.loadData();
    }
}
