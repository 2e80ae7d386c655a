/*
 * Click handler on the coupon screen that starts the MyCoupon activity with no extras.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;

class MyCouponClickListener implements View.OnClickListener {

    final DiscountReceiveActivity activity;

    MyCouponClickListener(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyCoupon.class);
        activity.startActivity(intent);
    }
}
