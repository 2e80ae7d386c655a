/*
 * Switches the record screen to the backend top-up tab. It highlights the tab's label and
 * indicator, sets recordType "0" and filterType "1", relabels the filter and reloads from page 1.
 */
package com.valnonor.sdk.ui;

import android.graphics.Color;
import android.view.View;

class BackendTabClickListener implements View.OnClickListener {

    final DjqRecordActivity activity;

    BackendTabClickListener(DjqRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backendTab.setTextColor(Color.parseColor("#525AA6"));
        activity.consumeTab.setTextColor(Color.parseColor("#000000"));
        activity.backendIndicator.setVisibility(View.VISIBLE);
        activity.consumeIndicator.setVisibility(View.GONE);
        activity.recordType = "0";
        activity.filterType = "1";
        activity.filterText.setText("后台代充");
        // Resetting page and isLastPage makes the load task clear the old rows and lets scrolling
        // load pages again.
        activity.page = 1;
        activity.isLastPage = false;
        activity.loadRecords();
    }
}
