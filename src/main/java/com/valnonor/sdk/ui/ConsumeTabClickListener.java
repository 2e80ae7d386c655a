/*
 * Switches to the consumption tab. It highlights the tab, sets recordType "1" with filterType "1",
 * and restarts at page 1 so the next load replaces the list.
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

class ConsumeTabClickListener implements View.OnClickListener {


    final DjqRecordActivity activity;

    ConsumeTabClickListener(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.consumeTab.setTextColor(Color.parseColor("#525AA6"));
        activity.backendTab.setTextColor(Color.parseColor("#000000"));
        activity.consumeIndicator.setVisibility(View.VISIBLE);
        activity.backendIndicator.setVisibility(View.GONE);
        activity.filterType = "1";
        activity.filterText.setText("消费");
        // recordType "1" also makes DjqRecordAdapter show amounts with a minus sign.
        activity.recordType = "1";
        activity.page = 1;
        activity.isLastPage = false;
        activity.loadRecords();

    }
}
