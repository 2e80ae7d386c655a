/*
 * Applies filter type "2" from the filter popup. It closes the popup, shows the option's label on
 * the filter button, restarts at page 1 with isLastPage cleared, and reloads; StarRecordTask
 * clears the old records because page is 1.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.TextView;

/**
 * StarRecordActivity 筛选 类型2
 */
class StarFilterTwoListener implements View.OnClickListener {
    final StarRecordActivity activity;
    final TextView option;

    StarFilterTwoListener(StarRecordActivity activity, TextView option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // Dismissing triggers StarDismissListener, which nulls filterPopup, so the popup is not
        // touched after this line.
        activity.filterPopup.dismiss();
        activity.filterButton.setText(option.getText().toString());
        activity.filterType = "2";
        activity.page = 1;
        activity.isLastPage = false;
        activity.loadRecords();
    }
}
