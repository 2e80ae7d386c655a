package com.valnonor.sdk.callback;

import com.valnonor.sdk.domain.LogoutcallBack;

/**
 * The game's logout listener, set in FloatWindowManager.logoutCallback. It is told once when the
 * user logs out from the float menu's sub-account screen.
 */
public interface LogoutListener {
    void logoutSuccess(LogoutcallBack logoutcallBack);
}
