/*
 * Loads the next record page when the user stops scrolling at the bottom of the list. onScroll
 * records whether the last row is visible, and onScrollStateChanged acts on that once the scroll
 * goes idle.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    boolean atListEnd;
    final PtbRecordActivity activity;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With rows 10 to 14 visible out of 15, 10 + 5 == 15, so the flag is true; an empty list
        // never counts as the end.
        atListEnd = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atListEnd) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (!activity.noMore) {
                    activity.page++;
                    activity.loadPage();
                } else {
                    Toast.makeText(activity, "沒有更多数据", Toast.LENGTH_SHORT).show();
                }
                // Cleared so that one idle stop triggers at most one page load or one toast.
                atListEnd = false;
            }
        }
    }

    LoadMoreScrollListener(PtbRecordActivity activity) {
        this.activity = activity;
        atListEnd = false;
    }
}
