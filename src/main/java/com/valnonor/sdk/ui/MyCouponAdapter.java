/*
 * Lists the coupons held in MyCoupon.items, one row per coupon. The count, the item and the id are
 * all read straight from that list, so the adapter keeps no copy of its own. The row background
 * depends on the activity's type. Each row shows the coupon value, the spending threshold, the
 * coupon name, the game name and the end time.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Shows activity.items, building each row from the coupon_my_item layout.
 */
class MyCouponAdapter extends BaseAdapter {
    private final MyCoupon activity;

    MyCouponAdapter(MyCoupon activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 引入布局
        View view = ViewGroup.inflate(activity, MResource.getIdByName(activity, "layout", "coupon_my_item"), null);
        LinearLayout itemLayout = (LinearLayout)view.findViewById(MResource.getIdByName(activity, "id", "li1"));
        // Type "1" picks the first background; any other value, including an unknown one, picks
        // the second.
        if(activity.type.equals("1")){
            itemLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "valnonor_discount_item_bg1"));
        }else {
            itemLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "valnonor_discount_item_bg2"));
        }
        TextView couponNumber = (TextView)view.findViewById(MResource.getIdByName(activity, "id", "coupon_number"));
        // Concatenation with an empty string makes the amount a String, so setText shows it as
        // text.
        couponNumber.setText(""+activity.items.get(position).getCoupon_money());
        TextView needNumber = (TextView)view.findViewById(MResource.getIdByName(activity, "id", "need_number"));
        // The threshold is wrapped in a fixed prefix and suffix: a pay_money of 100 shows as
        // 满100元可用.
        needNumber.setText("满"+activity.items.get(position).getPay_money()+"元可用");
        TextView discountName = (TextView)view.findViewById(MResource.getIdByName(activity, "id", "discount_name"));
        discountName.setText(activity.items.get(position).getCoupon_name());
        TextView gameName = (TextView)view.findViewById(MResource.getIdByName(activity, "id", "game_name"));
        gameName.setText(activity.items.get(position).getGamename());
        TextView endTime = (TextView)view.findViewById(MResource.getIdByName(activity, "id", "endtime"));
        endTime.setText(activity.items.get(position).getEnd_time());
        return view;
    }
}
