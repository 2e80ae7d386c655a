/*
 * Callback that passes a username and password pair to whoever implements it.
 */
package com.valnonor.sdk.ui;

public interface InputCallback {
    void onInput(String username,String password);
}
