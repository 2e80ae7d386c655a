package com.valnonor.sdk.domain;

/** Passed to the game when a payment succeeded. */
public class PaymentCallbackInfo {
    public double money;
    public String msg;
}
