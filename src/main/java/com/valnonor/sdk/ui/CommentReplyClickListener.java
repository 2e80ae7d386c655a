package com.valnonor.sdk.ui;

import android.view.View;

class CommentReplyClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentReplyClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends the main comment's id, as a string, to praiseMainComment.
        activity.praiseMainComment("" + activity.comment.getId());
    }
}
