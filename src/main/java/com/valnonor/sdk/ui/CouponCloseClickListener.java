/*
 * Closes the coupon screen by finishing the MyCoupon activity when the close view is tapped.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class CouponCloseClickListener implements View.OnClickListener {
    private final MyCoupon activity;

    CouponCloseClickListener(MyCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
