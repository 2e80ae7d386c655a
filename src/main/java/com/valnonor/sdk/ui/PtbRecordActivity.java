/*
 * Shows paged platform-coin records in a ListView; the two tab listeners, a scroll listener and
 * PtbRecordTask all work on this activity's fields. records backs the adapter, type picks the
 * record kind, page is the page to fetch and noMore stops loading once the last page has arrived.
 * loadPage starts one task for the current page and type, and the task clears records when page is
 * 1 and appends otherwise.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.DjqRecordResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform-coin records in two tabs: top-ups (type "0", shown with "+") and spending (type "1",
 * shown with "-"). Scrolling to the end loads the next page.
 */
public class PtbRecordActivity extends Activity {

    List<DjqRecordResult.CBean.ListsBean> records = new ArrayList<DjqRecordResult.CBean.ListsBean>();
    PtbRecordAdapter adapter;
    /**
     * Page to request next; the tab listeners reset it to 1 to restart from the top.
     */
    int page = 1;
    String type = "0";
    boolean noMore = false;
    TextView incomeTab, expenseTab;
    View incomeIndicator, expenseIndicator;
    ListView recordList;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "center_activity_ptb_record"));

        incomeTab = (TextView) findViewById(MResource.getIdByName(this, "id", "ptb_record_tv_income"));
        expenseTab = (TextView) findViewById(MResource.getIdByName(this, "id", "ptb_record_tv_expense"));
        incomeIndicator = findViewById(MResource.getIdByName(this, "id", "ptb_record_view_income"));
        expenseIndicator = findViewById(MResource.getIdByName(this, "id", "ptb_record_view_expense"));
        recordList = (ListView) findViewById(MResource.getIdByName(this, "id", "list"));
        emptyView = findViewById(MResource.getIdByName(this, "id", "ptb_record_empty"));

        adapter = new PtbRecordAdapter(this);
        recordList.setAdapter(adapter);
        // The ListView shows emptyView whenever the adapter has no rows.
        recordList.setEmptyView(emptyView);
        recordList.setOnScrollListener(new LoadMoreScrollListener(this));
        incomeTab.setOnClickListener(new PtbIncomeTabListener(this));
        expenseTab.setOnClickListener(new PtbExpenseTabListener(this));
        findViewById(MResource.getIdByName(this, "id", "back"))
                .setOnClickListener(new PtbBackListener(this));

        incomeTab.setTextColor(Color.parseColor("#525AA6"));
        // The first load uses type "0" and page 1 from the field defaults, so no tab click is
        // needed.
        loadPage();
    }

    final void loadPage() {
        new PtbRecordTask(this).execute(new Void[0]);
    }
}
