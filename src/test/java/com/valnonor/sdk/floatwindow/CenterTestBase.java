package com.valnonor.sdk.floatwindow;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.ui.UserCencerActivity;

import org.robolectric.Robolectric;

/** Opens the user centre as a signed-in user reaches it: the float icon over the game. */
public abstract class CenterTestBase extends SdkTestCase {

    protected UserCencerActivity openUserCenter(String user) {
        signIn(user, "secret1");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ValnonorSDKManager.getInstance(game).showLogin(game, false, null);
        shadowOf(app).getNextStartedActivity();
        Robolectric.buildService(ValnonorSDKAppService.class,
                new Intent().putExtra("login_success", "1")).create().startCommand(0, 1);
        assertNotNull(FloatWindowManager.floatView);
        FloatWindowManager.floatView.performClick();
        return next(UserCencerActivity.class);
    }

    /** Taps tab radN of the user centre and then the entry named, on that page. */
    protected void tap(Activity center, String tab, String entry) {
        view(center, tab).performClick();
        view(center, entry).performClick();
    }

    protected static boolean floatShown() {
        return FloatWindowManager.floatView != null;
    }
}
