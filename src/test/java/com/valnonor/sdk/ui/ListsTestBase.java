package com.valnonor.sdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.util.MResource;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The list screens as a signed-in user reaches them: user centre page, entry tap. */
abstract class ListsTestBase extends SdkTestCase {
    static final String USER = "lily01";

    @Before
    public void signInUser() {
        signIn(USER, "secret1");
    }

    /** Opens the user centre on page rad{page}, taps entry and brings up the screen it starts. */
    <T extends Activity> T open(int page, String entry, Class<T> type) {
        UserCencerActivity center = Robolectric.buildActivity(UserCencerActivity.class).setup().get();
        ((RadioGroup) view(center, "center_radio_group")).check(MResource.getIdByName(center, "id", "rad" + page));
        waitFor(() -> view(center, entry) != null);
        view(center, entry).performClick();
        return next(type);
    }

    static ListView list(Activity a) {
        return (ListView) view(a, "list");
    }

    /** Waits until the list holds n rows. */
    void rows(Activity a, int n) {
        waitFor(() -> list(a).getAdapter().getCount() == n);
    }

    /** View id in row i, as the list's adapter builds the row. */
    static View item(Activity a, int i, String id) {
        return list(a).getAdapter().getView(i, null, list(a)).findViewById(MResource.getIdByName(a, "id", id));
    }

    static String text(Activity a, int i, String id) {
        return ((TextView) item(a, i, id)).getText().toString();
    }

    /** Scrolls the list to its end and stops there. */
    static void scrollEnd(Activity a) {
        ListView lv = list(a);
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int n = lv.getAdapter().getCount();
        l.onScroll(lv, 0, n, n);
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The game box app, installed with a launcher activity. */
    void installBox() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.mily.gamebox";
        info.activityInfo.name = "Box";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.mily.gamebox"), info);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.mily.gamebox";
        pm.installPackage(pkg);
    }

    /** The intent of the activity started last. */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
