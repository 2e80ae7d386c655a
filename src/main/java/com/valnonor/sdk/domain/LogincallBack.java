package com.valnonor.sdk.domain;

/** Passed to the game when a login succeeded: the chosen sub-account and its signature. */
public class LogincallBack {
    public String username;
    public String sign;
    public long logintime;
    /** The user's real-name status (ValnonorSDKAppService.nrz). */
    public int RealNameType;
}
