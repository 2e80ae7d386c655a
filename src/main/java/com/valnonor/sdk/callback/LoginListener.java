package com.valnonor.sdk.callback;

import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;

/**
 * The game's login listener: told the chosen sub-account after a login, or the error of a failed
 * login.
 */
public interface LoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg errorMsg);
}
