/*
 * Adapter over the activity's recordList that shows each record's time, signed amount and remark.
 * The sign comes from the activity's current recordType, not from the record itself, so every row
 * follows whichever tab is active.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class DjqRecordAdapter extends BaseAdapter {

    final DjqRecordActivity activity;

    DjqRecordAdapter(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused.
        View view = View.inflate(activity, MResource.getIdByName(activity, "layout", "djq_record_item"), null);
        ((TextView) view.findViewById(MResource.getIdByName(activity, "id", "time"))).setText(activity.recordList.get(position).getTime());
        TextView numberText = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "djq_number"));
        // "0" marks top-up records, anything else marks consumption
        if (activity.recordType.equals("0")) {
            // A money value of 50 reads +50 on the backend tab; on the consumption tab the same
            // value reads -50.
            numberText.setText("+" + activity.recordList.get(position).getMoney());
        } else {
            numberText.setText("-" + activity.recordList.get(position).getMoney());
        }


        ((TextView) view.findViewById(MResource.getIdByName(activity, "id", "content"))).setText(activity.recordList.get(position).getRemark());
        return view;
    }
}
