/*
 * Sets up a full-screen list screen backed by items and YuYueAdapter. onCreate styles the window,
 * wires the back, item-click and scroll listeners, then starts the first load through loadData.
 * The fields are package-private so the helper classes in this package can reach them.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.valnonor.sdk.domain.YuYueResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that lists YuYueResult entries through YuYueAdapter. The page counter starts at 1,
 * and items are fetched by LoadYuYueTask.
 */
public class MyYuYue extends Activity {

    private ListView listView;
    YuYueAdapter adapter;
    int page = 1;
    boolean loading = false;

    List<YuYueResult.ListsBean> items = new ArrayList<>();

    final void loadData() {
        // Each call starts a new LoadYuYueTask with an empty parameter array.
        new LoadYuYueTask(this).execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the screen goes edge to edge: the translucent flags are cleared,
        // layout extends behind both system bars, and the window draws those bars transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Adjust-pan keeps the layout size fixed and shifts it when the soft keyboard appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Layout and view ids are looked up by name through MResource, so these names must exist
        // in the resources.
        setContentView(MResource.getIdByName(this, "layout", "activity_my_yu_yue"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new YuYueCloseClickListener(this));
        listView = findViewById(MResource.getIdByName(this, "id", "list"));
        adapter = new YuYueAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GameBoxItemClickListener(this));
        listView.setOnScrollListener(new YuYueScrollListener(this));
        // The first page is requested as soon as the list, adapter and listeners are in place.
        loadData();

    }
}
