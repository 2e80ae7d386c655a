package com.valnonor.sdk.domain;

/** Reply {"a": status ("1" = success), "b": message}. */
public class ABCResult {
    public String a;
    public String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
