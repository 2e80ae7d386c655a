/*
 * Switches StarRecordActivity to the first record tab on click: it highlights this tab and its
 * indicator, hides the other's, shows the filter button, and reloads from page 1 for record type
 * "0".
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

/**
 * StarRecordActivity 切换到第一个记录标签
 */
class StarIncomeTabListener implements View.OnClickListener {
    final StarRecordActivity activity;

    StarIncomeTabListener(StarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.incomeTab.setTextColor(Color.parseColor("#525AA6"));
        activity.expenseTab.setTextColor(Color.parseColor("#000000"));
        activity.incomeIndicator.setVisibility(View.VISIBLE);
        activity.expenseIndicator.setVisibility(View.GONE);
        activity.recordType = "0";
        // Paging starts over with isLastPage cleared, so loadRecords asks for page 1 of the newly
        // chosen type.
        activity.page = 1;
        activity.isLastPage = false;
        activity.filterButton.setVisibility(View.VISIBLE);
        activity.loadRecords();
    }
}
