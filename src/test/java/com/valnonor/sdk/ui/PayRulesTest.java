/*
 * Checks that each balance channel refuses a 6-yuan payment when its balance is short. Platform
 * coins refuse 50 of the 60 needed, vouchers refuse 1 of 6, and stars refuse 1 of 6 through the
 * game's error callback. A second toast shows that refreshing right after the balance loads is
 * rejected as too frequent.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.*;

import com.valnonor.sdk.ValnonorSDKAppService;

import org.junit.Test;

/** The rules the payment jobs rest on. */
public class PayRulesTest extends PayTestCase {

    @Test
    public void balancesTooSmallAreRefused() {
        ChargeActivity charge = pay(6);
        server.creditCoins("payer", 50);
        server.creditVouchers("payer", 1);
        server.creditStars("payer", 1);
        // The three balances are set on the server before any channel loads them.
        view(charge, "pay_ptb").performClick();
        waitFor(() -> ValnonorSDKAppService.platformCoins == 50);
        view(charge, "pay_ptb_refresh").performClick();
        assertEquals("您点击频率太快，请休息几秒钟", toast());
        view(charge, "pay_ptb_submit").performClick();
        assertEquals("貌似游币不够！快去充值吧，骚年", toast());
        // Back returns to the channel list on the same screen, so the next channel can be clicked.
        charge.onBackPressed();
        view(charge, "pay_djq").performClick();
        waitFor(() -> ValnonorSDKAppService.voucherBalance == 1);
        view(charge, "pay_djq_submit").performClick();
        assertEquals("代金券余额不足", toast());
        charge.onBackPressed();
        view(charge, "pay_starcoin").performClick();
        waitPaid();
        // Stars report the shortage to the game as error code -34 and also show a toast.
        assertEquals(-34, failed.code);
        assertEquals("星币余额不足", toast());
    }
}
