/*
 * Adapter that lists each entry's nickname in its own row and shows a tag on rows whose lasttime
 * is 1. It reads the items list by index and resolves the layout and view ids by name through
 * MResource against the activity's application.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.TrumpetResult;
import com.valnonor.sdk.util.MResource;

import java.util.List;

 class TrumpetListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Held by reference, as the constructor stores the caller's list; notifyDataSetChanged is
     * needed after that list changes.
     */
    public List<TrumpetResult.DataBean> items;
final TrumpetActivity activity;
    public TrumpetListAdapter(TrumpetActivity activity,Context context, List<TrumpetResult.DataBean> items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed position, not the DataBean, so callers must read items themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // reused; inflating with a null parent also drops the root's layout params.
        convertView = inflater.inflate(
                MResource.getIdByName(activity.getApplication(), "layout",
                        "ttw_trumpet_list"), null);
        TextView user = (TextView) convertView
                .findViewById(MResource.getIdByName(activity.getApplication(),
                        "id", "lv_trumpet_username"));

        user.setText(items.get(position).getNickname());
        // Both branches set visibility explicitly, so any lasttime other than 1 hides the tag.
        if (items.get(position).getLasttime() == 1) {
            convertView.findViewById(MResource.getIdByName(activity.getApplication(),
                    "id", "trumpet_last_tag")).setVisibility(View.VISIBLE);
        }else {
            convertView.findViewById(MResource.getIdByName(activity.getApplication(),
                    "id", "trumpet_last_tag")).setVisibility(View.GONE);
        }
        return convertView;
    }

}
