/*
 * Drives two in-app browser paths under Robolectric: a seeded system message opened from the user
 * center's message list lands in WebActivity, and the real-name dialog's details link opens a
 * dialog holding a WebView. Each path checks the first loaded address, then uses
 * followLinkAndCheck to show that a tapped link stays in the same WebView, and then checks that
 * the back button closes its screen.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.floatwindow.CenterTestBase;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WebPagesTest extends CenterTestBase {

    /**
     * Passes only if the WebViewClient claims the link by returning true and then loads it itself,
     * so it becomes the view's last loaded address.
     */
    private static void followLinkAndCheck(WebView wv) {
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void webActivityShowsAMessagePageAndWebDialogTheAntiAddictionPage() {
        String url = server.url() + "pay/h5?order=none";
        server.addSystemMessage("notice", "text", url);
        UserCencerActivity center = openUserCenter("ivy01");
        tap(center, "rad5", "center_system_message");
        SystemMessageActivity messages = next(SystemMessageActivity.class);
        ListView list = (ListView) view(messages, "list");
        // Polls until the list holds the single seeded message, because clicking position 0 before
        // that would find no row.
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        WebActivity web = next(WebActivity.class);
        assertEquals("notice", ((TextView) view(web, "title")).getText().toString());
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertNull(shadowOf(web.webView).getLastAdditionalHttpHeaders());
        followLinkAndCheck(web.webView);
        view(web, "back").performClick();
        assertTrue(web.isFinishing());

        RealNameDialog realName = new RealNameDialog(center);
        realName.show();
        realName.findViewById(MResource.getIdByName(center, "id", "real_name_details")).performClick();
        // The details page is taken as the newest shown dialog, since the test holds no reference
        // to it.
        Dialog page = ShadowDialog.getLatestDialog();
        WebView wv = page.findViewById(MResource.getIdByName(center, "id", "wv"));
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith("http"));
        followLinkAndCheck(wv);
        page.findViewById(MResource.getIdByName(center, "id", "back")).performClick();
        assertFalse(page.isShowing());
    }
}
