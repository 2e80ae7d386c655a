package com.valnonor.sdk.domain;

/** A deduction (coupon) an order can use. */
public class DeductionInfo {
    /** Coupon id. */
    public String id;
    /** Coupon name. */
    public String name;
    /** Amount taken off the order. */
    public double money;
    /** Smallest order amount the coupon applies to. */
    public double payMoney;
    /** "1" = usable for this order. */
    public String av = "";

    public String getAv() {
        return av;
    }
}
