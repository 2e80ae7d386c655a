/*
 * List adapter over PtbRecordActivity's records list, reading it on every call, so the activity
 * must call notifyDataSetChanged after changing it. Each row shows a record's time, a signed
 * amount and its remark.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class PtbRecordAdapter extends BaseAdapter {

    final PtbRecordActivity activity;

    PtbRecordAdapter(PtbRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        // Every call inflates a new row from the named layout; convertView is not used, and the
        // layout and view ids are resolved by name through MResource.
        View view = View.inflate(activity,
                MResource.getIdByName(activity, "layout", "djq_record_item"), null);
        TextView textTime = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "time"));
        textTime.setText(activity.records.get(position).getTime());
        TextView djqNumber = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "djq_number"));

        // The sign depends only on the activity-wide type, not on the record: type "0" prefixes
        // every amount with "+", any other value with "-", so money 50 shows as "+50" or "-50".
        if (activity.type.equals("0")) {
            djqNumber.setText("+" + activity.records.get(position).getMoney());
        } else {
            djqNumber.setText("-" + activity.records.get(position).getMoney());
        }
        TextView content = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "content"));
        content.setText(activity.records.get(position).getRemark());
        return view;
    }

}
