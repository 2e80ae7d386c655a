/*
 * Checks the reservation list and my-reservations screens on user centre page 5: row contents,
 * opening the web box or the installed box app with the game id, and paging.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class ListsYuYueTest extends ListsTestBase {

    @Test
    public void reservationsOpenTheBox() {
        // The first game has a discount and perks while the second has none, so its discount label
        // is gone; USER reserves the first, which the box intent reports with book "1".
        int gid = server.addReservableGame("Sky War", server.url() + "pic/sky.png", "RPG", "5折", "gift pack", "vip");
        server.addReservableGame("Farm", "", "SLG", "");
        server.reserve(USER, gid);
        YuYueActivity screen = open(5, "center_yuyue", YuYueActivity.class);
        rows(screen, 2);
        assertEquals("Sky War", text(screen, 0, "game_name"));
        assertEquals("RPG", text(screen, 0, "content"));
        assertEquals("5折", text(screen, 0, "game_item_discount"));
        assertEquals("vip", text(screen, 0, "fuli2"));
        assertEquals(View.GONE, item(screen, 1, "game_item_discount").getVisibility());
        list(screen).performItemClick(null, 0, 0);
        // Without the app the tap opens the web box; after installBox the same tap starts the app
        // with action 10, the game id and the username.
        assertEquals("http://sdk.example/cdcloud/welcome/box?ag=3001", started().getDataString());
        installBox();
        list(screen).performItemClick(null, 0, 0);
        Intent box = started();
        assertEquals("com.mily.gamebox", box.getComponent().getPackageName());
        assertEquals("10", box.getStringExtra("actionId"));
        assertEquals("" + gid, box.getStringExtra("gid"));
        assertEquals("1", box.getStringExtra("book"));
        assertEquals(USER, box.getStringExtra("username"));
        view(screen, "lists_my_yuyue").performClick();
        MyYuYue mine = next(MyYuYue.class);
        rows(mine, 2);
        assertEquals("Sky War", text(mine, 0, "game_name"));
        list(mine).performItemClick(null, 0, 0);
        // Rows of my-reservations start the app with action 12.
        assertEquals("12", started().getStringExtra("actionId"));
        view(mine, "back").performClick();
        assertTrue(mine.isFinishing());
        view(screen, "back").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagingStopsAtLastPage() {
        for (int i = 0; i < 11; i++) {
            server.addReservableGame("g" + i, "", "RPG", "");
        }
        YuYueActivity screen = open(5, "center_yuyue", YuYueActivity.class);
        rows(screen, 10);
        scrollEnd(screen);
        rows(screen, 11);
        scrollEnd(screen);
        toast("沒有更多数据");
        MyYuYue mine = open(5, "center_my_yuyue", MyYuYue.class);
        rows(mine, 10);
        scrollEnd(mine);
        rows(mine, 11);
        scrollEnd(mine);
        // MyYuYue's page counter ends at 2 after its second page is fetched.
        assertEquals(2, mine.page);
    }
}
