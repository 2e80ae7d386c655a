/*
 * Loads the next coupon page when the list comes to rest at its bottom. onScroll records whether
 * the last row is visible. onScrollStateChanged acts on that record only once scrolling goes idle,
 * then resets the flag so one stop triggers at most one load.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class CouponScrollListener implements AbsListView.OnScrollListener {
    private final MyCoupon activity;
    private boolean scrolledToEnd;

    CouponScrollListener(MyCoupon activity) {
        this.activity = activity;
        this.scrolledToEnd = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 5 plus visible 5 equal a total of 10, so the bottom row shows; an
        // empty list with total 0 never counts.
        scrolledToEnd = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrolledToEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // When reachedEnd is set, a toast reports no more data instead of a fetch.
            if (!activity.reachedEnd) {
                activity.page++;
                activity.loadData();
            }else{
                Toast.makeText(activity,"沒有更多数据",Toast.LENGTH_SHORT).show();
            }
            scrolledToEnd = false;
        }
    }
}
