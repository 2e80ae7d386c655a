/*
 * Toggles CommentActivity's emoji panel. The shared emojiShowing flag decides whether the panel
 * view is removed from or added to emojiContainer, and the button tint shows the current state.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EmojiToggleClickListener implements View.OnClickListener {

    final CommentActivity activity;

    EmojiToggleClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (activity.emojiShowing) {
            activity.emojiShowing = false;
            // Emptying the container detaches the panel view, so the same view can be added again
            // on the next tap without already having a parent.
            activity.emojiContainer.removeAllViews();
            // setImageTintList only exists from API 21, so older devices keep the default icon
            // tint.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.emojiButton.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor("#686868")));
            }
        } else {
            activity.emojiContainer.addView(activity.emojiView.getContentView());
            activity.emojiShowing = true;
            // With no focused view there is no window token to use, so the keyboard is left as it
            // is.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                activity.emojiButton.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor("#7048F1")));
            }
        }
    }
}
