package com.valnonor.sdk.domain;

/** Passed to the game when the user logged out. */
public class LogoutcallBack {
    public String username;
}
