/*
 * Loads the next comment page, or reports that none is left, when the list stops scrolling at its
 * bottom.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final CommentActivity activity;

    boolean atBottom;

    CommentScrollListener(CommentActivity activity) {
        this.activity = activity;
        this.atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bottom is reached when the last item is visible, for example 10 first plus 5 visible
        // equals 15 total; an empty list never counts.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atBottom && scrollState == SCROLL_STATE_IDLE) {   // 最下面
            if (!activity.noMoreData) {
                activity.page++;
                activity.loadComments();
            } else {
                Toast.makeText(activity, "沒有更多数据", Toast.LENGTH_SHORT).show();
            }
            // Resetting the flag makes one stop at the bottom load or toast only once, until
            // onScroll sets the flag again.
            atBottom = false;
        }
    }
}
