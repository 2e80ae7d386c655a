/*
 * Shows the star-record screen; its listeners, StarRecordTask and the adapter share this
 * activity's package-visible fields. recordType picks the tab, filterType the income filter, page
 * the page to fetch, and isLastPage whether paging has ended. The tab listeners reset page and
 * isLastPage before calling loadRecords. showFilterPopup builds a new three-option popup below
 * filterButton on each call and reports its dismissal to StarDismissListener. onCreate sets up the
 * income tab and the first filter label, then loads the first page.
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
 * Star records, paged: the income tab (recordType "0", narrowed by a three-option filter popup)
 * and the expense tab (recordType "1").
 */
public class StarRecordActivity extends Activity {

    TextView incomeTab;
    TextView expenseTab;
    View incomeIndicator;
    View expenseIndicator;
    TextView filterButton;
    PopupWindow filterPopup;

    String recordType = "0";
    /**
     * Neither tab listener changes it, so the last chosen filter stays in effect across tab
     * switches.
     */
    String filterType = "1";
    int page = 1;
    /**
     * Both tab listeners clear it so that a tab switch can page again.
     */
    boolean isLastPage = false;

    List<DjqRecordResult.CBean.ListsBean> records = new ArrayList<>();
    StarRecordAdapter adapter;

    void loadRecords() {
        new StarRecordTask(this).execute();
    }

    /** The filter options under filterButton. */
    void showFilterPopup() {
        // Inflated again on each call, so every popup gets new option views and new listeners.
        View view = View.inflate(this, MResource.getIdByName(this, "layout", "lists_record_filter_popup"), null);
        TextView one = view.findViewById(MResource.getIdByName(this, "id", "lists_filter_one"));
        TextView two = view.findViewById(MResource.getIdByName(this, "id", "lists_filter_two"));
        TextView three = view.findViewById(MResource.getIdByName(this, "id", "lists_filter_three"));
        one.setText(MResource.getIdByName(this, "string", "lists_star_filter_1"));
        two.setText(MResource.getIdByName(this, "string", "lists_star_filter_2"));
        three.setText(MResource.getIdByName(this, "string", "lists_star_filter_3"));
        // Each option listener gets the activity and its own TextView.
        one.setOnClickListener(new StarFilterOneListener(this, one));
        two.setOnClickListener(new StarFilterTwoListener(this, two));
        three.setOnClickListener(new StarFilterThreeListener(this, three));
        // Focusable with outside touch: a tap beside the popup (also on filterButton) closes it.
        filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background makes the outside-touch dismissal work on older Android versions,
        // where a popup without a background ignores outside touches.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        filterPopup.setOutsideTouchable(true);
        // filterPopup always refers to the newest popup; each call replaces the field.
        filterPopup.setOnDismissListener(new StarDismissListener(this));
        filterPopup.showAsDropDown(filterButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_star_record"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new StarBackListener(this));
        incomeTab = findViewById(MResource.getIdByName(this, "id", "lists_income_tab"));
        expenseTab = findViewById(MResource.getIdByName(this, "id", "lists_expense_tab"));
        incomeIndicator = findViewById(MResource.getIdByName(this, "id", "lists_income_indicator"));
        expenseIndicator = findViewById(MResource.getIdByName(this, "id", "lists_expense_indicator"));
        filterButton = findViewById(MResource.getIdByName(this, "id", "lists_filter_button"));
        incomeTab.setOnClickListener(new StarIncomeTabListener(this));
        expenseTab.setOnClickListener(new StarExpenseTabListener(this));
        filterButton.setOnClickListener(new StarFilterListener(this));
        // The screen opens on the income tab, as StarIncomeTabListener leaves it.
        incomeTab.setTextColor(Color.parseColor("#525AA6"));
        filterButton.setText(MResource.getIdByName(this, "string", "lists_star_filter_1"));
        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        adapter = new StarRecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RecordScrollListener(this));
        // The first load uses recordType "0", filterType "1" and page 1 from the field defaults.
        loadRecords();
    }
}
