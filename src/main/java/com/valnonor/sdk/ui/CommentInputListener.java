/*
 * Appends each picked emoji string to the end of the comment input's current text, which rebuilds
 * the whole text rather than inserting at the cursor.
 */
package com.valnonor.sdk.ui;

import com.valnonor.sdk.view.OnEmojiClickListener;

class CommentInputListener implements OnEmojiClickListener {

    final CommentActivity activity;

    CommentInputListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClick(String emoji) {
        activity.commentInput.setText(activity.commentInput.getText().toString() + emoji);
    }
}
