package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.callback.LogoutListener;
import com.valnonor.sdk.util.MResource;

/**
 * The float icon shown over the game's activity once the user has logged in. It is a plain view
 * added to the game activity's window as a panel, so it needs no overlay permission. A tap opens
 * the user centre (FloatViewClickListener).
 */
public class FloatWindowManager {

    /**
     * The game's logout listener. LogoutClickListener calls it once and then clears it.
     */
    public static LogoutListener logoutCallback;

    static View floatView;
    static WindowManager windowManager;

    /**
     * Called by ValnonorSDKAppService when it is started with "login_success". The icon goes over
     * the game activity that ValnonorSDKManager holds; a second call while it shows does nothing.
     */
    public static void showFloatView(Context context) {
        if (floatView != null) {
            return;
        }
        Activity activity = ValnonorSDKManager.getInstance(context).activity;
        floatView = View.inflate(activity,
                MResource.getIdByName(activity, "layout", "center_float_view"), null);
        floatView.setOnClickListener(new FloatViewClickListener());
        // A panel of the activity's window: the window manager fills in the activity's token.
        // Not focusable and not touch-modal, so the game keeps its keys and the touches outside.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.y = 200;
        windowManager = activity.getWindowManager();
        windowManager.addView(floatView, params);
    }

    /**
     * Takes the icon off the screen (logout, SDK recycle).
     */
    public static void removeFloatView() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
            windowManager = null;
        }
    }

    /**
     * Puts the icon back on top of the game's current activity, if it is showing.
     */
    public static void refresh() {
        if (floatView != null) {
            Context context = floatView.getContext();
            removeFloatView();
            showFloatView(context);
        }
    }
}
