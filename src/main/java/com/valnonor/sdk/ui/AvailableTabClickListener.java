package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

/**
 * Switches to the available tab and restarts paging.
 */
class AvailableTabClickListener implements View.OnClickListener {
    private final MyCoupon coupon;

    AvailableTabClickListener(MyCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        coupon.availableTab.setTextColor(Color.parseColor("#525AA6"));
        coupon.usedTab.setTextColor(Color.parseColor("#000000"));
        coupon.availableList.setVisibility(View.VISIBLE);
        coupon.usedList.setVisibility(View.GONE);
        // Type "1" is sent with the request and picks the first row background. Page and end flag
        // reset so loading starts over.
        coupon.type = "1";
        coupon.page = 1;
        coupon.reachedEnd = false;
        coupon.loadData();
    }
}
