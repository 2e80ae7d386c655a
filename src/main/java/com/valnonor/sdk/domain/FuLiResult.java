package com.valnonor.sdk.domain;

import java.util.List;

/** Reply of the welfare (VIP) table: {"c": {"vip_list": [{"item1", "item2"}]}}. */
public class FuLiResult {
    public CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        public List<VipListBean> vip_list;

        public List<VipListBean> getVip_list() {
            return vip_list;
        }

        /** One row: a VIP level name and the charge it takes. */
        public static class VipListBean {
            public String item1;
            public String item2;

            public String getItem1() {
                return item1;
            }

            public String getItem2() {
                return item2;
            }
        }
    }
}
