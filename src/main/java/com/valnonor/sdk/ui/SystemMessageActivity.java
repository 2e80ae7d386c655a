/*
 * Shows system messages in a paged ListView; the adapter, item-click listener and scroll listener
 * all get this activity and share its fields. messages backs the adapter, page is the page to
 * fetch and noMoreData ends paging. loadMessages and markAsRead each start a new task, and
 * onCreate wires the list and loads the first page.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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

    /**
     * Starts one MarkMessageReadTask per call, for the given message id.
     */
    void markAsRead(String id) {
        new MarkMessageReadTask(this, id).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
