package com.valnonor.sdk.domain;

/**
 * Header of a trumpet (sub-account) reply: code "1" = success, msg, and the main account's avatar.
 * The accounts themselves arrive in ResultCode.mdatas as DataBean rows.
 */
public class TrumpetResult {
    public String code;
    public String msg;
    /** Avatar URL, "" when there is none. */
    public String headimage = "";

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getHeadimage() {
        return headimage;
    }

    /** One sub-account of the main account. */
    public static class DataBean {
        public String username;
        public String nickname;
        /** 1 = the sub-account used last. */
        public int lasttime;
        /** Login time in milliseconds, as text. */
        public String login_time;
        public String sign;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLasttime() {
            return lasttime;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getSign() {
            return sign;
        }
    }
}
