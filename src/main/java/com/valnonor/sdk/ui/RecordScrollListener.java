/*
 * Pages StarRecordActivity's list. onScroll records whether the last item is visible, and
 * onScrollStateChanged, once scrolling stops there, either advances page and calls loadRecords or
 * shows a "no more data" toast when isLastPage is set.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class RecordScrollListener implements AbsListView.OnScrollListener {
    final StarRecordActivity activity;
    //是否到了最底部
    boolean atBottom;

    RecordScrollListener(StarRecordActivity activity) {
        this.activity = activity;
        this.atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // True while the last item is visible; totalItemCount > 0 keeps an empty list from counting
        // as the bottom.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 items, first visible 12 and 8 visible, 12 + 8 == 20, so atBottom is
        // true and stopping there on page 1 loads page 2.
        if (atBottom && scrollState == SCROLL_STATE_IDLE) {
            if (!activity.isLastPage) {
                activity.page++;
                activity.loadRecords();
            } else {
                Toast.makeText(activity, "沒有更多数据", Toast.LENGTH_SHORT).show();
            }

            // Reset so that a later idle event without a new scroll does not load again.
            atBottom = false;
        }
    }
}
