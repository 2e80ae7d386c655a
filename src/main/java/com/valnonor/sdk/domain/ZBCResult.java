package com.valnonor.sdk.domain;

/** Order reply {"z": status (1 = success), "c": payload (Alipay order string or pay page URL)}. */
public class ZBCResult {
    public int z;
    public String c;

    public int getZ() {
        return z;
    }

    public String getC() {
        return c;
    }
}
