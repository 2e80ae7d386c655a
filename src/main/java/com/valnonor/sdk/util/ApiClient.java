/*
 * Every public call follows one path: it builds a JSONObject with json, body or order and hands it
 * to post, which adds the stored token, sends the body and parses the reply. The reply is then
 * mapped by resultCode, trumpetResult, abcResult, recordResult or a loop of the call's own. There
 * is one shared instance, and its context is reset on each getInstance. lastOrderNo is shared
 * state: keepOrderNo writes it from the replies of order and top-up calls, and queryConfirmStatus
 * reads it. A status check therefore asks about whichever order call answered last with an
 * orderNo.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.domain.CouponResult;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.domain.DjqRecordResult;
import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.domain.MyCouponResult;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.domain.TrumpetResult;
import com.valnonor.sdk.domain.YuYueResult;
import com.valnonor.sdk.domain.ZBCResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform server's calls. Each call POSTs one JSON object to AppConfig.serverUrl + its path
 * and reads the JSON reply into the domain type its callers read. Calls block, so they run in the
 * tasks' doInBackground. The session token of the last login (preferences "tr_quick", key "tk")
 * goes with every request as "token".
 *
 * A ResultCode is never null: when the server can't be reached it carries code -1 and the
 * net_error text (also in data and in datas). ABCResult and ZBCResult likewise carry a "-1" / -1
 * status; the list results are null then.
 */
public class ApiClient {
    /**
     * Milliseconds to wait for the connection to open. A slower server makes post log the
     * IOException and return null, so callers get the unreachable result.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * Milliseconds to wait between reads of the reply. A stalled reply ends the same way as a
     * failed connection.
     */
    private static final int READ_TIMEOUT = 20000;

    /**
     * Created lazily under the class lock in getInstance. lastOrderNo lives on it, so every screen
     * sees the same last order.
     */
    private static ApiClient instance;
    /**
     * Replaced on every getInstance with the application context, which post and the mappers use
     * for preferences and the net_error string. Holding the application context means no activity
     * is referenced from here.
     */
    private Context context;
    /** The number of the last order this client created; queryConfirmStatus asks about it. */
    private String lastOrderNo;

    /**
     * Synchronized so that two threads can't both see null and build two clients. The context is
     * overwritten on every call, so the last caller's application context is the one kept.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    // ---------------------------------------------------------------- login and account

    /** Body built by ValnonorUserInfo.buildJson; a name handed out by requestNewName() registers here. */
    public ResultCode login(String json) {
        // json is parsed by body. Text that is not valid JSON is logged and sent as an empty
        // object rather than failing the call.
        return resultCode(post("user/login", body(json)));
    }

    /** Quick registration: asks for a free account name (username of the reply). */
    public ResultCode requestNewName() {
        // An empty body. post still adds the token when one is stored.
        return resultCode(post("user/new-name", new JSONObject()));
    }

    public ResultCode getNotice(String json) {
        return resultCode(post("notice/get", body(json)));
    }

    public ResultCode readNotice(String json) {
        return resultCode(post("notice/read", body(json)));
    }

    public ResultCode verifyRealName(String json) {
        return resultCode(post("user/realname", body(json)));
    }

    /** Sub-accounts of the user in the game: datas = the reply's header, mdatas = the accounts. */
    public ResultCode getTrumpetAccounts(String json) {
        // trumpetResult always sets mdatas to a list. It is empty when the server is unreachable
        // or the reply has no data array.
        return trumpetResult(post("trumpet/list", body(json)));
    }

    /** Adds a sub-account (x = nickname); the reply holds the whole new list. */
    public ResultCode addTrumpetAccount(String json) {
        return trumpetResult(post("trumpet/add", body(json)));
    }

    /** Enters the game with userInfo.trumpetusername; the raw reply {"a", "b"}, null when unreachable. */
    public String trumpetLogin() {
        // Every value comes from the service's globals, so userInfo must be set before this runs.
        JSONObject reply = post("trumpet/login", json("username", ValnonorSDKAppService.userInfo.username,
                "trumpet", ValnonorSDKAppService.userInfo.trumpetusername, "gameId", ValnonorSDKAppService.gameId,
                "appId", ValnonorSDKAppService.appId, "agent", ValnonorSDKAppService.agentId));
        // Returned as raw text for the caller to parse. Unlike the ResultCode calls, there is no
        // net_error fallback.
        return reply == null ? null : reply.toString();
    }

