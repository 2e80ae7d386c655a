package com.valnonor.sdk.view;

/** Told which emoji was tapped on the emoji panel. */
public interface OnEmojiClickListener {
    void onEmojiClick(String emoji);
}
