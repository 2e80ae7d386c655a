/*
 * Praises the main comment shown on CommentActivity, passing its id as a string made by
 * concatenation with an empty string.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class MainCommentGoodClickListener implements View.OnClickListener {

    final CommentActivity activity;

    MainCommentGoodClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.praiseMainComment("" + activity.comment.getId());
    }
}
