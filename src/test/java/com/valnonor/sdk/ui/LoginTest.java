/*
 * Drives the login flow from showLogin through LoginActivity, the real-name dialog and the
 * sub-account picker to the game's LoginListener, checking the shared state on
 * ValnonorSDKAppService and on the test server at each step. open starts a plain host activity and
 * asks the manager for the login screen with the listener game, which records every success or
 * error in told. logIn adds the account and submits it, realName waits for the dialog and tells
 * the one left by a typed login from the one left by the token login, and skip dismisses it to
 * reach TrumpetActivity.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.R;
import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.callback.LoginListener;
import com.valnonor.sdk.db.AccountStore;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.AppConfig;
import com.valnonor.sdk.util.MResource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** The login jobs, from the game's showLogin to the sub-account it enters with, on the stand-in. */
public class LoginTest extends SdkTestCase {
    /**
     * Callbacks reaching the game, in order; tests assert both their count and their type.
     */
    private final List<Object> told = new ArrayList<>();
    private final LoginListener game = new LoginListener() {
        public void loginSuccess(LogincallBack c) {
            told.add(c);
        }

        public void loginError(LoginErrorMsg e) {
            told.add(e);
        }
    };
    private Activity host;

    /**
     * realNameMode is static, so a test that raises it must not leak into the next.
     */
    @After
    public void reset() {
        ValnonorSDKAppService.realNameMode = 0;
    }

