/*
 * Builds one row view per VIP level at construction: each inflates the vip_item layout and shows
 * item1 as the name and item2 as the charge. VipListLoadTask then adds getViews() to the welfare
 * page in list order.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class VipRowBuilder {
    private List<View> views = new ArrayList<View>();
    private List<FuLiResult.CBean.VipListBean> vipItems;
    private Activity activity;


    public VipRowBuilder(Activity activity, List<FuLiResult.CBean.VipListBean> vipItems) {
        this.activity = activity;
        this.vipItems = vipItems;
        // The rows are built here, so getViews only returns the finished list; vipItems must be
        // non-null, or size() throws.
        fillViews();
    }

    private View createVipView(FuLiResult.CBean.VipListBean vipItem) {
        View view = null;
        TextView vipCharge;
        TextView vipName;
        // With a null activity, nothing is inflated and null is returned, and fillViews still adds
        // that null to views for the level.
        if (activity != null) {
            view = activity.getLayoutInflater().inflate(
                    MResource.getIdByName(activity, "layout", "vip_item"), null);
            vipName = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "vip_name"));
            vipCharge = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "vip_charge"));
            vipName.setText(vipItem.getItem1());
            vipCharge.setText(vipItem.getItem2());
        }
        return view;
    }

    private void fillViews() {
        // Index order keeps the rows in the order the server sent the levels.
        for (int i = 0; i < vipItems.size(); i++) {
            views.add(createVipView(vipItems.get(i)));
        }
    }

    public List<View> getViews() {
        return views;
    }


}