    public ResultCode bindVisitor(String json) {
        return resultCode(post("user/bind-visitor", body(json)));
    }

    public ResultCode sendVerifyCode(String json) {
        return resultCode(post("sms/identify", body(json)));
    }

    /** The raw reply {"a", "b", "c": the game's real-name reward coupon}, null when unreachable. */
    public String getRealNameCoupon() {
        // Same shape as trumpetLogin: raw text, or null when post fails.
        JSONObject reply = post("coupon/realname", json("gameId", ValnonorSDKAppService.gameId));
        return reply == null ? null : reply.toString();
    }

    /** type "4" = bind a new phone, "5" = reset the password, "7" = the bound phone (phone ""). */
    public ABCResult sendSmsCode(String type, String phone) {
        return abcResult(post("sms/send", json("type", type, "phone", phone)));
    }

    public ABCResult bindPhone(String code, String phone) {
        return abcResult(post("user/bind-phone", json("code", code, "phone", phone)));
    }

    public ABCResult checkBoundPhoneCode(String code) {
        return abcResult(post("user/check-phone", json("code", code)));
    }

    public ABCResult changePasswordByPhone(String code, String phone, String password) {
        return abcResult(post("user/reset-password", json("code", code, "phone", phone, "password", password)));
    }

    /** The sub-accounts of the game with their roles. */
    public FloatTrumpetResult getTrumpetList() {
        // c stays null when the reply has no array under c, and is an empty list when the array is
        // empty, so callers must tell these two apart.
        JSONObject reply = post("trumpet/roles", json("gameId", ValnonorSDKAppService.gameId));
        if (reply == null) {
            return null;
        }
        FloatTrumpetResult result = new FloatTrumpetResult();
        result.a = reply.optString("a", "");
        JSONArray rows = reply.optJSONArray("c");
        if (rows != null) {
            result.c = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                // optJSONObject gives null for a row that is not an object. text then yields null
                // for every field, so such a row still adds a bean with all fields null.
                JSONObject row = rows.optJSONObject(i);
                FloatTrumpetResult.CBean bean = new FloatTrumpetResult.CBean();
                bean.username = text(row, "username");
                bean.nickname = text(row, "nickname");
                bean.rolename = text(row, "rolename");
                bean.rolelevel = text(row, "rolelevel");
                bean.zonename = text(row, "zonename");
                result.c.add(bean);
            }
        }
        return result;
    }

    /** Sets the nickname of the game's sub-account trumpetUsername. */
    public ABCResult updateNickname(String trumpetUsername, String nickname) {
        return abcResult(post("trumpet/rename", json("gameId", ValnonorSDKAppService.gameId, "trumpet", trumpetUsername,
                "nickname", nickname)));
    }

    /** The VIP table. */
    public FuLiResult getFuLi() {
        JSONObject reply = post("user/vip", new JSONObject());
        // An unreachable server and a reply without an object under c both give null, so callers
        // can't tell them apart.
        JSONObject c = reply == null ? null : reply.optJSONObject("c");
        if (c == null) {
            return null;
        }
        FuLiResult result = new FuLiResult();
        result.c = new FuLiResult.CBean();
        // vip_list stays null when missing. The CBean itself is always set once c exists.
        JSONArray rows = c.optJSONArray("vip_list");
        if (rows != null) {
            result.c.vip_list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                FuLiResult.CBean.VipListBean bean = new FuLiResult.CBean.VipListBean();
                // Each row is looked up once per field. A row that is not an object gives a bean
                // with null item1 and item2.
                bean.item1 = text(rows.optJSONObject(i), "item1");
                bean.item2 = text(rows.optJSONObject(i), "item2");
                result.c.vip_list.add(bean);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- balances, top-ups, payments

    /** Platform coins: data = whole coins. */
    public ResultCode getCoinBalance(String json) {
        // data holds whatever the server sent under data, turned to text. Check code before
        // reading it as a number, since on failure it holds the error text.
        return resultCode(post("ptb/balance", body(json)));
    }

    /** Vouchers: data = yuan. */
    public ResultCode refreshVoucher(String json) {
        return resultCode(post("voucher/balance", body(json)));
    }

    /** A platform coin top-up of yuan through Alipay: c = the order string for PayTask. */
    public ZBCResult createAlipayOrder(double yuan) {
        // Shares topUpOrder with the WeChat top-up; only the payType differs.
        return topUpOrder("zfb", yuan);
    }

    /** A platform coin top-up of yuan through WeChat: c = the pay page. */
    public ZBCResult createWechatOrder(double yuan) {
        return topUpOrder("wx", yuan);
    }

    private ZBCResult topUpOrder(String payType, double yuan) {
        // yuan goes as a JSON number. The game and app come from the service's globals.
        JSONObject reply = post("ptb/order", json("payType", payType, "amount", yuan,
                "gameId", ValnonorSDKAppService.gameId, "appId", ValnonorSDKAppService.appId));
        ZBCResult result = new ZBCResult();
        // A reply without z also reads as -1, the same as an unreachable server. c is null when
        // missing or when the reply is null.
        result.z = reply == null ? -1 : reply.optInt("z", -1);
        result.c = text(reply, "c");
        // Top-up orders are remembered too, so a later queryConfirmStatus asks about this order
        // unless another order reply replaces it.
        keepOrderNo(reply);
        return result;
    }

    /** Platform coin records, type "0" = top-ups, "1" = spending. */
    public DjqRecordResult getPtbRecords(String page, String type) {
        // recordResult gives null on failure or when the reply has no object under c.
        return recordResult(post("ptb/records", json("page", page, "type", type)));
    }

    /** The user's coupons the order (mm = amount) can use: Dedumdatas. */
    public ResultCode getDeductions(String json) {
        // The reply is read twice. resultCode takes the header, with data as text, and then the
        // same data array is read again into DeductionInfo rows.
        JSONObject reply = post("pay/deductions", body(json));
        ResultCode result = resultCode(reply);
        JSONArray rows = reply == null ? null : reply.optJSONArray("data");
        // When data is not an array, as on an unreachable server, Dedumdatas is left as resultCode
        // left it.
        if (rows != null) {
            result.Dedumdatas = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                DeductionInfo info = new DeductionInfo();
                info.id = text(row, "id");
                info.name = text(row, "name");
                // A missing or non-numeric money or payMoney reads as 0. av defaults to an empty
                // string, while the text fields default to null.
                info.money = row.optDouble("money", 0);
                info.payMoney = row.optDouble("payMoney", 0);
                info.av = row.optString("av", "");
                result.Dedumdatas.add(info);
            }
        }
        return result;
    }

    /**
     * An order paid with the Alipay SDK: code 1, data = the order string. The five values before
     * cid differ between the two callers and are kept with the order as they come.
     */
    public ResultCode requestPay(String payType, String roleId, String serverId, String username,
                                 String trumpetUsername, String productName, String productDesc,
                                 double price, double amount, String appId, String orderId, String imei,
                                 String extra1, String extra2, String extra3, String extra4, String extra5,
                                 String cid) {
        // The five extras go as one JSON array that keeps their order. price and amount go as JSON
        // numbers.
        return orderResult(post("pay/alipay", order(payType, username, trumpetUsername, roleId, serverId,
                productName, productDesc, imei, cid, "price", price, "amount", amount, "appId", appId,
                "orderId", orderId,
                "extras", new JSONArray().put(extra1).put(extra2).put(extra3).put(extra4).put(extra5))));
    }

    /** Pays payMoney platform coins (10 a yuan, sent as yuan) ("ptb"); -34 = not enough coins. */
    public ResultCode charge(String payType, double payMoney, double discount, double coinAmount, String imei,
                             String gameId, String agent, String username, String trumpetUsername,
                             String roleId, String serverId, String appId, String productName,
                             String productDesc, String attach, String callbackUrl, String cid) {
        // payMoney and coinAmount are both divided by 10 to turn coins into yuan: 100 coins is
        // sent as 10.0. discount goes unchanged.
        return orderResult(post("pay/ptb", order(payType, username, trumpetUsername, roleId, serverId,
                productName, productDesc, imei, cid, "amount", payMoney / 10, "discount", discount,
                "money", coinAmount / 10, "appId", appId, "agent", agent, "attach", attach,
                "callbackUrl", callbackUrl)));
    }

    /** Pays payMoney yuan in stars ("starcoin") or vouchers ("djq"); -34 = balance too small. */
    public ResultCode charge(String cid, String payType, double payMoney, String imei, String appId,
                             String agent, String username, String trumpetUsername, String roleId,
                             String serverId, String gameId, String productName, String productDesc,
                             String attach, String callbackUrl, double money) {
        // The same order fields as the coin charge, but with no conversion: payMoney and money go
        // as given, in yuan.
        return orderResult(post("pay/balance", order(payType, username, trumpetUsername, roleId, serverId,
                productName, productDesc, imei, cid, "amount", payMoney, "money", money, "appId", appId,
                "agent", agent, "attach", attach, "callbackUrl", callbackUrl)));
    }

    /** Settles an order its deduction (cid) pays in full, on vouchers ("djq") or stars ("starcoin"). */
    public ResultCode voucherPay(String productName, String payType, String cid, String imei, String gameId,
                                 String agent, String username, String trumpetUsername, String roleId,
                                 String serverId, String appId, String productId, String productDesc, String remark,
                                 String callbackUrl, double money) {
        // No amount key is sent here, only productId and money next to the shared order fields.
        return orderResult(post("pay/zero-balance", order(payType, username, trumpetUsername, roleId, serverId,
                productName, productDesc, imei, cid, "productId", productId, "money", money, "appId", appId,
                "agent", agent, "attach", remark, "callbackUrl", callbackUrl)));
    }

    /** Settles a deducted order on platform coins: amount = yuan left to pay, money = game amount. */
    public ResultCode platformCoinPay(String payType, String cid, double amount, double money, String imei,
                                      String gameId, String agent, String username, String trumpetUsername,
                                      String roleId, String serverId, String appId, String productId,
                                      String productDesc, String remark, String callbackUrl, String productName) {
        // amount and money go as given, with no coin-to-yuan conversion, unlike the coin charge.
        return orderResult(post("pay/zero-ptb", order(payType, username, trumpetUsername, roleId, serverId,
                productName, productDesc, imei, cid, "productId", productId, "amount", amount, "money", money,
                "appId", appId, "agent", agent, "attach", remark, "callbackUrl", callbackUrl)));
    }

    /** A deducted Alipay order (the typed one): code 11 = settled. */
    public ResultCode createAlipayOrder(String payType, String cid, String productName, String username,
                                        String trumpetUsername, String roleId, String serverId, double amount,
                                        double money, String appId, String orderId, String imei, String gameId,
                                        String agent, String productId, String productDesc, String callbackUrl,
                                        String remark) {
        // The four deducted Alipay and WeChat calls all build their body with zeroOrder and differ
        // only in path.
        return orderResult(post("pay/zero-alipay", zeroOrder(payType, cid, productName, username,
                trumpetUsername, roleId, serverId, amount, money, appId, orderId, imei, agent, productId,
                productDesc, callbackUrl, remark)));
    }

    /**
     * Same body as createAlipayOrder, on the -default path.
     */
    public ResultCode createAlipayDefaultOrder(String payType, String cid, String productName, String username,
                                               String trumpetUsername, String roleId, String serverId, double amount,
                                               double money, String appId, String orderId, String imei, String gameId,
                                               String agent, String productId, String productDesc, String callbackUrl,
                                               String remark) {
        return orderResult(post("pay/zero-alipay-default", zeroOrder(payType, cid, productName, username,
                trumpetUsername, roleId, serverId, amount, money, appId, orderId, imei, agent, productId,
                productDesc, callbackUrl, remark)));
    }

    /** A deducted WeChat order (the typed one): code 11 = settled. */
    public ResultCode createWechatOrder(String payType, String cid, String productName, String username,
                                        String trumpetUsername, String roleId, String serverId, double amount,
                                        double money, String appId, String orderId, String imei, String gameId,
                                        String agent, String productId, String productDesc, String callbackUrl,
                                        String remark) {
        // Same body as the Alipay variant, on the WeChat path.
        return orderResult(post("pay/zero-wechat", zeroOrder(payType, cid, productName, username,
                trumpetUsername, roleId, serverId, amount, money, appId, orderId, imei, agent, productId,
                productDesc, callbackUrl, remark)));
    }

    /**
     * Same body again, on the WeChat -default path.
     */
    public ResultCode createWechatDefaultOrder(String payType, String cid, String productName, String username,
                                               String trumpetUsername, String roleId, String serverId, double amount,
                                               double money, String appId, String orderId, String imei, String gameId,
                                               String agent, String productId, String productDesc, String callbackUrl,
                                               String remark) {
        return orderResult(post("pay/zero-wechat-default", zeroOrder(payType, cid, productName, username,
                trumpetUsername, roleId, serverId, amount, money, appId, orderId, imei, agent, productId,
                productDesc, callbackUrl, remark)));
    }

    /**
     * Builds the body shared by the four deducted calls. orderId is the one the caller passes,
     * sent under the key orderId.
     */
    private JSONObject zeroOrder(String payType, String cid, String productName, String username,
                                 String trumpetUsername, String roleId, String serverId, double amount,
                                 double money, String appId, String orderId, String imei, String agent,
                                 String productId, String productDesc, String callbackUrl, String remark) {
        return order(payType, username, trumpetUsername, roleId, serverId, productName, productDesc, imei, cid,
                "productId", productId, "amount", amount, "money", money, "appId", appId, "orderId", orderId,
                "agent", agent, "attach", remark, "callbackUrl", callbackUrl);
    }

    /** An order paid on a web page: code 1, data = the page's address. */
    public ResultCode requestPayOrder(String productName, String productDesc, String username, String trumpetUsername,
                                      String serverId, String roleId, double price, double discount, String gameId,
                                      String payId, String imei, String appId, String agent, double costPrice,
                                      String callbackUrl, String attach, String cid, String payType) {
        // requestPayOrder and requestHaiBeiPayOrder send the same body built by webOrder; only the
        // path differs.
        return orderResult(post("pay/jz", webOrder(productName, productDesc, username, trumpetUsername, serverId,
                roleId, price, discount, payId, imei, appId, agent, costPrice, callbackUrl, attach, cid, payType)));
    }

    public ResultCode requestHaiBeiPayOrder(String productName, String productDesc, String username,
                                            String trumpetUsername, String serverId, String roleId, double price,
                                            double discount, String gameId, String payId, String imei, String appId,
                                            String agent, double costPrice, String callbackUrl, String attach,
                                            String cid, String payType) {
        return orderResult(post("pay/haibei", webOrder(productName, productDesc, username, trumpetUsername, serverId,
                roleId, price, discount, payId, imei, appId, agent, costPrice, callbackUrl, attach, cid, payType)));
    }

    /**
     * price, discount and costPrice go as JSON numbers. payId and attach go as the caller gives
     * them.
     */
    private JSONObject webOrder(String productName, String productDesc, String username, String trumpetUsername,
                                String serverId, String roleId, double price, double discount, String payId,
                                String imei, String appId, String agent, double costPrice, String callbackUrl,
                                String attach, String cid, String payType) {
        return order(payType, username, trumpetUsername, roleId, serverId, productName, productDesc, imei, cid,
                "price", price, "discount", discount, "costPrice", costPrice, "payId", payId, "appId", appId,
                "agent", agent, "attach", attach, "callbackUrl", callbackUrl);
    }

    /** Whether the last order this client created is paid: code 1 = paid, 0 = not yet. */
    public ResultCode queryConfirmStatus() {
        // lastOrderNo is null until some reply carries orderNo. JSONObject.put with a null value
        // removes the key, so the request then goes without orderNo.
        return resultCode(post("pay/status", json("orderNo", lastOrderNo)));
    }

    /** The fields every order carries, then the call's own keys and values; the game is the service's gameId. */
    private JSONObject order(String payType, String username, String trumpetUsername, String roleId,
                             String serverId, String productName, String productDesc, String imei, String cid,
                             Object... keysAndValues) {
        // The call's own keys go in first and the shared fields after them. A shared key that also
        // appears in keysAndValues is overwritten here.
        JSONObject body = json(keysAndValues);
        put(body, "payType", payType);
        put(body, "username", username);
        put(body, "trumpet", trumpetUsername);
        put(body, "roleId", roleId);
        put(body, "serverId", serverId);
        put(body, "productName", productName);
        put(body, "productDesc", productDesc);
        put(body, "imei", imei);
        // Any null value among these leaves its key out of the body, since JSONObject.put with
        // null removes the mapping.
        put(body, "cid", cid);
        // gameId always comes from the service, whatever gameId the public call was given.
        put(body, "gameId", ValnonorSDKAppService.gameId);
        return body;
    }

    private ResultCode orderResult(JSONObject reply) {
        // Recorded before mapping, so every order reply that carries orderNo updates lastOrderNo
        // whatever its code.
        keepOrderNo(reply);
        return resultCode(reply);
    }

    private void keepOrderNo(JSONObject reply) {
        // has() is checked first, so a reply without orderNo keeps the previous number instead of
        // clearing it.
        if (reply != null && reply.has("orderNo")) {
            lastOrderNo = reply.optString("orderNo");
        }
    }

    // ---------------------------------------------------------------- coupons

    /** The game's coupons the user can claim. */
    public CouponResult getCoupons() {
        // Null both when the server is unreachable and when c is not an object.
        JSONObject reply = post("coupon/list", json("gameId", ValnonorSDKAppService.gameId));
        JSONObject c = reply == null ? null : reply.optJSONObject("c");
        if (c == null) {
            return null;
        }
        CouponResult result = new CouponResult();
        result.c = new CouponResult.CBean();
        JSONArray rows = c.optJSONArray("data");
        if (rows != null) {
            result.c.data = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                CouponResult.CBean.DataBean bean = new CouponResult.CBean.DataBean();
                // Every coupon field is kept as text, the amounts included. Missing fields are
                // null.
                bean.cid = text(row, "cid");
                bean.coupon_money = text(row, "coupon_money");
                bean.pay_money = text(row, "pay_money");
                bean.start_time = text(row, "start_time");
                bean.end_time = text(row, "end_time");
                result.c.data.add(bean);
            }
        }
        return result;
    }

    public ABCResult receiveCoupon(String cid) {
        // The game comes from the service; cid picks the coupon.
        return abcResult(post("coupon/receive", json("gameId", ValnonorSDKAppService.gameId, "cid", cid)));
    }

    public ABCResult receiveAllCoupons() {
        return abcResult(post("coupon/receive-all", json("gameId", ValnonorSDKAppService.gameId)));
    }

    /** The user's coupons, type "1" = usable, "0" = used or expired. */
    public MyCouponResult getMyCoupons(String page, String type) {
        JSONObject reply = post("coupon/mine", json("page", page, "type", type));
        if (reply == null) {
            return null;
        }
        MyCouponResult result = new MyCouponResult();
        // optInt gives 0 for a missing count, so a reply without page counts reads as now_page 0
        // of total_page 0.
        result.now_page = reply.optInt("now_page");
        result.total_page = reply.optInt("total_page");
        JSONArray rows = reply.optJSONArray("lists");
        if (rows != null) {
            result.lists = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                MyCouponResult.ListsBean bean = new MyCouponResult.ListsBean();
                bean.coupon_money = text(row, "coupon_money");
                bean.pay_money = text(row, "pay_money");
                bean.coupon_name = text(row, "coupon_name");
                bean.gamename = text(row, "gamename");
                bean.end_time = text(row, "end_time");
                result.lists.add(bean);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- records, messages, comments

    /** Voucher records: recordType "0" = income, "1" = spending; filterType "1".."3" = the kind. */
    public DjqRecordResult getDjqRecords(String page, String filterType, String recordType) {
        // filterType goes under the key filter and recordType under type, both as text.
        return recordResult(post("voucher/records", json("page", page, "filter", filterType, "type", recordType)));
    }

    /** Star records: recordType "0" = income (filterType "1".."3" = the kind), "1" = spending. */
    public DjqRecordResult getStarRecords(String page, String filterType, String recordType) {
        return recordResult(post("star/records", json("page", page, "filter", filterType, "type", recordType)));
    }

    public SystemMessageResult getSystemMessages(int page) {
        // page goes as a JSON number here, while the other list calls send it as text.
        JSONObject reply = post("message/list", json("page", page));
        // Here c is the message array itself, not an object wrapping lists, and there are no page
        // counts.
        JSONArray rows = reply == null ? null : reply.optJSONArray("c");
        if (rows == null) {
            return null;
        }
        SystemMessageResult result = new SystemMessageResult();
        result.c = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            SystemMessageResult.CBean bean = new SystemMessageResult.CBean();
            bean.id = row.optInt("id");
            bean.title = text(row, "title");
            bean.content = text(row, "content");
            bean.addtime = text(row, "addtime");
            // status defaults to "0" when missing, unlike the text fields, which default to null.
            bean.status = row.optString("status", "0");
            bean.url = text(row, "url");
            result.c.add(bean);
        }
        return result;
    }

    /** Marks a system message read. */
    public ABCResult readMessage(String id) {
        return abcResult(post("message/read", json("id", id)));
    }

    /** The replies to comment id. */
    public CommentResult getComments(String id, String page) {
        JSONObject reply = post("comment/list", json("id", id, "page", page));
        JSONObject c = reply == null ? null : reply.optJSONObject("c");
        if (c == null) {
            return null;
        }
        CommentResult result = new CommentResult();
        result.c = new CommentResult.CBean();
        // Missing page counts read as 0, the same as in the other paged lists.
        result.c.now_page = c.optInt("now_page");
        result.c.total_page = c.optInt("total_page");
        JSONArray rows = c.optJSONArray("lists");
        if (rows != null) {
            result.c.lists = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                CommentResult.CBean.ListsBean bean = new CommentResult.CBean.ListsBean();
                bean.id = row.optInt("id");
                bean.avatar = text(row, "avatar");
                bean.full_name = text(row, "full_name");
                bean.createtime = text(row, "createtime");
                bean.content = text(row, "content");
                // isgood, good and level read as 0 when missing or not numbers.
                bean.isgood = row.optInt("isgood");
                bean.good = row.optInt("good");
                bean.level = row.optInt("level");
                bean.goldcoin = text(row, "goldcoin");
                bean.vippic = text(row, "vippic");
                // paypic stays null unless the row has an object under paypic.
                JSONObject paypic = row.optJSONObject("paypic");
                if (paypic != null) {
                    bean.paypic = new CommentResult.CBean.ListsBean.PaypicBean();
                    bean.paypic.pic = text(paypic, "pic");
                }
                result.c.lists.add(bean);
            }
        }
        return result;
    }

    /** A reply to comment parentId. */
    public ABCResult postComment(String content, String parentId) {
        // parentId is sent under the key parent.
        return abcResult(post("comment/post", json("content", content, "parent", parentId)));
    }

    /** Likes a comment, once per user. */
    public ABCResult praiseComment(String id) {
        return abcResult(post("comment/praise", json("id", id)));
    }

    /** The games open for reservation. */
    public YuYueResult getYuYueList(String page) {
        JSONObject reply = post("yuyue/list", json("page", page));
        if (reply == null) {
            return null;
        }
        YuYueResult result = new YuYueResult();
        // A reply missing its page counts reads 0 and 0. The booking list's load task compares
        // these two, so equal zeros count as the last page.
        result.now_page = reply.optInt("now_page");
        result.total_page = reply.optInt("total_page");
        JSONArray rows = reply.optJSONArray("lists");
        if (rows != null) {
            result.lists = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                YuYueResult.ListsBean bean = new YuYueResult.ListsBean();
                bean.id = row.optInt("id");
                bean.booking = text(row, "booking");
                bean.pic1 = text(row, "pic1");
                bean.gamename = text(row, "gamename");
                bean.typeword = text(row, "typeword");
                // box_discount defaults to an empty string, not null.
                bean.box_discount = row.optString("box_discount", "");
                JSONArray fuli = row.optJSONArray("fuli");
                // fuli is appended to the list the bean already holds. A missing array leaves that
                // list as the bean made it.
                for (int j = 0; fuli != null && j < fuli.length(); j++) {
                    bean.fuli.add(fuli.optString(j));
                }
                result.lists.add(bean);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- wire

    /** POSTs body (plus the session token) to serverUrl + path; the JSON reply, or null. */
    private JSONObject post(String path, JSONObject body) {
        // Declared outside the try so that finally can disconnect it whether the request succeeded
        // or threw.
        HttpURLConnection connection = null;
        try {
            // Read on every call, so a token saved by a newer login is used at once. With no token
            // stored, the key is left out.
            String token = context.getSharedPreferences("tr_quick", Context.MODE_PRIVATE).getString("tk", "");
            if (!token.equals("")) {
                // This also changes the caller's body object, since it is the same instance.
                body.put("token", token);
            }
            // Encoded as UTF-8 to match the charset named in the Content-Type header.
            byte[] request = body.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(AppConfig.serverUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // Needed before getOutputStream, which otherwise refuses to give a stream for the
            // body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            // getInputStream throws IOException for HTTP error statuses of 400 and above. Those
            // replies land in the catch and give null, like a lost connection.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop. The 4096-byte buffer
            // only limits each chunk, not the size of the reply.
            while ((n = in.read(buffer)) > 0) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // A reply that is not a JSON object, such as an array or an HTML page, throws
            // JSONException and also gives null.
            return new JSONObject(new String(reply.toByteArray(), "UTF-8"));
        } catch (IOException | JSONException e) {
            // Failures are logged with the path and swallowed, so callers only ever see null.
            Logger.msg(path + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A body the caller built as text. */
    private static JSONObject body(String json) {
        // Bad text does not stop the call: the request still goes out, as an empty body plus the
        // token.
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger.msg("bad request body: " + json);
            return new JSONObject();
        }
    }

    /** A body of the keys and values, in turn. */
    private static JSONObject json(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        // Pairs are read in steps of two, so the array needs an even length and String keys. For
        // example ("page", "2", "type", "1") puts page=2 and type=1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(body, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    /**
     * put throws JSONException for a null key or a NaN or infinite double. The key is then skipped
     * and the request goes without it.
     */
    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A value as text; null when missing or null. */
    private static String text(JSONObject o, String key) {
        // isNull is true for both a missing key and a JSON null, so both give null here, and a
        // null object does too.
        return o == null || o.isNull(key) ? null : o.optString(key);
    }

    /** {code, msg, data, login fields}; an unreachable server gives code -1 and net_error. */
    private ResultCode resultCode(JSONObject reply) {
        ResultCode result = new ResultCode();
        // datas is always set, so callers can read datas.code without a null check.
        result.datas = new TrumpetResult();
        if (reply == null) {
            result.code = -1;
            // The net_error text is looked up by name through MResource in the application
            // context.
            result.msg = context.getString(MResource.getIdByName(context, "string", "net_error"));
            result.data = result.msg;
            result.datas.code = "-1";
            result.datas.msg = result.msg;
            return result;
        }
        // A reply without a numeric code is treated as -1, the same as an unreachable server.
        result.code = reply.optInt("code", -1);
        result.msg = text(reply, "msg");
        Object data = reply.opt("data");
        // data may be a string, number, object or array, and each becomes text, an object as its
        // JSON. For example data 25 gives "25". A missing data or a JSON null stays null.
        result.data = data == null || data == JSONObject.NULL ? null : data.toString();
        // datas.code keeps the raw code as text and is null when missing, while code falls back to
        // -1.
        result.datas.code = text(reply, "code");
        result.datas.msg = result.msg;
        // headimage defaults to an empty string rather than null.
        result.datas.headimage = reply.optString("headimage", "");
        // The login fields are read from every reply. Replies that don't carry them leave them
        // null.
        result.username = text(reply, "username");
        result.password = text(reply, "password");
        result.tk = text(reply, "tk");
        result.severid = text(reply, "severid");
        result.rz = text(reply, "rz");
        result.nrz = text(reply, "nrz");
        result.frz = text(reply, "frz");
        result.lmit = text(reply, "lmit");
        return result;
    }

    /** A sub-account reply: the header in datas, the accounts (data) in mdatas. */
    private ResultCode trumpetResult(JSONObject reply) {
        ResultCode result = resultCode(reply);
        // rows is null when the server is unreachable or data is not an array. The loop condition
        // then ends the loop at once, leaving mdatas empty.
        JSONArray rows = reply == null ? null : reply.optJSONArray("data");
        result.mdatas = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            TrumpetResult.DataBean bean = new TrumpetResult.DataBean();
            bean.username = text(row, "username");
            bean.nickname = text(row, "nickname");
            // lasttime is read as a number, 0 when missing, while login_time stays text.
            bean.lasttime = row.optInt("lasttime");
            bean.login_time = text(row, "login_time");
            bean.sign = text(row, "sign");
            result.mdatas.add(bean);
        }
        return result;
    }

    /** {a, b}; an unreachable server gives a "-1" and net_error. */
    private ABCResult abcResult(JSONObject reply) {
        ABCResult result = new ABCResult();
        if (reply == null) {
            result.a = "-1";
            result.b = context.getString(MResource.getIdByName(context, "string", "net_error"));
            return result;
        }
        // A missing a becomes an empty string, not "-1", and a missing b becomes null.
        result.a = reply.optString("a", "");
        result.b = text(reply, "b");
        return result;
    }

    /** {a, b, c: {now_page, total_page, lists}}; null when unreachable. */
    private static DjqRecordResult recordResult(JSONObject reply) {
        // Static, because failure gives null here rather than the net_error text, so no context is
        // needed.
        JSONObject c = reply == null ? null : reply.optJSONObject("c");
        if (c == null) {
            return null;
        }
        DjqRecordResult result = new DjqRecordResult();
        result.c = new DjqRecordResult.CBean();
        result.c.now_page = c.optInt("now_page");
        result.c.total_page = c.optInt("total_page");
        JSONArray rows = c.optJSONArray("lists");
        if (rows != null) {
            // Filled locally and set at the end, so c.lists stays null when the reply has no lists
            // array.
            List<DjqRecordResult.CBean.ListsBean> lists = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                DjqRecordResult.CBean.ListsBean bean = new DjqRecordResult.CBean.ListsBean();
                bean.time = text(row, "time");
                bean.money = text(row, "money");
                bean.remark = text(row, "remark");
                lists.add(bean);
            }
            result.c.lists = lists;
        }
        return result;
    }
}
