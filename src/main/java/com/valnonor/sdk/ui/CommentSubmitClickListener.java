/*
 * Sends the comment input to the activity's postComment, or shows a prompt toast when the input is
 * empty.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.Toast;

class CommentSubmitClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentSubmitClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is refused; text made of whitespace is still posted.
        if (activity.commentInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            activity.postComment(activity.commentInput.getText().toString());
        }
    }
}
