/*
 * Exercises the sub-account manager opened from the user centre: listing, expanding a row,
 * renaming and adding sub-accounts through the name dialog, and logging out. openManager sets the
 * current sub-account to the first one the server lists before opening the screen, so row 0 is the
 * one in use. answer fills and confirms the newest AlertDialog and drains the main looper so its
 * callbacks have run before the assertions.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.floatwindow.CenterTestBase;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FloatTrumpetTest extends CenterTestBase {
    UserCencerActivity center;

    private FloatTrumpetActivity openManager(String user) {
        center = openUserCenter(user);
        // the sub-account the login entered the game with
        ValnonorSDKAppService.userInfo.trumpetusername = onServer().get(0).getUsername();
        view(center, "center_trumpet").performClick();
        return next(FloatTrumpetActivity.class);
    }

    /**
     * Builds a fresh row view from the adapter on each call, so it reflects the adapter's current
     * data rather than what the list has laid out.
     */
    private static View cell(ListView list, int row, String id) {
        View v = list.getAdapter().getView(row, null, list);
        return v.findViewById(MResource.getIdByName(v.getContext(), "id", id));
    }

    /** Types text into the name dialog that the tap opened and confirms it. */
    private static void answer(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the test checks
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<FloatTrumpetResult.CBean> onServer() {
        return ApiClient.getInstance(app).getTrumpetList().getC();
    }

    @Test
    public void subAccountsAreListedRenamedAndAdded() {
        FloatTrumpetActivity t = openManager("gina01");
        ListView list = (ListView) view(t, "list");
        waitFor(() -> list.getCount() == 1);
        assertEquals("小号1", ((TextView) cell(list, 0, "trumpet_name")).getText().toString());
        // Row 0 is the sub-account in use, so its tag shows; the details section starts collapsed
        // and show_image expands it.
        assertEquals(View.VISIBLE, cell(list, 0, "tag_text").getVisibility());
        assertEquals(View.GONE, cell(list, 0, "lin_user").getVisibility());
        cell(list, 0, "show_image").performClick();
        assertEquals(View.VISIBLE, cell(list, 0, "lin_user").getVisibility());

        list.performItemClick(null, 0, 0);
        // Eight characters are refused on length, while the next rename with a short name succeeds
        // and is stored on the server.
        answer("abcdefgh");
        assertEquals("昵称长度不能超过8位", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 0, 0);
        answer("主号");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("主号", ((TextView) cell(list, 0, "trumpet_name")).getText().toString());
        assertEquals("主号", onServer().get(0).getNickname());

        view(t, "center_add_trumpet").performClick();
        // A name of only spaces is refused as empty.
        answer("  ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        view(t, "center_add_trumpet").performClick();
        answer("小号2");
        waitFor(() -> list.getCount() == 2);
        assertEquals("小号2", ((TextView) cell(list, 1, "trumpet_name")).getText().toString());
        // The added sub-account is not the one in use, so its tag stays hidden.
        assertEquals(View.GONE, cell(list, 1, "tag_text").getVisibility());
    }

    @Test
    public void logoutTellsTheGameOnceRemovesTheFloatIconAndClosesTheCenter() {
        List<String> told = new ArrayList<>();
        FloatTrumpetActivity t = openManager("hank01");
        // The listener records the username of each logout callback, so a second tap that notified
        // again would leave a second entry.
        ValnonorSDKManager.getInstance(app).setLogoutListener(out -> told.add(out.username));
        view(t, "center_logout").performClick();
        view(t, "center_logout").performClick();
        assertEquals(List.of("hank01"), told);
        assertFalse(floatShown());
        assertFalse(ValnonorSDKAppService.isLogin);
        // Result code 20 makes the centre close too: feeding it to the centre's onActivityResult
        // finishes it.
        assertEquals(20, shadowOf(t).getResultCode());
        assertTrue(t.isFinishing());
        shadowOf(center).callOnActivityResult(1, 20, null);
        assertTrue(center.isFinishing());
    }
}
