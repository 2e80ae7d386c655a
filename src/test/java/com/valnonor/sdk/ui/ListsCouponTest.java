/*
 * Checks the coupon-claim and my-coupon screens reached from user centre page 3, plus the game box
 * link. coupon seeds a coupon for game 2001 and returns its id, which the paging test spends on a
 * charge so the used tab has one entry.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valnonor.sdk.util.ApiClient;

import org.junit.Test;

public class ListsCouponTest extends ListsTestBase {

    String coupon(String name, double money, double pay) {
        return server.addCoupon("2001", "Dragon", name, money, pay, "2024-01-01", "2099-12-31", false);
    }

    @Test
    public void receiveOneThenAll() {
        coupon("new player", 5, 30);
        coupon("weekend", 10, 100);
        coupon("night", 2, 10);
        DiscountReceiveActivity screen = open(3, "center_discount_receive", DiscountReceiveActivity.class);
        rows(screen, 3);
        // Amounts show with two decimals, and the pay threshold of 30 appears inside the condition
        // text.
        assertEquals("5.00", text(screen, 0, "number"));
        assertEquals("满30.00可用", text(screen, 0, "pay_numer"));
        // Claiming a row removes it from the claimable list and claim-all empties it; a further
        // claim-all only toasts.
        list(screen).performItemClick(null, 0, 0);
        toast("领取成功");
        rows(screen, 2);
        assertEquals("10.00", text(screen, 0, "number"));
        view(screen, "lists_receive_all").performClick();
        rows(screen, 0);
        view(screen, "lists_receive_all").performClick();
        toast("当前没有可以领取的抵扣券");
        view(screen, "lists_my_coupon").performClick();
        MyCoupon mine = next(MyCoupon.class);
        rows(mine, 3);
        assertEquals("new player", text(mine, 0, "discount_name"));
        assertEquals("满30.00元可用", text(mine, 0, "need_number"));
    }

    @Test
    public void gameBoxOpensAppOrPageAndBackCloses() {
        DiscountReceiveActivity screen = open(3, "center_discount_receive", DiscountReceiveActivity.class);
        view(screen, "lists_game_box").performClick();
        // Without the box app the tap opens the web box page; once installBox registers a launcher
        // activity, the same tap starts the app with action 11 and the username.
        assertEquals("http://box.example/cdcloud/welcome/box?ag=3001", started().getDataString());
        installBox();
        view(screen, "lists_game_box").performClick();
        Intent box = started();
        assertEquals("com.mily.gamebox", box.getComponent().getPackageName());
        assertEquals("11", box.getStringExtra("actionId"));
        assertEquals(USER, box.getStringExtra("username"));
        view(screen, "back").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myCouponsTabsAndPaging() {
        String used = coupon("first", 5, 30);
        for (int i = 0; i < 11; i++) {
            coupon("c" + i, 1, 10);
        }
        ApiClient api = ApiClient.getInstance(app);
        // All 12 coupons are claimed and one is spent on a voucher charge, leaving 11 available
        // and 1 used.
        api.receiveAllCoupons();
        server.creditVouchers(USER, 100);
        api.charge(used, "djq", 25, "", "1001", "3001", USER, "", "r1", "s1", "2001", "gem", "", "", "", 30);
        MyCoupon screen = open(3, "center_my_coupon", MyCoupon.class);
        rows(screen, 10);
        scrollEnd(screen);
        rows(screen, 11);
        scrollEnd(screen);
        toast("沒有更多数据");
        // After the no-more-data scroll the page counter stays at 2.
        assertEquals(2, screen.page);
        view(screen, "lists_used_tab").performClick();
        rows(screen, 1);
        assertEquals("first", text(screen, 0, "discount_name"));
        view(screen, "lists_available_tab").performClick();
        rows(screen, 10);
        assertEquals("c0", text(screen, 0, "discount_name"));
        view(screen, "back").performClick();
        assertTrue(screen.isFinishing());
    }
}
