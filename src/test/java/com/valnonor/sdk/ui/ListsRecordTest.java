/*
 * Checks the voucher and star-coin record screens: income and consumption tabs, the filter popup,
 * paging, and back. spend makes one charge of the given kind and amount for the user, which shows
 * as a consumption record.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;

public class ListsRecordTest extends ListsTestBase {

    void spend(String kind, double amount) {
        ApiClient.getInstance(app).charge("", kind, amount, "", "1001", "3001", USER, "",
                "r1", "s1", "2001", "gem", "", "", "", amount);
    }

    static TextView option(View popup, String id) {
        return popup.findViewById(MResource.getIdByName(popup.getContext(), "id", id));
    }

    @Test
    public void voucherTabsFilterAndPaging() {
        for (int i = 1; i <= 11; i++) {
            // Eleven credits of 1 to 11, newest first: row 0 shows +11.00 and the eleventh row
            // comes on the second page.
            server.creditVouchers(USER, i);
        }
        spend("djq", 5);
        DjqRecordActivity screen = open(3, "center_djq_record", DjqRecordActivity.class);
        rows(screen, 10);
        assertEquals("+11.00", text(screen, 0, "djq_number"));
        assertEquals("后台代充", text(screen, 0, "content"));
        scrollEnd(screen);
        rows(screen, 11);
        scrollEnd(screen);
        toast("沒有更多数据");
        view(screen, "lists_consume_tab").performClick();
        rows(screen, 1);
        assertEquals("-5.00", text(screen, 0, "djq_number"));
        assertEquals("消费", ((TextView) view(screen, "lists_filter_text")).getText().toString());
        view(screen, "lists_filter_text").performClick();
        TextView two = option(screen.filterPopup.getContentView(), "lists_filter_two");
        assertEquals("过期", two.getText().toString());
        two.performClick();
        // Choosing an option dismisses the popup and sets the field to null, relabels the filter
        // and reloads the list, which holds no expired entries.
        assertNull(screen.filterPopup);
        assertEquals("过期", ((TextView) view(screen, "lists_filter_text")).getText().toString());
        rows(screen, 0);
        view(screen, "back").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void starTabsAndFilter() {
        // One star credit of 8 and one star spend of 3 give one row on each tab.
        server.creditStars(USER, 8);
        spend("starcoin", 3);
        StarRecordActivity screen = open(4, "center_star_record", StarRecordActivity.class);
        rows(screen, 1);
        assertEquals("+8.00", text(screen, 0, "djq_number"));
        scrollEnd(screen);
        toast("沒有更多数据");
        view(screen, "lists_filter_button").performClick();
        // Option three filters to a kind with no records; option one brings the credit back.
        option(screen.filterPopup.getContentView(), "lists_filter_three").performClick();
        assertEquals("其他收入", ((TextView) view(screen, "lists_filter_button")).getText().toString());
        rows(screen, 0);
        view(screen, "lists_filter_button").performClick();
        option(screen.filterPopup.getContentView(), "lists_filter_one").performClick();
        rows(screen, 1);
        view(screen, "lists_expense_tab").performClick();
        // The expense tab hides the filter button and loads the spend as -3.00.
        assertEquals(View.GONE, view(screen, "lists_filter_button").getVisibility());
        waitFor(() -> text(screen, 0, "djq_number").equals("-3.00"));
        view(screen, "back").performClick();
        assertTrue(screen.isFinishing());
    }
}
