/*
 * Handles the claim-all button. With an empty coupon list it only shows a toast saying there is
 * nothing to claim; otherwise it asks the activity to claim every coupon.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class ReceiveClickListener implements View.OnClickListener {

    final DiscountReceiveActivity activity;

    ReceiveClickListener(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.couponList.size()==0){
            Toast.makeText(activity,"当前没有可以领取的抵扣券",Toast.LENGTH_SHORT).show();
        }else {
            activity.receiveAll();
        }
    }
}
