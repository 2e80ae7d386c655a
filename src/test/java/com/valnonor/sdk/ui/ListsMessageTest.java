/*
 * Checks the system message list on user centre page 5: newest message first, the unread marker,
 * opening a message in WebActivity, marking it read on the server, and paging.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.util.ApiClient;

import org.junit.Test;

public class ListsMessageTest extends ListsTestBase {

    @Test
    public void openingMessageMarksItRead() {
        server.addSystemMessage("Old", "old text", "http://127.0.0.1/old");
        server.addSystemMessage("Update", "new server", "http://127.0.0.1/update");
        SystemMessageActivity screen = open(5, "center_system_message", SystemMessageActivity.class);
        rows(screen, 2);
        assertEquals("Update", text(screen, 0, "title"));
        assertEquals("new server", text(screen, 0, "content"));
        // view_p shows for an unread message; once opening it sets status "1" on the server, a
        // fresh screen hides it.
        assertEquals(View.VISIBLE, item(screen, 0, "view_p").getVisibility());
        list(screen).performItemClick(null, 0, 0);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Update", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1/update", web.getStringExtra("url"));
        // Marking read happens asynchronously, so the test polls the server until the first
        // message's status is "1".
        waitFor(() -> "1".equals(ApiClient.getInstance(app).getSystemMessages(1).getC().get(0).getStatus()));
        SystemMessageActivity again = open(5, "center_system_message", SystemMessageActivity.class);
        rows(again, 2);
        assertEquals(View.GONE, item(again, 0, "view_p").getVisibility());
        view(again, "back").performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void scrollingLoadsNextPage() {
        for (int i = 0; i < 11; i++) {
            server.addSystemMessage("m" + i, "text", "");
        }
        SystemMessageActivity screen = open(5, "center_system_message", SystemMessageActivity.class);
        rows(screen, 10);
        scrollEnd(screen);
        rows(screen, 11);
        // Newest first, so the oldest message m0 is row 10, the one the second page brings.
        assertEquals("m0", text(screen, 10, "title"));
    }
}
