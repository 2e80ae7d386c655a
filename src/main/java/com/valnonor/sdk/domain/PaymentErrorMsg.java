package com.valnonor.sdk.domain;

/** Passed to the game when a payment failed. */
public class PaymentErrorMsg {
    public int code;
    public String msg;
    public double money;
}
