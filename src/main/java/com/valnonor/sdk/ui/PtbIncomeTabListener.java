package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

class PtbIncomeTabListener implements View.OnClickListener {
    final PtbRecordActivity activity;

    PtbIncomeTabListener(PtbRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.incomeTab.setTextColor(Color.parseColor("#525AA6"));
        activity.expenseTab.setTextColor(Color.parseColor("#000000"));
        activity.incomeIndicator.setVisibility(View.VISIBLE);
        activity.expenseIndicator.setVisibility(View.GONE);
        activity.recordList.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);

        // Type "0", page 1 and a cleared noMore restart paging from the start. PtbRecordTask
        // clears the list because the page is 1.
        activity.type = "0";

        // 点击后填充
        activity.page = 1;
        activity.noMore = false;
        activity.loadPage();
    }
}
