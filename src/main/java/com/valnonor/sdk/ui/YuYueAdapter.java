/*
 * Feeds the items list held by MyYuYue to a list view, one row per item, with the item's position
 * as its id. Each getView call inflates a new row from the layout found by name and ignores
 * convertView. It then loads the icon through Glide and fills the name, type word, discount and up
 * to three fuli texts. The adapter reads yuYue.items directly, so callers must call
 * notifyDataSetChanged after changing that list.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnonor.sdk.util.MResource;

class YuYueAdapter extends BaseAdapter{
    final MyYuYue yuYue;

    YuYueAdapter(MyYuYue yuYue) {
        this.yuYue = yuYue;
    }
    @Override
    public int getCount() {
       return yuYue.items.size();
    }

    @Override
    public Object getItem(int position) {
        return yuYue.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because the row is never reused, any visibility or text set below starts from the
        // layout's defaults on every call.
        View view = ViewGroup.inflate(yuYue, MResource.getIdByName(yuYue, "layout", "yuyue_item"), null);
        ImageView imageView = (ImageView) view.findViewById(MResource.getIdByName(yuYue, "id", "game_icon"));
        Glide.with(yuYue).load(yuYue.items.get(position).getPic1()).into(imageView);

        TextView gameNameTV = (TextView) view.findViewById(MResource.getIdByName(yuYue, "id", "game_name"));
        gameNameTV.setText(yuYue.items.get(position).getGamename());

        TextView yuYueWordTV = (TextView) view.findViewById(MResource.getIdByName(yuYue, "id", "content"));
        yuYueWordTV.setText(yuYue.items.get(position).getTypeword());

        TextView boxDiscountTV = (TextView) view.findViewById(MResource.getIdByName(yuYue, "id", "game_item_discount"));
        boxDiscountTV.setText(yuYue.items.get(position).getBox_discount());
        // An empty discount hides the badge. Every row is freshly inflated, so no other item needs
        // its badge made visible again.
        if(yuYue.items.get(position).getBox_discount().equals("")) {
            boxDiscountTV.setVisibility(View.GONE);
        }

        TextView fuli1 = (TextView) view.findViewById(MResource.getIdByName(yuYue, "id", "fuli1"));
        TextView fuli2 = (TextView) view.findViewById(MResource.getIdByName(yuYue, "id", "fuli2"));
        TextView fuli3 = (TextView) view.findViewById(MResource.getIdByName(yuYue, "id", "fuli3"));
        // The cases fall through: 3 entries fill fuli3, fuli2 and fuli1; 2 fill fuli2 and fuli1; 1
        // fills fuli1. A list of 0 or more than 3 fills none, leaving the layout's text.
        switch (yuYue.items.get(position).getFuli().size()) {
            case 3:
                fuli3.setText(yuYue.items.get(position).getFuli().get(2));
            case 2:
                fuli2.setText(yuYue.items.get(position).getFuli().get(1));
            case 1:
                fuli1.setText(yuYue.items.get(position).getFuli().get(0));
        }
        return view;
    }
}
