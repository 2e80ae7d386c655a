/*
 * Tapping a coupon row claims that single coupon by passing its cid, converted to a string, to the
 * activity's receive method.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final DiscountReceiveActivity activity;

    CouponItemClickListener(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.receive(activity.couponList.get(position).getCid() + "");
    }


}
