package com.valnonor.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped comment with its replies in a new CommentActivity, where a reply can be posted.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final CommentActivity activity;

    CommentItemClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("id", "" + activity.comments.get(position).getId());
        intent.putExtra("comment", activity.comments.get(position));
        activity.startActivity(intent);
    }
}
