/*
 * Drives the whole player flow through the game's buttons under Robolectric and JUnit. Each SDK
 * screen that gets started is rebuilt from its intent by next(). The run then fills fields found
 * by resource name and clicks. It waits in waitFor for the SDK's asynchronous work to show a
 * result. Main-thread callbacks only run while waitFor idles the main looper, so every step that
 * depends on the server goes through it. The account and coin balance created on the server at the
 * start are what the login and the coin payment use, and the remaining balance is read back from
 * the server at the end.
 */
package com.valnonor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ui.ChargeActivity;
import com.valnonor.sdk.ui.LoginActivity;
import com.valnonor.sdk.ui.TrumpetActivity;
import com.valnonor.sdk.util.AppConfig;
import com.valnonor.sdk.util.MResource;
import com.valnonor.stubs.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Runs the example game under Robolectric against the platform server's stand-in, the way a player
 * would: log in (with the real-name form the server asks for), pick the sub-account and buy an item
 * with platform coins. The game's callbacks are printed as "[game] ...". Run it with the README's
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() {
        PlatformServer server = PlatformServer.start(0);
        server.addAccount("player01", "secret01");
        server.creditCoins("player01", 100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.RECEIVE_SMS");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Assigned after setup(), so it comes after the AppConfig.load that GameActivity.onCreate
        // runs through getInstance, and before any SDK call reaches the server.
        AppConfig.serverUrl = server.url();

        game.loginButton.performClick();
        // Robolectric records the started intent instead of showing the screen; next() takes that
        // intent and builds the activity from it.
        LoginActivity login = next(LoginActivity.class);
        ((EditText) view(login, "login_account_username")).setText("player01");
        ((EditText) view(login, "login_account_password")).setText("secret01");
        view(login, "login_account_submit").performClick();
        // Requiring the et_identify view tells the real-name dialog apart from any other dialog
        // that is latest while the login request runs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && view(ShadowDialog.getLatestDialog(), "et_identify") != null);
        Dialog realName = ShadowDialog.getLatestDialog();
        System.out.println("[run] the server asks for real name");
        ((EditText) view(realName, "et_username")).setText("张三");
        ((EditText) view(realName, "et_identify")).setText("11010519491231002X");
        view(realName, "btn_in").performClick();
        // peek leaves the intent queued, so next() on the following line still receives it.
        waitFor(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
        TrumpetActivity picker = next(TrumpetActivity.class);
        ListView list = (ListView) view(picker, "trumpet_list");
        // The list's adapter is set asynchronously; clicking before a row exists would have
        // nothing to select.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Matches loginSuccess and loginError alike, so the run goes on either way and the printed
        // line shows which happened.
        waitFor(() -> game.log.getText().toString().contains("login"));

        game.payButton.performClick();
        ChargeActivity charge = next(ChargeActivity.class);
        view(charge, "pay_ptb").performClick();
        // Waits until choosing the coin option has put a balance above 0 into the SDK's static
        // field.
        waitFor(() -> ValnonorSDKAppService.platformCoins > 0);
        view(charge, "pay_ptb_submit").performClick();
        // Like the login wait, matches paymentSuccess and paymentError alike.
        waitFor(() -> game.log.getText().toString().contains("payment"));
        System.out.println("[run] coins left on the server: " + server.coins("player01"));
        server.stop();
    }

    private static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // built only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("[run] the SDK opens " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View view(Activity activity, String name) {
        // Ids are looked up by name through MResource at run time; findViewById gives null when
        // the screen holds no view with that id.
        return activity.findViewById(MResource.getIdByName(activity, "id", name));
    }

    private static View view(Dialog dialog, String name) {
        return dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", name));
    }

    /**
     * The condition is checked before any idling, so a condition that is already true returns at
     * once. Each round runs pending main-looper work and then sleeps 20 ms so background threads
     * can progress. After 15000 ms it fails with an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the example timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
