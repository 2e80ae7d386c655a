package com.valnonor.sdk.view;

/** Whether the last payment succeeded. */
public class PayState {
    public static boolean success;
}
