/*
 * Shows voucher records in a list. onCreate wires the tabs, the filter label and the scroll
 * listener to this activity, sets the start state, then starts DjqRecordLoadTask, which gets this
 * activity. The listeners and the task get this activity too, so they share recordType,
 * filterType, page, isLastPage, recordList and recordAdapter through its fields. showFilterPopup
 * builds a new popup on each call and reads recordType when it opens.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonor.sdk.domain.DjqRecordResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Voucher records, paged: the backend top-up tab (recordType "0") and the consumption tab
 * (recordType "1"), each narrowed by a three-option filter popup (filterType "1".."3").
 */
public class DjqRecordActivity extends Activity {

    TextView backendTab;
    TextView consumeTab;
    View backendIndicator;
    View consumeIndicator;
    TextView filterText;
    PopupWindow filterPopup;

    /**
     * Also part of the filter label resource names, lists_djq_filter_<recordType>_<option>.
     */
    String recordType = "0";
    String filterType = "1";
    int page = 1;
    boolean isLastPage = false;

    List<DjqRecordResult.CBean.ListsBean> recordList = new ArrayList<>();
    DjqRecordAdapter recordAdapter;

    void loadRecords() {
        new DjqRecordLoadTask(this).execute();
    }

    /** The filter options under filterText; their labels follow the current tab. */
    void showFilterPopup() {
        // The view and popup are made again on each call, so the labels always follow the
        // recordType of that moment.
        View view = View.inflate(this, MResource.getIdByName(this, "layout", "lists_record_filter_popup"), null);
        TextView one = view.findViewById(MResource.getIdByName(this, "id", "lists_filter_one"));
        TextView two = view.findViewById(MResource.getIdByName(this, "id", "lists_filter_two"));
        TextView three = view.findViewById(MResource.getIdByName(this, "id", "lists_filter_three"));
        // Example: with recordType "1", the three labels are lists_djq_filter_1_1,
        // lists_djq_filter_1_2 and lists_djq_filter_1_3.
        one.setText(MResource.getIdByName(this, "string", "lists_djq_filter_" + recordType + "_1"));
        two.setText(MResource.getIdByName(this, "string", "lists_djq_filter_" + recordType + "_2"));
        three.setText(MResource.getIdByName(this, "string", "lists_djq_filter_" + recordType + "_3"));
        // Each option listener gets its own TextView along with the activity.
        one.setOnClickListener(new DjqFilterOneListener(this, one));
        two.setOnClickListener(new DjqFilterTwoListener(this, two));
        three.setOnClickListener(new DjqFilterThreeListener(this, three));
        // Focusable with outside touch: a tap beside the popup (also on filterText) closes it.
        filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older Android versions, a popup with no background drawable does not close on an
        // outside touch, even when setOutsideTouchable is true.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setOnDismissListener(new DjqPopupDismissListener(this));
        // Anchored to filterText, so the options open just below the label that was tapped.
        filterPopup.showAsDropDown(filterText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_djq_record"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new CloseClickListener(this));
        backendTab = findViewById(MResource.getIdByName(this, "id", "lists_backend_tab"));
        consumeTab = findViewById(MResource.getIdByName(this, "id", "lists_consume_tab"));
        backendIndicator = findViewById(MResource.getIdByName(this, "id", "lists_backend_indicator"));
        consumeIndicator = findViewById(MResource.getIdByName(this, "id", "lists_consume_indicator"));
        filterText = findViewById(MResource.getIdByName(this, "id", "lists_filter_text"));
        backendTab.setOnClickListener(new BackendTabClickListener(this));
        consumeTab.setOnClickListener(new ConsumeTabClickListener(this));
        filterText.setOnClickListener(new DjqFilterToggleListener(this));
        // The screen opens on the backend top-up tab, as BackendTabClickListener leaves it.
        backendTab.setTextColor(Color.parseColor("#525AA6"));
        // This label goes with the start values recordType "0" and filterType "1", so the first
        // label shown matches the first load.
        filterText.setText(MResource.getIdByName(this, "string", "lists_djq_filter_0_1"));
        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        recordAdapter = new DjqRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setOnScrollListener(new DjqScrollListener(this));
        // Runs last, after recordAdapter and the scroll listener are set, so the first results
        // have an adapter to go into.
        loadRecords();
    }
}
