/*
 * Lists the user's coupons in one ListView fed by MyCouponAdapter, which reads items and picks
 * each row's background from type. onCreate wires the back button, both tabs and a scroll listener
 * to helpers that each receive this activity, colours the available tab, then calls loadData for
 * the first load. The fields items, type, page and reachedEnd are package-visible state those
 * helpers and CouponLoadTask can read and change.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.MyCouponResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons, paged, on an available tab (type "1") and a used tab (type "0"). Both tabs
 * share one list; availableIndicator and usedIndicator are the tabs' indicator bars.
 */
public class MyCoupon extends Activity {

    TextView availableTab;
    TextView usedTab;
    View availableIndicator;
    View usedIndicator;

    List<MyCouponResult.ListsBean> items = new ArrayList<>();
    MyCouponAdapter adapter;
    /**
     * Starting at "1" means the first load and its rows use the available tab's settings, so rows
     * get the bg1 background.
     */
    String type = "1";
    int page = 1;
    boolean reachedEnd = false;

    void loadData() {
        // Each call starts a fresh CouponLoadTask tied to this activity.
        new CouponLoadTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_my_coupon"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new CouponCloseClickListener(this));
        availableTab = findViewById(MResource.getIdByName(this, "id", "lists_available_tab"));
        usedTab = findViewById(MResource.getIdByName(this, "id", "lists_used_tab"));
        availableIndicator = findViewById(MResource.getIdByName(this, "id", "lists_available_list"));
        usedIndicator = findViewById(MResource.getIdByName(this, "id", "lists_used_list"));
        availableTab.setOnClickListener(new AvailableTabClickListener(this));
        usedTab.setOnClickListener(new UsedTabClickListener(this));
        // Only the available tab is coloured here, matching the initial type "1".
        availableTab.setTextColor(Color.parseColor("#525AA6"));
        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        adapter = new MyCouponAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CouponScrollListener(this));
        loadData();
    }
}
