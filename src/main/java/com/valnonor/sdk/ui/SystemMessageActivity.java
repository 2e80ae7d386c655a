package com.valnonor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages, paged, with an unread dot. Opening one marks it read and shows its page.
 */
public class SystemMessageActivity extends Activity {

    List<SystemMessageResult.CBean> messages = new ArrayList<>();
    MessageAdapter adapter;
    int page = 1;
    boolean noMoreData = false;

    void loadMessages() {
        new LoadMessagesTask(this).execute();
    }

    void markAsRead(String id) {
        new QueryResultTask(this, id).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_system_message"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(new SystemMessageBackListener(this));
        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnScrollListener(new MessageScrollListener(this));
        loadMessages();
    }
}