    private LoginActivity open() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ValnonorSDKManager.getInstance(host).showLogin(host, false, game);
        return next(LoginActivity.class);
    }

    private static void type(View v, String text) {
        ((TextView) v).setText(text);
    }

    private View in(Dialog d, String id) {
        // Ids are resolved by resource name against the application context, so dialog views are
        // found whatever context the dialog holds.
        return d.findViewById(MResource.getIdByName(app, "id", id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void submit(LoginActivity a, String user, String pw) {
        type(view(a, "login_account_username"), user);
        type(view(a, "login_account_password"), pw);
        view(a, "login_account_submit").performClick();
    }

    /** The real-name dialog a login of an unverified account ends on; auto = by TokenLoginTask. */
    private RealNameDialog realName(boolean auto) {
        // The latest dialog can change while the login runs, so the wait checks type and listener
        // together: a TokenLoginRealNameListener marks the automatic login.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog
                && ((RealNameDialog) ShadowDialog.getLatestDialog()).listener instanceof TokenLoginRealNameListener == auto);
        return (RealNameDialog) ShadowDialog.getLatestDialog();
    }

    private RealNameDialog logIn(LoginActivity a, String user) {
        server.addAccount(user, "secret1");
        submit(a, user, "secret1");
        return realName(false);
    }

    /** Skips the real-name check; login goes on to the sub-account picker. */
    private TrumpetActivity skip(LoginActivity a, RealNameDialog d) {
        in(d, "btn_cancel").performClick();
        // Cancelling finishes the login screen, which by then must have started the picker.
        waitFor(a::isFinishing);
        return next(TrumpetActivity.class);
    }

    private TrumpetActivity picker(String user) {
        LoginActivity a = open();
        TrumpetActivity t = skip(a, logIn(a, user));
        // The picker loads sub-accounts asynchronously; callers start once at least one is there.
        waitFor(() -> !t.trumpets.isEmpty());
        return t;
    }

    private String token() {
        // The token saved by a successful login, or "" before any.
        return app.getSharedPreferences("tr_quick", 0).getString("tk", "");
    }

    /** The game doesn't ask for the real name: the typed login, then the automatic one, go straight on. */
    @Test
    public void job1LogInWithPassword() {
        // With real-name asking off for game 2001 no dialog appears and the activity finishes on
        // its own.
        server.setRealNameAsked("2001", false);
        server.addAccount("alice", "secret1");
        LoginActivity a = open();
        submit(a, "alice", "secret1");
        waitFor(a::isFinishing);
        assertFalse(a.loadingDialog.isShowing());
        // The activity's user object becomes the service's shared one, the same instance.
        assertSame(a.userInfo, ValnonorSDKAppService.userInfo);
        assertEquals("alice", ValnonorSDKAppService.userInfo.username);
        assertEquals("1", ValnonorSDKAppService.serverId);
        assertEquals("alice", AccountStore.getInstance(app).getLastUser().username);
        // A fresh login stores a 32-character token.
        assertEquals(32, token().length());
        next(TrumpetActivity.class);
        // A second showLogin logs in with the stored token and finishes with no input.
        LoginActivity b = open();
        waitFor(b::isFinishing);
        next(TrumpetActivity.class);
        // nrz stays 0 since no real-name step ran, and the game is told nothing until a
        // sub-account is picked.
        assertEquals(0, ValnonorSDKAppService.nrz);
        assertTrue(told.isEmpty());
    }

    @Test
    public void job2AutoLoginWithLastAccount() {
        signIn("bob", "secret1");
        AccountStore.getInstance(app).saveUser("bob", "secret1");
        String old = token();
        // Clearing the in-memory user leaves only the stored account and token for the automatic
        // login.
        ValnonorSDKAppService.userInfo = new ValnonorUserInfo();
        LoginActivity a = open();
        RealNameDialog d = realName(true);
        type(in(d, "et_username"), "李四");
        type(in(d, "et_identify"), "110101201503070018");
        in(d, "btn_in").performClick();
        waitFor(a::isFinishing);
        next(TrumpetActivity.class);
        // Submitting a name and id number on the token login's dialog sets nrz to 2.
        assertEquals(2, ValnonorSDKAppService.nrz);
        assertEquals("bob", ValnonorSDKAppService.userInfo.username);
        // The activity keeps the token it logged in with, while the stored token is replaced.
        assertEquals(old, a.userInfo.token);
        assertNotEquals(old, token());
    }

    @Test
    public void job3RealNameCheck() {
        String cid = server.addCoupon("2001", "g", "礼包", 5, 10, "2020-01-01", "2099-12-31", true);
        // Mode 1 gives the dialog without a cancel button, as the next assertion checks.
        ValnonorSDKAppService.realNameMode = 1;
        LoginActivity a = open();
        RealNameDialog d = logIn(a, "carol");
        assertEquals(View.GONE, in(d, "btn_cancel").getVisibility());
        // Checks come in order: empty name, empty id number, then the server's verdict on the
        // number, each with its own toast.
        in(d, "btn_in").performClick();
        assertEquals("请填写真实姓名", toast());
        type(in(d, "et_username"), "张三");
        in(d, "btn_in").performClick();
        assertEquals("请填写身份证号", toast());
        type(in(d, "et_identify"), "110101199003070012");
        in(d, "btn_in").performClick();
        waitFor(() -> "身份证号码不正确".equals(toast()));
        in(d, "real_name_details").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        // The coupon code from the seeded real-name coupon arrives asynchronously; after it, the
        // coupon button starts an intent carrying the user name.
        waitFor(() -> cid.equals(d.couponCode));
        in(d, "real_name_coupon").performClick();
        Intent coupon = shadowOf(app).getNextStartedActivity();
        assertEquals("valnonor://rw", coupon.getDataString());
        assertEquals("carol", coupon.getStringExtra("username"));
        // A second id number that the server accepts ends the login, with nrz 1.
        type(in(d, "et_identify"), "110101199003070011");
        in(d, "btn_in").performClick();
        waitFor(a::isFinishing);
        assertEquals(1, ValnonorSDKAppService.nrz);
        next(TrumpetActivity.class);
    }

    @Test
    public void job4NoticeShownUntilRead() throws Exception {
        server.addNotice("2001", "今晚维护");
        LoginActivity a = open();
        in(logIn(a, "dave"), "btn_cancel").performClick();
        String tag = AnnouncementDialog.class.getName();
        // The notice is a fragment found by its class name as tag, and the login screen stays open
        // until it is closed.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View notice = a.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals("今晚维护", ((TextView) notice.findViewById(R.id.dialog_tv_text)).getText().toString());
        assertFalse(a.isFinishing());
        notice.findViewById(R.id.valnonor_dialog_close).performClick();
        waitFor(a::isFinishing);
        next(TrumpetActivity.class);
        // After closing, the server's notice data reports status 0.
        String data = ApiClient.getInstance(app).getNotice("{\"c\":\"2001\"}").data;
        assertEquals(0, new JSONObject(data).getInt("status"));
        server.addNotice("2001", null); // a notice saved without text: no dialog, login goes on
        LoginActivity b = open();
        in(realName(true), "btn_cancel").performClick();
        waitFor(b::isFinishing);
        next(TrumpetActivity.class);
    }

    @Test
    public void job5PickSubAccountEntersGame() {
        TrumpetActivity t = picker("erin");
        ListView list = (ListView) view(t, "trumpet_list");
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小号1", ((TextView) row.findViewById(R.id.lv_trumpet_username)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.trumpet_last_tag).getVisibility());
        // Picking row 0 sends the game one success callback carrying that sub-account's username,
        // sign and login time.
        list.performItemClick(row, 0, 0);
        waitFor(() -> !told.isEmpty());
        LogincallBack c = (LogincallBack) told.get(0);
        assertEquals(t.trumpets.get(0).getUsername(), c.username);
        assertEquals(c.username, ValnonorSDKAppService.userInfo.trumpetusername);
        assertEquals(t.trumpets.get(0).getSign(), c.sign);
        assertEquals(t.trumpets.get(0).getLogin_time(), "" + c.logintime);
        assertTrue(t.isFinishing() && ValnonorSDKAppService.isLogin);
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The last started service intent carries login_success; running the service with it adds
        // one view, the float icon, to the host's window manager.
        Intent s = started.get(started.size() - 1);
        assertEquals("login_success", s.getStringExtra("login_success"));
        ShadowWindowManagerImpl wm = Shadow.extract(host.getWindowManager());
        int shown = wm.getViews().size();
        Robolectric.buildService(ValnonorSDKAppService.class, s).create().startCommand(0, 1);
        assertEquals(shown + 1, wm.getViews().size());
        // The picked sub-account's last-time value on the server becomes 1.
        assertEquals(1, ApiClient.getInstance(app).getTrumpetAccounts("{\"f\":\"2001\"}").mdatas.get(0).getLasttime());
    }

    @Test
    public void refusedSubAccountLoginGoesBackToLogin() {
        TrumpetActivity t = picker("lily");
        // A token the server rejects makes the pick fail: the picker closes, the sub-account name
        // is cleared, the game is not told, and the login screen comes back.
        app.getSharedPreferences("tr_quick", 0).edit().putString("tk", "stale").commit();
        ((ListView) view(t, "trumpet_list")).performItemClick(null, 0, 0);
        waitFor(t::isFinishing);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("", ValnonorSDKAppService.userInfo.trumpetusername);
        assertTrue(told.isEmpty());
        next(LoginActivity.class);
    }

    private void addNick(TrumpetActivity t, String name) {
        view(t, "trumpet_add").performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        type(shadowOf(d).getView(), name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job6AddSubAccount() {
        TrumpetActivity t = picker("frank");
        // Names are trimmed: blank is refused, eight characters exceed the limit, a duplicate is
        // refused by the server, and " 二号 " is stored without its spaces.
        addNick(t, "  ");
        assertEquals("昵称不能为空", toast());
        addNick(t, "12345678");
        assertEquals("昵称长度不能超过8位", toast());
        addNick(t, "小号1");
        waitFor(() -> "小号名称已存在".equals(toast()));
        addNick(t, " 二号 ");
        waitFor(() -> t.trumpets.size() == 2);
        assertEquals("添加成功", toast());
        assertEquals("二号", t.trumpets.get(1).getNickname());
        assertEquals(2, ((ListView) view(t, "trumpet_list")).getCount());
    }

    @Test
    public void job7SwitchAccountSkipsAutoLoginOnce() {
        TrumpetActivity t = picker("gina");
        // Switching sets skipAutoLogin so the next login screen does not use the token; the flag
        // drops back to false, and a later showLogin logs in automatically again.
        view(t, "trumpet_switch").performClick();
        assertTrue(t.isFinishing());
        LoginActivity a = next(LoginActivity.class);
        waitFor(() -> !ValnonorSDKAppService.skipAutoLogin);
        assertFalse(a.loadingDialog.isShowing());
        assertFalse(((RealNameDialog) ShadowDialog.getLatestDialog()).listener instanceof TokenLoginRealNameListener);
        open();
        realName(true);
        assertEquals("gina", ValnonorSDKAppService.userInfo.username);
    }

    @Test
    public void job8BindPhoneToVisitor() {
        LoginActivity a = open();
        view(a, "rad2").performClick();
        // The register tab fetches a generated username into the field; registering with it ends
        // on the real-name dialog of a typed login.
        view(a, "login_register_fetch").performClick();
        TextView name = (TextView) view(a, "login_register_username");
        waitFor(() -> name.length() > 0);
        String user = name.getText().toString();
        type(view(a, "login_register_password"), "secret1");
        view(a, "login_register_submit").performClick();
        TrumpetActivity t = skip(a, realName(false));
        view(t, "trumpet_switch").performClick();
        LoginActivity b = next(LoginActivity.class);
        view(b, "rad3").performClick();
        type(view(b, "login_phone_username"), user);
        // The phone tab's bind button asks for confirmation and then opens PhoneBindingActivity,
        // whose code button disables itself once a code is sent.
        view(b, "login_phone_bind").performClick();
        in(ShadowDialog.getLatestDialog(), "sure").performClick();
        PhoneBindingActivity p = next(PhoneBindingActivity.class);
        type(view(p, "et_phone"), "13800000000");
        view(p, "btn_get_identifycode").performClick();
        waitFor(() -> !view(p, "btn_get_identifycode").isEnabled());
        type(view(p, "et_yzm"), server.smsCode("13800000000"));
        view(p, "btn_in").performClick();
        waitFor(p::isFinishing);
        assertEquals("手机绑定成功!", toast());
        // Once bound, a verify-code request for the same phone is refused by the server.
        assertEquals("该手机号已绑定其他账号",
                ApiClient.getInstance(app).sendVerifyCode("{\"phone\":\"13800000000\"}").msg);
    }

    @Test
    public void job9ExitDialogGameBoxAndStop() {
        LoginActivity a = open();
        // Back on the login screen opens an exit dialog whose first button opens the web box page
        // and whose cancel closes it.
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        in(exit, "sign_out_gonglue").performClick();
        assertEquals("http://sdk.example/cdcloud/welcome/box?ag=3001",
                shadowOf(app).getNextStartedActivity().getDataString());
        in(exit, "sign_out_cancle").performClick();
        assertFalse(exit.isShowing());
        TrumpetActivity t = skip(a, logIn(a, "hank"));
        // The picker has two box buttons: one opens a web page, the other starts the installed
        // app's launcher with action 7 and the username.
        view(t, "trumpet_gamebox").performClick();
        assertEquals("http://gamebox.example/welcome/box?ag=3001",
                shadowOf(app).getNextStartedActivity().getDataString());
        ComponentName box = new ComponentName("com.mily.gamebox", "com.mily.gamebox.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(box);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(box, main);
        view(t, "trumpet_gamebox2").performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("7", opened.getStringExtra("actionId"));
        assertEquals("hank", opened.getStringExtra("username"));
        server.addAccount("ivan", "secret1");
        // A frozen account passes the password check, but after the real-name dialog it gets a
        // StopDialog and the login screen stays open.
        server.freeze("ivan");
        LoginActivity b = open();
        submit(b, "ivan", "secret1");
        in(realName(false), "btn_cancel").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StopDialog);
        assertFalse(b.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        server.addAccount("jack", "secret1");
        LoginActivity a = open();
        // Empty fields are refused locally with toasts; a wrong password reaches the server and
        // gives exactly one loginError with code -1.
        submit(a, "", "secret1");
        assertEquals("请输入账号", toast());
        submit(a, "jack", "");
        assertEquals("请输入密码", toast());
        submit(a, "jack", "wrong1");
        waitFor(() -> !told.isEmpty());
        LoginErrorMsg e = (LoginErrorMsg) told.get(0);
        assertEquals(-1, e.code);
        assertEquals("密码错误", e.msg);
        assertEquals("密码错误", toast());
        assertEquals(1, told.size());
        assertFalse(a.isFinishing() || a.loadingDialog.isShowing());
        // A failed login saves no account.
        assertNull(AccountStore.getInstance(app).getLastUser());
    }

    @Test
    public void unreachableServerNeitherBlocksNorHangs() {
        LoginActivity a = open();
        RealNameDialog d = logIn(a, "kate");
        // The server URL is switched after the typed login, so the token login the next showLogin
        // makes cannot reach it and reports net_error with code -1, leaving the screen open and
        // idle.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        skip(a, d);
        LoginActivity b = open();
        waitFor(() -> !told.isEmpty());
        LoginErrorMsg e = (LoginErrorMsg) told.get(0);
        assertEquals(-1, e.code);
        assertEquals(app.getString(R.string.net_error), e.msg);
        assertFalse(b.isFinishing() || b.loadingDialog.isShowing());
    }
}
