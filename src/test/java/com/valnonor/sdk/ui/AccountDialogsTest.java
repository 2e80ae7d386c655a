/*
 * Checks the bind-phone, change-phone and change-password dialogs of the account page against the
 * test server. Each dialog refuses empty fields with a toast before any request, then completes
 * with the SMS code the server issued for that phone. open signs in through the float icon,
 * optionally binds a phone through ApiClient first, and returns the latest dialog the entry tap
 * opened; bound and login calls read the server state back afterwards.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.floatwindow.CenterTestBase;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account page's dialogs; the toasts are the code's own texts. */
public class AccountDialogsTest extends CenterTestBase {
    /**
     * Expected toast texts, compared verbatim with what the dialogs show.
     */
    static final String ENTER_PHONE = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7";
    static final String ENTER_CODE = "\u8bf7\u8f93\u5165\u624b\u673a\u7684\u9a8c\u8bc1\u7801";
    static final String FILL_PHONE = "\u8bf7\u586b\u5199\u624b\u673a\u53f7";
    static final String SENT = "\u83b7\u53d6\u6210\u529f\u8bf7\u67e5\u6536\u77ed\u4fe1";

    /**
     * The phone is bound through ApiClient before the tap, so the dialog under test already sees a
     * bound phone.
     */
    private Dialog open(String user, String phone, String entry) {
        UserCencerActivity center = openUserCenter(user);
        if (phone != null) {
            ApiClient.getInstance(app).sendSmsCode("4", phone);
            ApiClient.getInstance(app).bindPhone(server.smsCode(phone), phone);
        }
        view(center, entry).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static View v(Dialog d, String id) {
        return d.findViewById(MResource.getIdByName(d.getContext(), "id", id));
    }

    private void type(Dialog d, String id, String text) {
        ((TextView) v(d, id)).setText(text);
    }

    private void tapExpect(Dialog d, String id, String toast) {
        v(d, id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Gets a code for phone (or the bound one) and submits it; the dialog closes. */
    private void confirmWithCode(Dialog d, String phone) {
        // The code is read only after the success toast, so the request has completed before
        // server.smsCode is asked.
        v(d, "btn_get_identifycode").performClick();
        waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        type(d, "et_yzm", server.smsCode(phone));
        v(d, "btn_in").performClick();
        waitFor(() -> !d.isShowing());
    }

    /**
     * Sends a code request of type "5" and treats a result field a equal to "1" as the phone being
     * bound; the assertions below rely on this reading.
     */
    private boolean bound(String phone) {
        return "1".equals(ApiClient.getInstance(app).sendSmsCode("5", phone).getA());
    }

    @Test
    public void bindPhoneRefusesEmptyFieldsThenBindsWithTheSmsCode() {
        Dialog d = open("dave01", null, "center_bind_phone");
        // The empty-field checks run in order: code button with no phone, submit with no code,
        // then submit with a code but no phone.
        tapExpect(d, "btn_get_identifycode", ENTER_PHONE);
        tapExpect(d, "btn_in", ENTER_CODE);
        type(d, "et_yzm", "123456");
        tapExpect(d, "btn_in", FILL_PHONE);
        type(d, "et_phone", "13800000001");
        confirmWithCode(d, "13800000001");
        assertTrue(bound("13800000001"));
    }

    @Test
    public void changeBoundPhoneChecksTheOldPhoneThenBindsTheNewOne() {
        Dialog d = open("erin01", "13800000002", "center_change_phone");
        // The phone is already bound here, so submitting with an empty code fails on the code
        // check alone.
        tapExpect(d, "btn_in", "\u8bf7\u8f93\u5165\u624b\u673a\u9a8c\u8bc1\u7801");
        confirmWithCode(d, "13800000002");
        // Once the old phone's code is accepted a tips dialog appears; its sure button must close
        // it and open a BindPhoneDialog for the new number.
        Dialog tips = ShadowDialog.getLatestDialog();
        v(tips, "sure").performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind instanceof BindPhoneDialog && bind.isShowing() && !tips.isShowing());
        type(bind, "et_phone", "13900000003");
        confirmWithCode(bind, "13900000003");
        assertTrue(bound("13900000003"));
        // Binding the new number releases the old one.
        assertFalse(bound("13800000002"));
    }

    @Test
    public void changePasswordRefusesEmptyFieldsTogglesTheEyeAndResetsBySms() {
        Dialog d = open("fred01", "13800000004", "center_change_password");
        TextView pw = (TextView) v(d, "et_password");
        // The eye toggles the password field between visible and hidden text input types, one tap
        // each way.
        v(d, "iv_pwdishow").performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pw.getInputType());
        v(d, "iv_pwdishow").performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pw.getInputType());
        tapExpect(d, "btn_in", ENTER_CODE);
        type(d, "et_yzm", "123456");
        tapExpect(d, "btn_in", "\u8bf7\u8f93\u5165\u65b0\u7684\u624b\u673a\u5bc6\u7801");
        type(d, "et_password", "newpass9");
        tapExpect(d, "btn_in", FILL_PHONE);
        type(d, "et_phone", "13800000004");
        confirmWithCode(d, "13800000004");
        // The new password is proved by a real login that returns code 1.
        ValnonorUserInfo u = new ValnonorUserInfo();
        u.username = "fred01";
        u.password = "newpass9";
        assertEquals(1, ApiClient.getInstance(app).login(u.buildJson(app).toString()).code);
    }
}
