/*
 * Loads more records when the list is scrolled to its end and comes to rest. onScroll only sets a
 * flag once the last item is visible. onScrollStateChanged acts when scrolling goes idle: it
 * clears the flag, then either increments the activity's page and reloads or shows a toast that
 * there is no more data.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class DjqScrollListener implements AbsListView.OnScrollListener {

    boolean scrolledToEnd = false;
    final DjqRecordActivity activity;

    DjqScrollListener(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 15, visible 5 and total 20 gives 15+5 == 20, so the end is reached;
        // totalItemCount > 0 keeps an empty list from counting.
        scrolledToEnd = (firstVisibleItem+visibleItemCount == totalItemCount) && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrolledToEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ) {
            scrolledToEnd = false;
            if (!activity.isLastPage) {
                activity.page++;
                activity.loadRecords();
            } else {
                Toast.makeText(activity, "沒有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
