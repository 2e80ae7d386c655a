/*
 * Tests carol01's coin record page, where the list loads in pages of ten, newest first, and two
 * tabs split top-ups from spending. Twelve credits of 1 to 12 coins fill two pages, the second
 * with two rows; a scroll past the end only shows a toast. The spending tab starts empty, then
 * shows one -50 row after a 5-yuan coin payment made through ApiClient. scrollToEnd stands in for
 * the user's drag to the end of the list.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.floatwindow.CenterTestBase;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PtbRecordTest extends CenterTestBase {

    @Test
    public void coinRecordsPageByScrollingAndSplitIntoTopUpsAndSpending() throws Exception {
        UserCencerActivity center = openUserCenter("carol01");
        for (int i = 1; i <= 12; i++) {
            server.creditCoins("carol01", i);
        }
        tap(center, "rad4", "center_ptb_record");
        PtbRecordActivity rec = next(PtbRecordActivity.class);
        ListView list = (ListView) view(rec, "list");
        // The newest credit comes first, so row 0 is +12 and, after the second page, row 11 is +1.
        waitFor(() -> list.getCount() == 10);
        assertEquals("+12", cell(list, 0));
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 12);
        assertEquals("+1", cell(list, 11));
        // Once the last page is in, another scroll only shows the toast and leaves the count at
        // 12.
        scrollToEnd(list);
        assertEquals("沒有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getCount());

        view(rec, "ptb_record_tv_expense").performClick();
        waitFor(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, view(rec, "ptb_record_empty").getVisibility());
        // A coin payment of 5 made straight through ApiClient, so the spending tab has a record
        // when it reloads.
        ApiClient.getInstance(app).platformCoinPay("ptb", "", 5, 5, "", ValnonorSDKAppService.gameId, "",
                "carol01", "", "", "", "", "0", "", "", "", "gem");
        view(rec, "ptb_record_tv_income").performClick();
        // Switching to income hides the spending marker view and reloads the first page of ten.
        assertEquals(View.GONE, view(rec, "ptb_record_view_expense").getVisibility());
        waitFor(() -> list.getCount() == 10);
        view(rec, "ptb_record_tv_expense").performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals("-50", cell(list, 0));
        assertEquals(View.GONE, view(rec, "ptb_record_empty").getVisibility());
    }

    /**
     * Builds the row through the adapter rather than reading the view on screen, and returns the
     * text of its djq_number field.
     */
    private static String cell(ListView list, int row) {
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(MResource.getIdByName(v.getContext(), "id", "djq_number")))
                .getText().toString();
    }

    /** The user drags the list to its end and lets go. */
    private static void scrollToEnd(ListView list) throws Exception {
        // The list's scroll listener has no public getter, so reflection reads it from
        // AbsListView's private mOnScrollListener field.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
        int n = list.getCount();
        // With n rows, reporting first visible row n-1, one row visible and n in total means the
        // last row is on screen; the idle state that follows is what a user's release reports.
        l.onScroll(list, n - 1, 1, n);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
