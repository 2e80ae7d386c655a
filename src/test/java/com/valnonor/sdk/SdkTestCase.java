package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.AppConfig;
import com.valnonor.sdk.util.MResource;
import com.valnonor.stubs.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Base of the SDK's tests: a fresh platform server stand-in for each test, the SDK pointed at it,
 * the SDK's static state cleared, and helpers to wait for tasks and follow started activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected PlatformServer server;
    protected Application app;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = PlatformServer.start(0);
        ValnonorSDKManager.getInstance(app);
        AppConfig.serverUrl = server.url();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ValnonorSDKAppService.userInfo = new ValnonorUserInfo();
        ValnonorSDKAppService.isLogin = false;
        ValnonorSDKAppService.skipAutoLogin = false;
        ValnonorSDKAppService.platformCoins = 0;
        ValnonorSDKAppService.voucherBalance = 0;
        FloatWindowManager.logoutCallback = null;
    }

    @After
    public void stopServer() {
        FloatWindowManager.removeFloatView();
        server.stop();
    }

    /** Runs the main looper, letting tasks finish in the background, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the user in on the stand-in through ApiClient, as PasswordLoginTask leaves the SDK. */
    protected void signIn(String username, String password) {
        server.addAccount(username, password);
        ValnonorUserInfo info = new ValnonorUserInfo();
        info.username = username;
        info.password = password;
        ResultCode result = ApiClient.getInstance(app).login(info.buildJson(app).toString());
        assertEquals(result.msg, 1, result.code);
        app.getSharedPreferences("tr_quick", Context.MODE_PRIVATE).edit().putString("tk", result.tk).commit();
        ValnonorSDKAppService.userInfo = info;
        ValnonorSDKAppService.isLogin = true;
    }

    /** The activity the SDK started last, checked against the class, and brought up. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A view of the activity, by the id name the SDK looks it up by. */
    protected static View view(Activity activity, String name) {
        return activity.findViewById(MResource.getIdByName(activity, "id", name));
    }
}
