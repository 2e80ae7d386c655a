/*
 * Back button handler that finishes the coupon activity it belongs to.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final DiscountReceiveActivity activity;

    BackClickListener(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
