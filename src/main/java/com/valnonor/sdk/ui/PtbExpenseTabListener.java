/*
 * Highlights the second record tab, hides the first tab's indicator and reloads the records for
 * type "1" from the first page.
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

/**
 * PtbRecordActivity 切换到第二个记录标签
 */
class PtbExpenseTabListener implements View.OnClickListener {
    final PtbRecordActivity activity;

    PtbExpenseTabListener(PtbRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expenseTab.setTextColor(Color.parseColor("#525AA6"));
        activity.incomeTab.setTextColor(Color.parseColor("#000000"));
        activity.expenseIndicator.setVisibility(View.VISIBLE);
        activity.incomeIndicator.setVisibility(View.GONE);
        // 设置查询类型
        activity.type = "1";
        // Resetting page to 1 and clearing noMore makes loadPage start paging over for the new
        // type.
        activity.page = 1;
        activity.noMore = false;
        activity.loadPage();
    }
}
