package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Reads activity.menuItems directly, so changes to that list appear once the list view re-reads
 * the adapter.
 */
class ChargeMenuAdapter extends BaseAdapter {

    final ChargeActivity activity;

    ChargeMenuAdapter(ChargeActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.menuItems.size();
    }

    public Object getItem(int i) {
        return activity.menuItems.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the item id.
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, and only the label text is rebound.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "ttw_menu_list_item"), (ViewGroup) null);
        }
        ((TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_menuname")))
                .setText((CharSequence) activity.menuItems.get(i));
        return view;
    }
}
