/*
 * Builds one row view for each entry in the activity's comments list. Each row is filled with the
 * avatar, name, time, text, like state and count, a reward badge and two optional images. Images
 * load through Glide. The like icon, the pay image and the VIP image get click listeners that
 * reach back to the activity through this adapter. Every field is read from activity.comments at
 * the row's position, so each row shows the list as it is when drawn.
 */
package com.valnonor.sdk.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnonor.sdk.util.MResource;

class CommentListAdapter extends BaseAdapter {

    final CommentActivity activity;

    CommentListAdapter(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义Item样式
        convertView = View.inflate(activity, MResource.getIdByName(activity, "layout", "comment_item"), null);

        ImageView user_icon = convertView.findViewById(MResource.getIdByName(activity, "id", "user_icon"));
        // The avatar is drawn with corners rounded to a 40-pixel radius and falls back to the
        // mily_user_logo drawable when loading fails.
        RequestOptions avatarOptions = new RequestOptions()
                .error(MResource.getIdByName(activity, "drawable", "mily_user_logo"))
                .transform(new RoundedCorners(40));
        Glide.with(activity)
                .load(activity.comments.get(position).getAvatar())
                .apply(avatarOptions)
                .into(user_icon);
        TextView user_name = convertView.findViewById(MResource.getIdByName(activity, "id", "user_name"));
        user_name.setText(activity.comments.get(position).getFull_name());
        TextView time = convertView.findViewById(MResource.getIdByName(activity, "id", "time"));
        time.setText(activity.comments.get(position).getCreatetime());
        TextView comment_content = convertView.findViewById(MResource.getIdByName(activity, "id", "comment_content"));
        comment_content.setText(activity.comments.get(position).getContent());
        ImageView comment_good = convertView.findViewById(MResource.getIdByName(activity, "id", "comment_good"));
        // An isgood value of 1 tints the like icon red, while any other value keeps the layout's
        // own tint; the tint call needs Lollipop or later.
        if (activity.comments.get(position).getIsgood() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                comment_good.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor("#ff0000")));
            }
        }
        TextView comment_good_number = convertView.findViewById(MResource.getIdByName(activity, "id", "comment_good_number"));
        // The like count is the server's good value as text, with no adjustment for isgood.
        comment_good_number.setText(activity.comments.get(position).getGood() + "");
        TextView comment_reply_number = convertView.findViewById(MResource.getIdByName(activity, "id", "comment_reply_number"));
        // The reply count is always hidden in this list.
        comment_reply_number.setVisibility(View.GONE);

        // The listener keeps only the position, so the comment is looked up in the list when the
        // click happens.
        comment_good.setOnClickListener(new CommentGoodClickListener(this, position));

        ImageView payPicImage = convertView.findViewById(MResource.getIdByName(activity, "id", "vip_image"));
        TextView rewardBadge = convertView.findViewById(MResource.getIdByName(activity, "id", "comment_good_image"));
        // Levels 1 and 2 use different badge drawables but the same reward text built around
        // goldcoin, so goldcoin 50 puts 50 between the prefix and the suffix; any other level
        // leaves the badge as the layout defines it.
        if (activity.comments.get(position).getLevel() == 1) {
            rewardBadge.setBackgroundResource(MResource.getIdByName(activity, "drawable", "pic_reward_1_level"));
            rewardBadge.setVisibility(View.VISIBLE);
            rewardBadge.setText("奖励" + activity.comments.get(position).getGoldcoin() + "平台币");
        }
        if (activity.comments.get(position).getLevel() == 2) {
            rewardBadge.setBackgroundResource(MResource.getIdByName(activity, "drawable", "pic_reward_2_level"));
            rewardBadge.setVisibility(View.VISIBLE);
            rewardBadge.setText("奖励" + activity.comments.get(position).getGoldcoin() + "平台币");
        }

        ImageView vipPicImage = convertView.findViewById(MResource.getIdByName(activity, "id", "vip_image2"));
        // Both image listeners receive the adapter but not the row position.
        payPicImage.setOnClickListener(new PayPicClickListener(this));
        vipPicImage.setOnClickListener(new VipPicClickListener(this));
        // vipPicImage shows vippic and is hidden when vippic is null or empty.
        if (activity.comments.get(position).getVippic() != null && !activity.comments.get(position).getVippic().equals("")) {
            Glide.with(activity)
                    .load(activity.comments.get(position).getVippic())
                    .into(vipPicImage);
        } else {
            vipPicImage.setVisibility(View.GONE);
        }

        // payPicImage shows paypic's pic and is hidden when paypic, its pic, or an empty pic leaves
        // nothing to load.
        if (activity.comments.get(position).getPaypic() != null && activity.comments.get(position).getPaypic().getPic() != null && !activity.comments.get(position).getPaypic().getPic().equals("")) {
            Glide.with(activity)
                    .load(activity.comments.get(position).getPaypic().getPic())
                    .into(payPicImage);
        } else {
            payPicImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
