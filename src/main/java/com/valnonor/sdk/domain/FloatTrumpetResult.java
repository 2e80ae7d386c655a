package com.valnonor.sdk.domain;

import java.util.List;

/** Reply of the sub-account list: {"a": "1" = success, "c": [sub-accounts]}. */
public class FloatTrumpetResult {
    public String a;
    public List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    /** One sub-account with its game role. */
    public static class CBean {
        public String username;
        public String nickname;
        public String rolename;
        public String rolelevel;
        public String zonename;
        /** Whether the row's role details are expanded; kept on the client only. */
        public boolean show;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRolename() {
            return rolename;
        }

        public String getRolelevel() {
            return rolelevel;
        }

        public String getZonename() {
            return zonename;
        }

        public boolean IsShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
