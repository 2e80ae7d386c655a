/*
 * Shows FloatTrumpetActivity.trumpetList as list rows. It reads that list directly, so changes to
 * it appear after notifyDataSetChanged. Each row shows the nickname and, when the entry's show
 * flag is set, an expanded section with role name, level and zone. ToggleShowClickListener flips
 * that flag from the row's image. Layouts and view ids are looked up by name through MResource.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

class FloatTrumpetListAdapter extends BaseAdapter {
        final FloatTrumpetActivity activity;

        FloatTrumpetListAdapter(FloatTrumpetActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.trumpetList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.trumpetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids change when entries move.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no state from an
            // earlier row carries over.
            View view = ViewGroup.inflate(activity,
                    MResource.getIdByName(activity, "layout", "float_trumpet_item"), null);
            TextView tv = (TextView) view.findViewById(MResource.getIdByName(
                    activity, "id", "trumpet_name"));
            tv.setText(activity.trumpetList.get(position).getNickname());
            ImageView img = (ImageView) view.findViewById(MResource
                    .getIdByName(activity, "id", "show_image"));
            img.setOnClickListener(new ToggleShowClickListener(this, position));
            LinearLayout lin = (LinearLayout) view.findViewById(MResource
                    .getIdByName(activity, "id", "lin_user"));
            // An expanded row shows the details and turns the image to 270 degrees. A collapsed
            // row hides them with GONE and turns the image to 180.
            if (activity.trumpetList.get(position).IsShow()) {

                lin.setVisibility(View.VISIBLE);
                img.setRotation(270);
            } else {
                lin.setVisibility(View.GONE);
                img.setRotation(180);
            }
            TextView tagtv = (TextView) view.findViewById(MResource.getIdByName(activity,"id", "tag_text"));
            // The tag appears only on the entry whose username matches the current
            // trumpetusername. Other rows keep the layout's own visibility for the tag, since each
            // row is inflated fresh.
            if (activity.trumpetList.get(position).getUsername()
                    .equals(ValnonorSDKAppService.userInfo.trumpetusername)) {
                tagtv.setVisibility(View.VISIBLE);
            }

            tv = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "role_name"));
            tv.setText("角色名:" + activity.trumpetList.get(position).getRolename());

            tv = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "level"));
            tv.setText("等级:" + activity.trumpetList.get(position).getRolelevel());

            tv = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "server_name"));
            tv.setText("区服:" + activity.trumpetList.get(position).getZonename());
            return view;
        }
}
