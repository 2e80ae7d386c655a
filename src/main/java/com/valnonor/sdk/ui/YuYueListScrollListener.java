/*
 * Requests the next reservation page when scrolling stops at the end of the list: onScroll records
 * whether the last item is visible, and onScrollStateChanged acts on it once the list is idle.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class YuYueListScrollListener implements AbsListView.OnScrollListener {

    private YuYueActivity activity;
    private boolean atBottom;

    YuYueListScrollListener(YuYueActivity activity) {
        this.activity = activity;
        atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //参数依次是：视图 第一个可见的列表项的索引 可见的总列表项 ListView所有项
        //滑动到底部加载数据
        int last = firstVisibleItem + visibleItemCount;
        // E.g. first 10 plus 5 visible is 15 of 15 items, so the list is at the bottom; an empty
        // list never counts.
        atBottom = last == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atBottom && scrollState == SCROLL_STATE_IDLE) {
            if (!activity.noMoreData) {
                // The page is raised before loadData, so the load reads the new number.
                activity.page += 1;
                activity.loadData();
            } else {
                Toast.makeText(activity, "沒有更多数据", Toast.LENGTH_SHORT).show();
            }
            // Cleared so that one stop at the bottom gives one load or one toast.
            atBottom = false;
        }
    }

}
