package com.valnonor.sdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.callback.PaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.util.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Pay tests start where the game does: a signed-in user on a sub-account asks to pay. */
abstract class PayTestCase extends SdkTestCase {
    PaymentCallbackInfo paid;
    PaymentErrorMsg failed;

    /** The game's pay call for an item of money yuan; the payment screen it opens. */
    ChargeActivity pay(double money) {
        if (!ValnonorSDKAppService.isLogin) {
            signIn("payer", "secret1");
            ValnonorSDKAppService.userInfo.trumpetusername = ApiClient.getInstance(app)
                    .getTrumpetAccounts("{\"f\":\"2001\"}").mdatas.get(0).username;
        }
        paid = null;
        failed = null;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ValnonorSDKManager.getInstance(game).showPay(game, "role1", "s1", money, "Gems", "60 gems", "at",
                "http://cb", new PaymentListener() {
                    public void paymentSuccess(PaymentCallbackInfo info) {
                        paid = info;
                    }

                    public void paymentError(PaymentErrorMsg error) {
                        failed = error;
                    }
                });
        return next(ChargeActivity.class);
    }

    void waitPaid() {
        waitFor(() -> paid != null || failed != null);
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** A coupon of the game, off yuan off orders from min yuan, received by the user. */
    void coupon(double off, double min) {
        String cid = server.addCoupon("2001", "Game", "Off " + off, off, min, "2020-01-01", "2099-12-31", false);
        ApiClient.getInstance(app).receiveCoupon(cid);
    }

    /** Opens the deduction dialog and waits for its rows. */
    ListView deductions(ChargeActivity charge, int rows) {
        view(charge, "pay_deduction").performClick();
        return shownDeductions(charge, rows);
    }

    /** The rows of the deduction dialog that shows, once loaded. */
    ListView shownDeductions(ChargeActivity charge, int rows) {
        waitFor(() -> charge.getSupportFragmentManager().findFragmentByTag("deduction") != null);
        DeductionFragment dialog = (DeductionFragment) charge.getSupportFragmentManager().findFragmentByTag("deduction");
        ListView list = (ListView) dialog.getDialog().findViewById(
                com.valnonor.sdk.util.MResource.getIdByName(charge, "id", "fragment_deduction_listview"));
        waitFor(() -> list.getCount() == rows);
        return list;
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
