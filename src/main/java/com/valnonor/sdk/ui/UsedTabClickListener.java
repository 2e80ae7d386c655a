package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

/**
 * Switches to the used tab and restarts paging.
 */
class UsedTabClickListener implements View.OnClickListener {
    private final MyCoupon coupon;

    UsedTabClickListener(MyCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        coupon.usedTab.setTextColor(Color.parseColor("#525AA6"));
        coupon.availableTab.setTextColor(Color.parseColor("#000000"));
        coupon.usedList.setVisibility(View.VISIBLE);
        coupon.availableList.setVisibility(View.GONE);
        // Type "0" is sent with the request and picks the second row background. Page and end flag
        // reset.
        coupon.type = "0";
        coupon.page = 1;
        coupon.reachedEnd = false;
        coupon.loadData();
    }
}
