/*
 * Tests the coin top-up screen reached from the user center, once with a preset amount paid by
 * Alipay and once with a typed amount paid by WeChat. openTopUp credits 50 coins and waits until
 * the screen shows them, so the balances asserted later start from 50. Each test confirms the last
 * order on the server and checks the coins that land.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valnonor.sdk.floatwindow.CenterTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PtbChargeTest extends CenterTestBase {

    private PtbChargeActivity openTopUp() {
        UserCencerActivity center = openUserCenter("bob01");
        server.creditCoins("bob01", 50);
        tap(center, "rad4", "center_ptb_charge");
        PtbChargeActivity top = next(PtbChargeActivity.class);
        // The balance arrives in the background; until it reads 50, the assertions on the final
        // total would start from an unknown base.
        waitFor(() -> "50".equals(((TextView) view(top, "ptb_coin_balance")).getText().toString()));
        return top;
    }

    @Test
    public void alipayTopUpOfAPresetStaysUnpaid() {
        // Preset 2 is worth 300 coins: once the order is confirmed, 50 becomes 350. The toast
        // shown before that must not be the success one.
        PtbChargeActivity top = openTopUp();
        view(top, "ptb_amount_2").performClick();
        view(top, "ptb_submit").performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse("支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.confirmPayment(server.lastOrderNo()));
        assertEquals(350, server.coins("bob01"));
    }

    @Test
    public void wechatTopUpOfATypedAmountOpensThePayPage() {
        // Submitting with the typed-amount field empty shows a toast and starts nothing. Typing
        // 120 opens a WebActivity that loads the URL from its intent with a Referer header, and
        // confirming that order turns 50 coins into 170.
        PtbChargeActivity top = openTopUp();
        view(top, "ptb_pay_wechat").performClick();
        EditText amount = (EditText) view(top, "ptb_amount_custom");
        amount.performClick();
        view(top, "ptb_submit").performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        amount.setText("120");
        view(top, "ptb_submit").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).peekNextStartedActivity();
        WebActivity web = next(WebActivity.class);
        assertEquals(page.getStringExtra("url"), shadowOf(web.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(web.webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(server.confirmPayment(server.lastOrderNo()));
        assertEquals(170, server.coins("bob01"));
    }
}
