/*
 * Drives the user centre reached through the float icon: the radio tabs and the view pager stay in
 * step both ways, the VIP page lists the levels the server holds, a tab entry starts the charge
 * screen, and back closes the centre.
 */
package com.valnonor.sdk.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valnonor.sdk.ui.PtbChargeActivity;
import com.valnonor.sdk.ui.UserCencerActivity;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;

public class UserCenterTest extends CenterTestBase {

    @Test
    public void floatIconOpensUserCenterWhoseTabsAndSwipesTurnPages() {
        // Two levels are seeded, so the VIP page must build two rows; the name in the second row
        // is checked below.
        server.addVipLevel("VIP1", 100);
        server.addVipLevel("VIP2", 500);
        UserCencerActivity center = openUserCenter("alice01");
        ViewPager pager = (ViewPager) view(center, "center_view_pager");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) view(center, "rad1")).isChecked());
        view(center, "rad3").performClick();
        assertEquals(2, pager.getCurrentItem());
        // A swipe, not a tab tap, must move the check to the matching radio: page index 4 is rad5.
        pager.setCurrentItem(4);
        assertTrue(((RadioButton) view(center, "rad5")).isChecked());

        view(center, "rad2").performClick();
        LinearLayout vips = (LinearLayout) view(center, "vip_list");
        waitFor(() -> vips.getChildCount() == 2);
        assertEquals("VIP2", ((TextView) vips.getChildAt(1).findViewById(
                MResource.getIdByName(center, "id", "vip_name"))).getText());

        tap(center, "rad4", "center_ptb_charge");
        next(PtbChargeActivity.class);
        view(center, "back").performClick();
        assertTrue(center.isFinishing());
    }
}
