package com.valnonor.sdk.ui;

import android.view.View;

/**
 * Closes the coupon screen when the close view is clicked.
 */
class CouponCloseClickListener implements View.OnClickListener {
    private final MyCoupon coupon;

    CouponCloseClickListener(MyCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        coupon.finish();
    }
}
