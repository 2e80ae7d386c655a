package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Test class path only. Glide 4.9's DrawableDecoderCompat names this appcompat class; Android
 * tolerates its absence (Glide catches the NoClassDefFoundError and loads the drawable without
 * appcompat), but the JVM's verifier under Robolectric fails on it before that catch, as soon as a
 * request with an error drawable fails (comment avatars). With this class there, Glide's own
 * fallback runs as on a device without appcompat.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
