/*
 * Uses the same bottom-of-list detection as CouponScrollListener, for MyYuYue. When the list stops
 * with its last row visible, it asks for the next page. The flag is reset after each idle stop.
 */
package com.valnonor.sdk.ui;

import android.widget.AbsListView;
import android.widget.Toast;

class YuYueScrollListener implements AbsListView.OnScrollListener {
    private final MyYuYue yuYue;
    private boolean scrolledToEnd;

    YuYueScrollListener(MyYuYue yuYue) {
        this.yuYue = yuYue;
        this.scrolledToEnd = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrolledToEnd = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrolledToEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The gate here is yuYue.loading: while it is false, page goes up and loadData runs;
            // while it is true, the "no more data" toast shows instead.
            if (!yuYue.loading) {
                yuYue.page++;
                yuYue.loadData();
            }else{
                Toast.makeText(yuYue,"沒有更多数据",Toast.LENGTH_SHORT).show();
            }
            scrolledToEnd = false;
        }
    }
}
