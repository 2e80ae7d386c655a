/*
 * Maps the claimable-coupon reply into nested plain objects whose field names are the reply's
 * keys; the getters return the fields unchanged, and c or data stays null when the reply lacks it.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/** Reply of the claimable coupons: {"c": {"data": [coupons]}}. */
public class CouponResult {
    public CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** One claimable coupon. */
        public static class DataBean {
            public String cid;
            /**
             * Amounts and times are kept as text: a caller needing numbers or dates must parse
             * them, and a missing key leaves null.
             */
            public String coupon_money;
            public String pay_money;
            public String start_time;
            public String end_time;

            public String getCid() {
                return cid;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
