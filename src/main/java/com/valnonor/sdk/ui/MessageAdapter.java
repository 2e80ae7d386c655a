/*
 * Renders SystemMessageActivity's message list, reading the activity's list on every call so that
 * items appended before notifyDataSetChanged appear. Each row shows a title, a time and the
 * content, plus a dot whose visibility depends on status.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class MessageAdapter extends BaseAdapter {

    final SystemMessageActivity activity;

    MessageAdapter(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing convertView. View ids are looked
        // up by name through MResource.
        final View itemView = View.inflate(activity, MResource.getIdByName(activity, "layout", "system_message_item"), null);
        ((TextView) itemView.findViewById(MResource.getIdByName(activity, "id", "title"))).setText(activity.messages.get(position).getTitle());
        ((TextView) itemView.findViewById(MResource.getIdByName(activity, "id", "time"))).setText(activity.messages.get(position).getAddtime());
        final TextView content = (TextView) itemView.findViewById(MResource.getIdByName(activity, "id", "content"));
        final View dot = itemView.findViewById(MResource.getIdByName(activity, "id", "view_p"));

        // Status "1" hides the dot; any other status, including "0", shows it.
        if (activity.messages.get(position).getStatus().equals("1")) {
            dot.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
        }
        content.setText(activity.messages.get(position).getContent());
        return itemView;
    }
}
