/*
 * Loads the next page when a scroll comes to rest at the end of the list, by incrementing the
 * activity's page and calling loadMessages. Once noMoreData is set, a toast is shown instead.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class MessageScrollListener implements AbsListView.OnScrollListener {
    final SystemMessageActivity activity;
    boolean atBottom;

    MessageScrollListener(SystemMessageActivity activity) {
        this.activity = activity;
        atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list is at the bottom when the last visible item is the last item; for example, a
        // first visible index of 10 plus 5 visible items equals a total of 15. An empty list never
        // counts.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!activity.noMoreData) {
                activity.page++;
                activity.loadMessages();
            } else {
                Toast.makeText(activity, "沒有更多数据", Toast.LENGTH_SHORT).show();
            }
            // Clearing the flag limits each arrival at the bottom to a single load or toast.
            atBottom = false;
        }
    }
}
