/*
 * Drives each payment channel end to end, starting from the game's pay call for a 6-yuan item, and
 * checks what reaches the game's listener, the fake server's balances and the screens that open.
 * Every test gets its ChargeActivity from pay(6), which signs the payer in once and resets the
 * paid and failed results. Work that runs in the background is awaited with waitFor, either on
 * those results or on balances the SDK keeps in static fields of ValnonorSDKAppService. next(...)
 * takes the activity that the previous click started.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The payment jobs, each from the game's pay call. */
public class PayJobsTest extends PayTestCase {

    /**
     * The 6-yuan item costs 60.00 platform coins, so a balance of 100 drops to 40 once the submit
     * goes through.
     */
    @Test
    public void paysWithPlatformCoins() {
        ChargeActivity charge = pay(6);
        server.creditCoins("payer", 100);
        view(charge, "pay_ptb").performClick();
        // The balance is loaded in the background after the channel opens, so submitting before it
        // arrives would test an empty balance.
        waitFor(() -> ValnonorSDKAppService.platformCoins == 100);
        assertEquals("60.00", text(charge, "pay_ptb_amount"));
        view(charge, "pay_ptb_submit").performClick();
        waitPaid();
        assertNotNull(paid);
        assertEquals(40, server.coins("payer"));
        assertTrue(charge.isFinishing());
    }

    @Test
    public void paysWithGameCoins() {
        // With stars there is no submit step: the click alone pays, taking 6 from a balance of 10
        // and leaving 4.
        ChargeActivity charge = pay(6);
        server.creditStars("payer", 10);
        view(charge, "pay_starcoin").performClick();
        waitPaid();
        assertEquals(6, paid.money, 0);
        assertEquals(4, server.stars("payer"), 1e-9);
        assertTrue(charge.isFinishing());
    }

    @Test
    public void paysWithVouchers() {
        // Vouchers are priced one for one, so the 6-yuan item shows 6.00 and leaves 4 of the 10.
        ChargeActivity charge = pay(6);
        server.creditVouchers("payer", 10);
        view(charge, "pay_djq").performClick();
        assertEquals("6.00", text(charge, "pay_djq_amount"));
        waitFor(() -> ValnonorSDKAppService.voucherBalance == 10);
        view(charge, "pay_djq_submit").performClick();
        waitPaid();
        assertEquals(6, paid.money, 0);
        assertEquals(4, server.vouchers("payer"), 1e-9);
        assertTrue(charge.isFinishing());
    }

    /**
     * One coupon takes the whole 6 yuan off, bringing the amount to 0.00; the order then goes to
     * ZeroPayActivity whichever channel is clicked, and the game is still told 6.
     */
    @Test
    public void deductionOfTheWholePriceSettlesOnZeroPay() {
        ChargeActivity charge = pay(6);
        coupon(50, 100); // not reached by this order: shown, can't be picked
        for (String channel : new String[] {"pay_ptb", "pay_djq", "pay_alipay", "pay_wechat"}) {
            // Each round adds a fresh 6-off coupon and still expects two rows, so the coupon spent
            // in the round before no longer appears.
            coupon(6, 6);
            ListView list = deductions(charge, 2);
            // Row 0 is the coupon the order can't reach: clicking it leaves the amount at 6.00.
            list.performItemClick(null, 0, 0);
            assertEquals("6.00", text(charge, "pay_paymoney"));
            list.performItemClick(null, 1, 1);
            assertEquals("0.00", text(charge, "pay_paymoney"));
            view(charge, channel).performClick();
            next(ZeroPayActivity.class);
            waitPaid();
            assertEquals(channel, 6, paid.money, 0);
            assertTrue(server.isPaid(server.lastOrderNo()));
            // A fresh payment screen for the next channel, since this one has closed.
            charge = pay(6);
        }
    }

    /**
     * Clicking Alipay while its app is missing only shows a toast; once the package is installed,
     * the same click opens AilipayActivity. The game is then told the payment failed for 6 yuan,
     * and the activity finishes with result code 9.
     */
    @Test
    public void alipayAnswersUnpaid() {
        ChargeActivity charge = pay(6);
        view(charge, "pay_alipay").performClick();
        assertEquals("请安装支付宝后再进行付款！", toast());
        install("com.eg.android.AlipayGphone");
        view(charge, "pay_alipay").performClick();
        AilipayActivity alipay = next(AilipayActivity.class);
        waitPaid();
        assertEquals("支付失败", failed.msg);
        assertEquals(6, failed.money, 0);
        assertEquals(alipay.orderId, server.lastOrderNo());
        assertEquals(9, shadowOf(alipay).getResultCode());
        assertTrue(alipay.isFinishing());
    }

