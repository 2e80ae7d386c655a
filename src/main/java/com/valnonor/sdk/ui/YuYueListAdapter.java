/*
 * Builds one row view for each entry of activity.items: count and items come straight from that
 * list, an item's id is its position, and getView fills an icon, name, type text, discount and up
 * to three fuli labels.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnonor.sdk.util.MResource;

/**
 * Adapter over activity.items, which YuYueListLoadTask appends to before calling
 * notifyDataSetChanged.
 */
class YuYueListAdapter extends BaseAdapter {

    YuYueActivity activity;

    YuYueListAdapter(YuYueActivity activity) {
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

    /**
     * 加载ListView每一个条目视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used, so every call inflates a fresh row; no state from an earlier
        // row carries over, which is why later steps never reset visibility or text.
        View view = ViewGroup.inflate(activity, MResource.getIdByName(activity, "layout", "yuyue_item"), null);

        //游戏图标
        ImageView gameIcon = (ImageView) view.findViewById(MResource.getIdByName(activity, "id", "game_icon"));
        // Glide loads the pic1 image into the icon asynchronously and ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(activity.items.get(position).getPic1()).into(gameIcon);

        //name
        TextView gameName = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "game_name"));
        gameName.setText(activity.items.get(position).getGamename());

        TextView content = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "content"));
        content.setText(activity.items.get(position).getTypeword());

        //折扣
        TextView gameItemDiscount = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "game_item_discount"));
        gameItemDiscount.setText(activity.items.get(position).getBox_discount());
        // An empty discount string hides the label; because the row is always new, there is no
        // branch that makes it visible again.
        if (activity.items.get(position).getBox_discount().equals("")) {
            gameItemDiscount.setVisibility(View.GONE);
        }

        //福利
        TextView fuli1 = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "fuli1"));
        TextView fuli2 = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "fuli2"));
        TextView fuli3 = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "fuli3"));

        // Only sizes 0 to 3 fill labels, in order: with two entries, fuli1 and fuli2 get items 0
        // and 1 and fuli3 keeps its layout text; four or more entries match no case and leave all
        // three labels untouched.
        switch (activity.items.get(position).getFuli().size()) {
            case 0:
                break;
            case 1:
                fuli1.setText(activity.items.get(position).getFuli().get(0));
                break;
            case 2:
                fuli1.setText(activity.items.get(position).getFuli().get(0));
                fuli2.setText(activity.items.get(position).getFuli().get(1));
                break;
            case 3:
                fuli1.setText(activity.items.get(position).getFuli().get(0));
                fuli2.setText(activity.items.get(position).getFuli().get(1));
                fuli3.setText(activity.items.get(position).getFuli().get(2));
                break;
        }

        return view;
    }

}
