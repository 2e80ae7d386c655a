/*
 * Switches StarRecordActivity to the expense tab. It highlights the tab, sets recordType "1",
 * restarts paging at page 1 with isLastPage cleared, hides the filter button and loads.
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

class StarExpenseTabListener implements View.OnClickListener {
    final StarRecordActivity activity;

    StarExpenseTabListener(StarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expenseTab.setTextColor(Color.parseColor("#525AA6"));
        activity.incomeTab.setTextColor(Color.parseColor("#000000"));
        activity.expenseIndicator.setVisibility(View.VISIBLE);
        activity.incomeIndicator.setVisibility(View.GONE);
        //设置查询类型
        activity.recordType = "1";
        activity.page = 1;
        activity.isLastPage = false;
        // The filter popup is shown only on the income tab, so its button is hidden here.
        activity.filterButton.setVisibility(View.GONE);
        activity.loadRecords();
    }
}
