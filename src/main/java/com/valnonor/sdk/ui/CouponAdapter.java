/*
 * List adapter that draws the activity's couponList directly. After notifyDataSetChanged it shows
 * whatever the load and claim tasks have put there.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class CouponAdapter extends BaseAdapter {

    final DiscountReceiveActivity activity;

    CouponAdapter(DiscountReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused. The row shows the
        // coupon amount, a minimum-spend line built as 满 + pay money + 可用, and a validity range
        // from start to end time. For example, a pay money of 100 reads 满100可用.
        View view = View.inflate(activity, MResource.getIdByName(activity, "layout", "discount_item"), null);
        ((TextView) view.findViewById(MResource.getIdByName(activity, "id", "number"))).setText(activity.couponList.get(position).getCoupon_money());
        ((TextView) view.findViewById(MResource.getIdByName(activity, "id", "pay_numer"))).setText("满" + activity.couponList.get(position).getPay_money() + "可用");
        ((TextView) view.findViewById(MResource.getIdByName(activity, "id", "time"))).setText(activity.couponList.get(position).getStart_time() + "-" + activity.couponList.get(position).getEnd_time() + "有效，请及时使用");
        return view;
    }

}
