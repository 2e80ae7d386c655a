/*
 * Handles the first filter option. It closes the popup, copies the option's text onto the filter
 * label, sets filterType "1" and reloads from page 1.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.TextView;

class DjqFilterOneListener implements View.OnClickListener {

    final TextView optionView;
    final DjqRecordActivity activity;

    DjqFilterOneListener(DjqRecordActivity activity, TextView optionView) {
        this.activity = activity;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View v) {
        // filterPopup must still be set at this point, because DjqPopupDismissListener nulls it
        // once the popup is dismissed.
        activity.filterPopup.dismiss();
        activity.filterText.setText(optionView.getText().toString());
        activity.filterType = "1";
        activity.page = 1;
        activity.isLastPage = false;
        activity.loadRecords();
    }
}