    /** Under a comma-decimal locale, as some users have. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void wechatNeedsItsAppThenPays() {
        ChargeActivity charge = pay(6);
        view(charge, "pay_wechat").performClick();
        assertEquals("请安装微信后再进行付款！", toast());
        install("com.tencent.mm");
        view(charge, "pay_wechat").performClick();
        // The callback URL that the game passed to showPay travels to the pay page as the
        // fcallbackurl extra.
        assertEquals("http://cb", shadowOf(app).peekNextStartedActivity().getStringExtra("fcallbackurl"));
        WXH5PayActivity page = next(WXH5PayActivity.class);
        waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        assertEquals(server.url() + "pay/h5?order=" + server.lastOrderNo(), shadowOf(page.webView).getLastLoadedUrl());
        // The second WeChat button goes through WeChatPayActivity, which hands the same H5 order
        // URL to another app as an ACTION_VIEW intent.
        view(charge, "pay_wechat_app").performClick();
        next(WeChatPayActivity.class);
        // A one-element array lets the lambda keep the intent it took, because a local captured by
        // a lambda must be effectively final.
        Intent[] toApp = new Intent[1];
        waitFor(() -> (toApp[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, toApp[0].getAction());
        assertEquals(server.url() + "pay/h5?order=" + server.lastOrderNo(), toApp[0].getDataString());
    }

    @Test
    public void webPayPagesOpenTheirOrder() {
        // WeChat is installed first so that every web channel can open.
        install("com.tencent.mm");
        ChargeActivity charge = pay(6);
        open(charge, "pay_jz_alipay", JZWebPayActivity.class);
        open(charge, "pay_jz_wechat", JZWebPayActivity.class);
        open(charge, "pay_haibei", HaiBeiWebPayActivity.class);
        open(charge, "pay_huifubao", HuifubaoWebPayActivity.class);
        WebPayActivity page = open(charge, "pay_wft", WFTWebPayActivity.class);
        // the page's link to the WeChat app goes to the app
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://pay?o=1"));
        assertEquals("weixin://pay?o=1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Clicks one web channel and checks that its page gets the game's callback URL and loads the
     * H5 page of the order the server created last.
     */
    private WebPayActivity open(ChargeActivity charge, String channel, Class<? extends WebPayActivity> type) {
        view(charge, channel).performClick();
        assertEquals("http://cb", shadowOf(app).peekNextStartedActivity().getStringExtra("fcallbackurl"));
        WebPayActivity page = next(type);
        waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        assertEquals(server.url() + "pay/h5?order=" + server.lastOrderNo(), shadowOf(page.webView).getLastLoadedUrl());
        return page;
    }

    /**
     * Each of the three menu items replaces the channel list with its own page, and tv_back brings
     * the list back. Item 0's page also links to PtbRecordActivity. A back press on the channel
     * list itself closes the screen.
     */
    @Test
    public void menuPagesStackOverThePaymentScreen() {
        ChargeActivity charge = pay(6);
        for (int item = 0; item < 3; item++) {
            view(charge, "iv_ingame").performClick();
            ListView menu = (ListView) charge.menuPopup.getContentView()
                    .findViewById(MResource.getIdByName(charge, "id", "pay_menu_list"));
            assertEquals(3, menu.getCount());
            menu.performItemClick(null, item, item);
            assertFalse(charge.menuPopup.isShowing());
            // A missing pay_ptb shows that the menu page has taken the place of the channel list.
            assertNull(view(charge, "pay_ptb"));
            if (item == 0) {
                view(charge, "pay_record_ptb").performClick();
                assertEquals(PtbRecordActivity.class.getName(),
                        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            }
            view(charge, "tv_back").performClick();
            assertNotNull(view(charge, "pay_ptb"));
        }
        view(charge, "tv_back").performClick();
        assertTrue(charge.isFinishing());
    }

    @Test
    public void waitsForTheConfirmationOfADeductedAlipayOrder() {
        install("com.eg.android.AlipayGphone");
        // The controller is needed so the screen can be recreated; it is built from the same
        // intent that pay(6) opened.
        ActivityController<ChargeActivity> turned = Robolectric.buildActivity(ChargeActivity.class, pay(6).getIntent()).setup();
        coupon(2, 6);
        deductions(turned.get(), 1);
        ChargeActivity charge = turned.recreate().get(); // the screen turns while the deductions show
        // The dialog restored by tag after recreation must still list its one row; picking it
        // takes 2 off 6 and leaves 4.00.
        shownDeductions(charge, 1).performItemClick(null, 0, 0);
        assertEquals("4.00", text(charge, "pay_paymoney"));
        view(charge, "pay_alipay").performClick();
        next(AilipayActivity.class);
        waitPaid();
        assertEquals(4, failed.money, 0);
        // After the unpaid Alipay answer, the deducted order moves on to a screen that waits for
        // confirmation.
        WaitConfirmationActivity wait = next(WaitConfirmationActivity.class);
        view(wait, "pay_btn_confirm").performClick();
        view(wait, "pay_btn_confirm").performClick(); // an impatient second tap
        assertTrue(server.confirmPayment(server.lastOrderNo()));
        waitFor(() -> view(wait, "pay_done_layout").getVisibility() == View.VISIBLE);
        // The done layout can show before the confirm thread has ended, so the test waits for both
        // before pressing back.
        waitFor(() -> !wait.confirmThread.isAlive());
        view(wait, "tv_back").performClick();
        assertTrue(wait.isFinishing());
    }
}
