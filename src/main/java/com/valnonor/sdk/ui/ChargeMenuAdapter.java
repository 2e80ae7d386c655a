/*
 * Feeds the charge activity's menuItems list to the popup menu, one text row per label.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class ChargeMenuAdapter extends BaseAdapter {

    final ChargeActivity activity;

    ChargeMenuAdapter(ChargeActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.menuItems.size();
    }

    public Object getItem(int position) {
        return activity.menuItems.get(position);
    }

    public long getItemId(int position) {
        // Row ids are plain positions, which matches how ChargeItemClickListener indexes
        // menuItems.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; a reused row only has its
        // label text replaced.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "ttw_menu_list_item"), null);
        }
        ((TextView) convertView.findViewById(MResource.getIdByName(activity, "id", "tv_menuname")))
                .setText(activity.menuItems.get(position));
        return convertView;
    }
}
