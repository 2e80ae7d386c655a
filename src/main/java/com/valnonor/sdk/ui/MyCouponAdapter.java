package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Shows coupon.items, building each row from the coupon_my_item layout.
 */
class MyCouponAdapter extends BaseAdapter {
    private final MyCoupon coupon;

    MyCouponAdapter(MyCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getCount() {
        return coupon.items.size();
    }

    @Override
    public Object getItem(int position) {
        return coupon.items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position serves as the id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 引入布局
        View view = ViewGroup.inflate(coupon, MResource.getIdByName(coupon, "layout", "coupon_my_item"), null);
        LinearLayout li = (LinearLayout)view.findViewById(MResource.getIdByName(coupon, "id", "li1"));
        // The background follows the current type, not the item. Type "1" uses bg1 and any other
        // type uses bg2.
        if(coupon.type.equals("1")){
            li.setBackgroundResource(MResource.getIdByName(coupon, "drawable", "valnonor_discount_item_bg1"));
        }else {
            li.setBackgroundResource(MResource.getIdByName(coupon, "drawable", "valnonor_discount_item_bg2"));
        }
        TextView couponNumber = (TextView)view.findViewById(MResource.getIdByName(coupon, "id", "coupon_number"));
        // Joining with "" passes text to setText, never an int resource id.
        couponNumber.setText(""+coupon.items.get(position).getCoupon_money());
        TextView needNumber = (TextView)view.findViewById(MResource.getIdByName(coupon, "id", "need_number"));
        // Shown as 满<pay_money>元可用. For example, a pay_money of 100 gives 满100元可用.
        needNumber.setText("满"+coupon.items.get(position).getPay_money()+"元可用");
        TextView discountName = (TextView)view.findViewById(MResource.getIdByName(coupon, "id", "discount_name"));
        discountName.setText(coupon.items.get(position).getCoupon_name());
        TextView gameName = (TextView)view.findViewById(MResource.getIdByName(coupon, "id", "game_name"));
        gameName.setText(coupon.items.get(position).getGamename());
        TextView endTime = (TextView)view.findViewById(MResource.getIdByName(coupon, "id", "endtime"));
        endTime.setText(coupon.items.get(position).getEnd_time());
        return view;
    }
}
