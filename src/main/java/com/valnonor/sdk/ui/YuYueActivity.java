/*
 * Shows the reservation list in a ListView backed by items, which the load task fills one page at
 * a time. onCreate wires listeners to the back and my-reservations views, the row clicks and the
 * scroll, then loads the first page. The scroll listener raises page and calls loadData again, and
 * noMoreData stops further loads once the last page has arrived.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnonor.sdk.domain.YuYueResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Games open for reservation, paged. A row opens the game in the box (or the box's web page);
 * "my reservations" opens MyYuYue.
 */
public class YuYueActivity extends Activity {

    List<YuYueResult.ListsBean> items = new ArrayList<>();
    YuYueListAdapter adapter;
    /**
     * A 1-based page number, sent as text to the server. The scroll listener raises it before each
     * later load.
     */
    int page = 1;
    boolean noMoreData = false;

    /**
     * Each call starts a new task for the current page; its result is appended to items on the
     * main thread.
     */
    void loadData() {
        new YuYueListLoadTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_yu_yue"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new YuYueCloseListener(this));
        findViewById(MResource.getIdByName(this, "id", "lists_my_yuyue")).setOnClickListener(new YuYueOpenListener(this));
        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        // The adapter must exist before loadData, because the task's showData calls
        // notifyDataSetChanged on it.
        adapter = new YuYueListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new YuYueItemClickListener(this));
        listView.setOnScrollListener(new YuYueListScrollListener(this));
        loadData();
    }
}
