/*
 * Click handler for the like icon of one comment row: it passes the id of the comment at its
 * stored position, as a string, to the activity's praiseComment.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class CommentGoodClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    final int position;

    CommentGoodClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.praiseComment("" + adapter.activity.comments.get(position).getId());
    }
}
