/*
 * A stand-in for the game platform's server, for the SDK's tests and the example. The real server
 * can't be had, so this small HTTP server (JDK com.sun.net.httpserver, bound to 127.0.0.1) answers
 * every call com.valnonor.sdk.util.ApiClient makes, in the wire format ApiClient reads: a POST of a
 * JSON object to a path, answered by a JSON object. Its state lives in memory and does the real
 * work: accounts and passwords, login tokens, SMS codes, real-name checks, notices and their read
 * marks, sub-accounts, platform coin / voucher / star balances and their records, orders, coupons,
 * system messages, comments and reservable games. What it answers follows from what was sent and
 * what it holds.
 *
 * It starts empty. Accounts come from the quick registration (POST /user/new-name hands out a free
 * name; the first login with that name sets its password and registers it, bound to the device id
 * sent) or from addAccount. Everything an operator would enter on the platform's back end (coupons,
 * notices, messages, comments and their rewards, games, the VIP table, back-end credits, account
 * pictures, the games that don't ask for the real name) is added through the public seeding methods
 * below. An SMS is "sent" by keeping the code (smsCode(phone)) and printing it. An
 * Alipay / WeChat order stays unpaid until confirmPayment(orderNo) confirms it.
 *
 * Money: 1 yuan = 10 platform coins (whole numbers); vouchers and stars are counted in yuan.
 *
 * Start alone: java -cp <test classpath> com.valnonor.stubs.PlatformServer [port] (default 8787).
 * In a test: PlatformServer server = PlatformServer.start(0); AppConfig.serverUrl = server.url();
 */
package com.valnonor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PlatformServer {

    private static final int PAGE_SIZE = 10;
    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final String PHONE_PATTERN = "^1\\d{10}$";

    /** Reply shapes of the calls: {code, msg, data}, {a, b, c} or {z, b, c}. */
    private enum Style { CODE, ABC, ZBC }

    private interface Handler {
        Object handle(JSONObject body) throws JSONException;
    }

    private static final class Route {
        final Style style;
        final Handler handler;

        Route(Style style, Handler handler) {
            this.style = style;
            this.handler = handler;
        }
    }

    /** A refused call: its code and the message the client shows. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Account {
        String username;
        String password;
        String phone = "";
        /** Registered by the quick registration, on this device id. */
        boolean quick;
        String device = "";
        /** 0 = not verified, 1 = verified adult, 2 = verified minor. */
        int nrz;
        /** Frozen on the back end: logins report frz 1 and the SDK stops. */
        boolean frozen;
        int coins;
        double vouchers;
        double stars;
        /** Set by a checked code sent to the bound phone; lets bindPhone replace that phone. */
        boolean phoneChangeAllowed;
        /** Pictures set on the back end: the avatar, the title picture (vippic) and the paid VIP one (paypic). */
        String avatar = "";
        String vipPic = "";
        String payPic = "";
        final Map<String, List<Trumpet>> trumpets = new HashMap<>();
        final Map<String, String> lastTrumpet = new HashMap<>();
        /** Held coupons: cid -> used. */
        final Map<String, Boolean> coupons = new LinkedHashMap<>();
        final Set<Integer> readNotices = new HashSet<>();
        final Set<Integer> readMessages = new HashSet<>();
        final List<Record> records = new ArrayList<>();
    }

    private static final class Trumpet {
        String username;
        String nickname;
        long loginTime;
        String roleId = "";
        String serverId = "";
    }

    private static final class Record {
        String kind;   // "ptb", "djq" or "star"
        String type;   // "0" = income, "1" = spending
        String source; // filter option "1".."3"
        String time;
        String money;
        String remark;
    }

    private static final class Order {
        String orderNo;
        String username;
        String trumpet;
        String gameId;
        String channel;
        String product;
        String roleId;
        String serverId;
        /** What is paid, in yuan (or coins for the platform coin channel). */
        double amount;
        /** The game amount the order buys. */
        double money;
        /** Coins a top-up order credits; 0 for a purchase. */
        int coins;
        String couponCid = "";
        boolean paid;
    }

    private static final class Notice {
        int id;
        String gameId;
        String content;
    }

    private static final class Coupon {
        String cid;
        String gameId;
        String gameName;
        String name;
        double money;
        double payMoney;
        String start;
        String end;
        boolean realNameReward;
    }

    private static final class Message {
        int id;
        String title;
        String content;
        String url;
        String addtime;
    }

    private static final class Comment {
        int id;
        int parent;
        String username;
        String content;
        String time;
        /** A reward given on the back end: level 1 or 2 and its platform coins (0: none). */
        int level;
        int coins;
        final Set<String> likes = new HashSet<>();
    }

    private static final class Game {
        int id;
        String name;
        String pic;
        String typeword;
        String discount;
        List<String> fuli;
        final Set<String> bookedBy = new HashSet<>();
    }

    private static final class SmsCode {
        String code;
        long expires;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Codes by phone + "/" + purpose. */
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final List<Game> games = new ArrayList<>();
    /** Names handed out by the quick registration, not registered yet. */
    private final Set<String> freeNames = new HashSet<>();
    /** Games (gameId) that don't ask for the real name at login (rz "0"); every other game asks. */
    private final Set<String> noRealNameGames = new HashSet<>();
    /** VIP table rows: level name -> charge it takes (yuan). */
    private final Map<String, Double> vipLevels = new LinkedHashMap<>();
    private int serial = 1000;
    private String lastOrderNo;

    private PlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        registerRoutes();
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static PlatformServer start(int port) {
        try {
            return new PlatformServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    /** Base address, ending in "/", to put in AppConfig.serverUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        PlatformServer s = start(port);
        System.out.println("Platform stand-in listening on " + s.url());
    }

    // ---------------------------------------------------------------- seeding (the back end)

    /** Registers an account as the platform's registration page would. */
    public synchronized void addAccount(String username, String password) {
        if (accounts.containsKey(username)) {
            throw new IllegalArgumentException("account exists: " + username);
        }
        Account a = new Account();
        a.username = username;
        a.password = password;
        accounts.put(username, a);
    }

    /** Sets the account's avatar, title picture (vippic) and paid VIP picture (paypic): addresses, "" for none. */
    public synchronized void setPictures(String username, String avatar, String vipPic, String payPic) {
        Account a = account(username);
        a.avatar = avatar;
        a.vipPic = vipPic;
        a.payPic = payPic;
    }

    /** Whether gameId asks its players for their real name at login; every game does until told not to. */
    public synchronized void setRealNameAsked(String gameId, boolean asked) {
        if (asked) {
            noRealNameGames.remove(gameId);
        } else {
            noRealNameGames.add(gameId);
        }
    }

    /** Freezes an account on the back end (anti-addiction stop, frz 1). */
    public synchronized void freeze(String username) {
        account(username).frozen = true;
    }

    /** A back-end credit of platform coins (a ptb income record). */
    public synchronized void creditCoins(String username, int coins) {
        Account a = account(username);
        a.coins += coins;
        record(a, "ptb", "0", "1", String.valueOf(coins), "后台充值");
    }

    /** A back-end voucher top-up (voucher income record, filter option "1"). */
    public synchronized void creditVouchers(String username, double amount) {
        Account a = account(username);
        a.vouchers += amount;
        record(a, "djq", "0", "1", money(amount), "后台代充");
    }

    /** A star reward (star income record, filter option "1"). */
    public synchronized void creditStars(String username, double amount) {
        Account a = account(username);
        a.stars += amount;
        record(a, "star", "0", "1", money(amount), "平台奖励");
    }

    public synchronized int coins(String username) {
        return account(username).coins;
    }

    public synchronized double vouchers(String username) {
        return account(username).vouchers;
    }

    public synchronized double stars(String username) {
        return account(username).stars;
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The number of the newest order, or null. */
    public synchronized String lastOrderNo() {
        return lastOrderNo;
    }

    public synchronized boolean isPaid(String orderNo) {
        Order o = orders.get(orderNo);
        return o != null && o.paid;
    }

    /**
     * The pay channel's notice that an Alipay / WeChat order was paid. A top-up credits its coins;
     * a purchase uses its coupon. Returns false for an unknown or already paid order.
     */
    public synchronized boolean confirmPayment(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) {
            return false;
        }
        Account a = accounts.get(o.username);
        settle(a, o);
        if (o.coins > 0) {
            a.coins += o.coins;
            record(a, "ptb", "0", "1", String.valueOf(o.coins),
                    ("wx".equals(o.channel) ? "微信充值" : "支付宝充值") + money(o.amount) + "元");
        }
        return true;
    }

    /** A notice shown at login in gameId; returns its id. */
    public synchronized int addNotice(String gameId, String content) {
        Notice n = new Notice();
        n.id = ++serial;
        n.gameId = gameId;
        n.content = content;
        notices.add(n);
        return n.id;
    }

    /**
     * A coupon of gameId: money off orders of at least payMoney yuan, valid from start to end
     * ("yyyy-MM-dd"). A real-name reward is given on a passed real-name check instead of being
     * claimable. Returns its cid.
     */
    public synchronized String addCoupon(String gameId, String gameName, String name, double money,
                                         double payMoney, String start, String end, boolean realNameReward) {
        Coupon c = new Coupon();
        c.cid = String.valueOf(++serial);
        c.gameId = gameId;
        c.gameName = gameName;
        c.name = name;
        c.money = money;
        c.payMoney = payMoney;
        c.start = start;
        c.end = end;
        c.realNameReward = realNameReward;
        coupons.put(c.cid, c);
        return c.cid;
    }

    /** A system message to every user; returns its id. */
    public synchronized int addSystemMessage(String title, String content, String url) {
        Message m = new Message();
        m.id = ++serial;
        m.title = title;
        m.content = content;
        m.url = url;
        m.addtime = now();
        messages.add(m);
        return m.id;
    }

    /** A top-level comment by username; returns its id (CommentActivity's "id" extra). */
    public synchronized int addComment(String username, String content) {
        Comment c = new Comment();
        c.id = ++serial;
        c.username = account(username).username;
        c.content = content;
        c.time = now();
        comments.put(c.id, c);
        return c.id;
    }

    /** Rewards a comment: level 1 or 2 and the platform coins it is given. */
    public synchronized void rewardComment(int id, int level, int coins) {
        Comment c = comments.get(id);
        c.level = level;
        c.coins = coins;
    }

    /** A game open for reservation, with its picture's address; returns its id. */
    public synchronized int addReservableGame(String name, String pic, String typeword, String boxDiscount,
                                              String... fuli) {
        Game g = new Game();
        g.id = ++serial;
        g.name = name;
        g.pic = pic;
        g.typeword = typeword;
        g.discount = boxDiscount;
        g.fuli = Arrays.asList(fuli);
        games.add(g);
        return g.id;
    }

    /** A row of the VIP table: a level and the total charge (yuan) it takes. */
    public synchronized void addVipLevel(String name, double charge) {
        vipLevels.put(name, charge);
    }

    /** A reservation made in the game box. */
    public synchronized void reserve(String username, int gameId) {
        for (Game g : games) {
            if (g.id == gameId) {
                g.bookedBy.add(username);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/pay/h5")) {
                reply(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", payPage(ex.getRequestURI().getQuery()));
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                reply(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "no such call: " + path);
                return;
            }
            String text = read(ex.getRequestBody());
            Object answer;
            synchronized (this) {
                try {
                    JSONObject body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                    answer = route.handler.handle(body);
                } catch (Refused r) {
                    answer = refusal(route.style, r.code, r.getMessage());
                } catch (JSONException e) {
                    answer = refusal(route.style, -1, "参数错误");
                }
            }
            reply(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", answer.toString());
        } finally {
            ex.close();
        }
    }

    private static JSONObject refusal(Style style, int code, String msg) {
        JSONObject o = new JSONObject();
        try {
            if (style == Style.ABC) {
                o.put("a", String.valueOf(code));
                o.put("b", msg);
            } else if (style == Style.ZBC) {
                o.put("z", code);
                o.put("b", msg);
            } else {
                o.put("code", code);
                o.put("msg", msg);
                o.put("data", msg);
            }
        } catch (JSONException ignored) {
        }
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void registerRoutes() {
        // login, real name, notice, sub-accounts
        routes.put("/user/login", new Route(Style.CODE, this::login));
        routes.put("/user/new-name", new Route(Style.CODE, this::newName));
        routes.put("/user/vip", new Route(Style.ABC, this::vipTable));
        routes.put("/user/realname", new Route(Style.CODE, this::verifyRealName));
        routes.put("/notice/get", new Route(Style.CODE, this::getNotice));
        routes.put("/notice/read", new Route(Style.CODE, this::readNotice));
        routes.put("/trumpet/list", new Route(Style.CODE, this::trumpetAccounts));
        routes.put("/trumpet/add", new Route(Style.CODE, this::addTrumpet));
        routes.put("/trumpet/login", new Route(Style.ABC, this::trumpetLogin));
        routes.put("/trumpet/roles", new Route(Style.ABC, this::trumpetRoles));
        routes.put("/trumpet/rename", new Route(Style.ABC, this::renameTrumpet));
        routes.put("/coupon/realname", new Route(Style.ABC, this::realNameCoupon));
        // phone and password
        routes.put("/sms/identify", new Route(Style.CODE, this::sendIdentifyCode));
        routes.put("/user/bind-visitor", new Route(Style.CODE, this::bindVisitor));
        routes.put("/sms/send", new Route(Style.ABC, this::sendSmsCode));
        routes.put("/user/bind-phone", new Route(Style.ABC, this::bindPhone));
        routes.put("/user/check-phone", new Route(Style.ABC, this::checkBoundPhone));
        routes.put("/user/reset-password", new Route(Style.ABC, this::resetPassword));
        // balances, top-ups and payments
        routes.put("/ptb/balance", new Route(Style.CODE, this::coinBalance));
        routes.put("/ptb/order", new Route(Style.ZBC, this::topUpOrder));
        routes.put("/ptb/records", new Route(Style.ABC, b -> records(b, "ptb", b.optString("type"), null)));
        routes.put("/voucher/balance", new Route(Style.CODE, this::voucherBalance));
        routes.put("/pay/deductions", new Route(Style.CODE, this::deductions));
        routes.put("/pay/alipay", new Route(Style.CODE, this::alipayOrder));
        routes.put("/pay/ptb", new Route(Style.CODE, this::payWithCoins));
        routes.put("/pay/zero-ptb", new Route(Style.CODE, this::payWithCoins));
        routes.put("/pay/balance", new Route(Style.CODE, this::payWithBalance));
        routes.put("/pay/zero-balance", new Route(Style.CODE, this::payWithBalance));
        routes.put("/pay/zero-alipay", new Route(Style.CODE, this::zeroOrder));
        routes.put("/pay/zero-alipay-default", new Route(Style.CODE, this::zeroOrder));
        routes.put("/pay/zero-wechat", new Route(Style.CODE, this::zeroOrder));
        routes.put("/pay/zero-wechat-default", new Route(Style.CODE, this::zeroOrder));
        routes.put("/pay/jz", new Route(Style.CODE, this::h5Order));
        routes.put("/pay/haibei", new Route(Style.CODE, this::h5Order));
        routes.put("/pay/status", new Route(Style.CODE, this::orderStatus));
        // lists
        routes.put("/coupon/list", new Route(Style.ABC, this::claimableCoupons));
        routes.put("/coupon/receive", new Route(Style.ABC, this::receiveCoupon));
        routes.put("/coupon/receive-all", new Route(Style.ABC, this::receiveAllCoupons));
        routes.put("/coupon/mine", new Route(Style.CODE, this::myCoupons));
        routes.put("/voucher/records", new Route(Style.ABC,
                b -> records(b, "djq", b.optString("type"), b.optString("filter"))));
        routes.put("/star/records", new Route(Style.ABC, b -> records(b, "star", b.optString("type"),
                "0".equals(b.optString("type")) ? b.optString("filter") : null)));
        routes.put("/message/list", new Route(Style.ABC, this::messageList));
        routes.put("/message/read", new Route(Style.ABC, this::readMessage));
        routes.put("/comment/list", new Route(Style.ABC, this::commentList));
        routes.put("/comment/post", new Route(Style.ABC, this::postComment));
        routes.put("/comment/praise", new Route(Style.ABC, this::praiseComment));
        routes.put("/yuyue/list", new Route(Style.CODE, this::reservableGames));
    }

    // ---------------------------------------------------------------- login and account

    /**
     * Body z (username), p (password) or tk (token), c, f, e, imei. A name handed out by the quick
     * registration is registered by its first login, with the password sent. rz "1": the game (f)
     * asks for the real name.
     */
    private Object login(JSONObject b) throws JSONException {
        String username = b.optString("z");
        String password = b.optString("p");
        Account a = accounts.get(username);
        String msg = "登录成功";
        if (a == null && freeNames.contains(username)) {
            if (password.length() < 6 || password.length() > 16) {
                throw new Refused(-1, "密码长度为6-16位");
            }
            freeNames.remove(username);
            a = new Account();
            a.username = username;
            a.password = password;
            a.quick = true;
            a.device = b.optString("imei");
            accounts.put(username, a);
            msg = "注册成功";
        } else if (a == null) {
            throw new Refused(-2, "账号不存在");
        } else {
            String token = b.optString("tk");
            boolean byToken = !token.isEmpty() && username.equals(tokens.get(token));
            if (!byToken && !a.password.equals(password)) {
                throw new Refused(-1, password.isEmpty() ? "登录已过期，请重新输入密码" : "密码错误");
            }
        }
        String token = randomText(32);
        tokens.put(token, a.username);
        JSONObject r = ok(msg);
        r.put("username", a.username);
        r.put("password", a.password);
        r.put("tk", token);
        r.put("severid", "1");
        r.put("rz", noRealNameGames.contains(b.optString("f")) ? "0" : "1");
        putRealName(r, a);
        return r;
    }

    /** nrz = real-name state, frz 1 = frozen, lmit = hours a day a minor may play (0 = no limit). */
    private void putRealName(JSONObject r, Account a) throws JSONException {
        r.put("nrz", String.valueOf(a.nrz));
        r.put("frz", a.frozen ? "1" : "0");
        r.put("lmit", a.nrz == 2 ? "1.0" : "0");
    }

    /** Quick registration: a free account name, registered by its first login. */
    private Object newName(JSONObject b) throws JSONException {
        String name;
        do {
            name = "vn" + (10000000 + random.nextInt(90000000));
        } while (accounts.containsKey(name) || freeNames.contains(name));
        freeNames.add(name);
        JSONObject r = ok("");
        r.put("username", name);
        return r;
    }

    /** Body i (username), r (real name), id (ID card number), g (gameId). */
    private Object verifyRealName(JSONObject b) throws JSONException {
        Account a = auth(b);
        if (a.nrz != 0) {
            throw new Refused(-1, "您已完成实名认证");
        }
        String name = b.optString("r").trim();
        String id = b.optString("id").trim().toUpperCase(Locale.ROOT);
        if (name.length() < 2 || name.length() > 15) {
            throw new Refused(-1, "请输入正确的姓名");
        }
        int age = ageOf(id);
        if (age < 0) {
            throw new Refused(-1, "身份证号码不正确");
        }
        a.nrz = age >= 18 ? 1 : 2;
        for (Coupon c : coupons.values()) {
            if (c.realNameReward && c.gameId.equals(b.optString("g")) && !a.coupons.containsKey(c.cid)) {
                a.coupons.put(c.cid, false);
            }
        }
        JSONObject r = ok("实名认证成功");
        putRealName(r, a);
        return r;
    }

    /** Age of the holder of an 18-character ID number, or -1 when the number is not valid. */
    private static int ageOf(String id) {
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return -1;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return -1;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        f.setLenient(false);
        try {
            Date birth = f.parse(id.substring(6, 14));
            int today = Integer.parseInt(f.format(new Date()));
            int born = Integer.parseInt(f.format(birth));
            if (born > today) {
                return -1;
            }
            return (today - born) / 10000;
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    /** Body c (gameId), b (agent), z (username), sid: the game's newest notice. */
    private Object getNotice(JSONObject b) throws JSONException {
        Account a = auth(b);
        Notice latest = null;
        for (Notice n : notices) {
            if (n.gameId.equals(b.optString("c"))) {
                latest = n;
            }
        }
        JSONObject data = new JSONObject();
        data.put("id", latest == null ? 0 : latest.id);
        data.put("content", latest == null ? JSONObject.NULL : latest.content);
        data.put("status", latest != null && !a.readNotices.contains(latest.id) ? 1 : 0);
        JSONObject r = ok("");
        r.put("data", data.toString());
        return r;
    }

    /** Body c, b, z, tt (notice id): marks the notice read. */
    private Object readNotice(JSONObject b) throws JSONException {
        Account a = auth(b);
        int id = b.optInt("tt", -1);
        for (Notice n : notices) {
            if (n.id == id) {
                a.readNotices.add(id);
                return ok("");
            }
        }
        throw new Refused(-1, "公告不存在");
    }

    // ---------------------------------------------------------------- sub-accounts

    /** The account's sub-accounts in a game; the first listing opens one. */
    private List<Trumpet> trumpetsOf(Account a, String gameId) {
        List<Trumpet> list = a.trumpets.get(gameId);
        if (list == null) {
            list = new ArrayList<>();
            a.trumpets.put(gameId, list);
            newTrumpet(a, gameId, "小号1");
        }
        return list;
    }

    private Trumpet newTrumpet(Account a, String gameId, String nickname) {
        Trumpet t = new Trumpet();
        t.username = a.username + "_" + (++serial);
        t.nickname = nickname;
        t.loginTime = System.currentTimeMillis();
        a.trumpets.get(gameId).add(t);
        return t;
    }

    /** Body z, c (appId), e (agent), f (gameId): {code "1", msg, headimage, data [...]}. */
    private Object trumpetAccounts(JSONObject b) throws JSONException {
        Account a = auth(b);
        return trumpetReply(a, b.optString("f"), b.optString("c"), "");
    }

    /** Body z, c, e, f, x (nickname): adds a sub-account, answers the whole list. */
    private Object addTrumpet(JSONObject b) throws JSONException {
        Account a = auth(b);
        String gameId = b.optString("f");
        String nickname = b.optString("x").trim();
        if (nickname.isEmpty() || nickname.length() > 7) {
            throw new Refused(-1, "昵称长度为1-7位");
        }
        List<Trumpet> list = trumpetsOf(a, gameId);
        for (Trumpet t : list) {
            if (t.nickname.equals(nickname)) {
                throw new Refused(-1, "小号名称已存在");
            }
        }
        newTrumpet(a, gameId, nickname);
        return trumpetReply(a, gameId, b.optString("c"), "添加成功");
    }

    private JSONObject trumpetReply(Account a, String gameId, String appId, String msg) throws JSONException {
        JSONArray data = new JSONArray();
        for (Trumpet t : trumpetsOf(a, gameId)) {
            JSONObject o = new JSONObject();
            o.put("username", t.username);
            o.put("nickname", t.nickname);
            o.put("lasttime", t.username.equals(a.lastTrumpet.get(gameId)) ? 1 : 0);
            o.put("login_time", String.valueOf(t.loginTime));
            o.put("sign", sign(t.username, t.loginTime, appId));
            data.put(o);
        }
        JSONObject r = new JSONObject();
        r.put("code", "1");
        r.put("msg", msg);
        r.put("headimage", a.avatar);
        r.put("data", data);
        return r;
    }

    /** Signature the game's server checks: md5 of "username&login_time&appId". */
    private static String sign(String username, long loginTime, String appId) {
        return md5(username + "&" + loginTime + "&" + appId);
    }

    /** Body token, trumpet, gameId, appId, agent: enters the game with a sub-account. */
    private Object trumpetLogin(JSONObject b) throws JSONException {
        Account a = auth(b);
        Trumpet t = ownTrumpet(a, b.optString("gameId"), b.optString("trumpet"));
        a.lastTrumpet.put(b.optString("gameId"), t.username);
        t.loginTime = System.currentTimeMillis();
        JSONObject r = new JSONObject();
        r.put("a", 1);
        r.put("b", "登录成功");
        return r;
    }

    private Trumpet ownTrumpet(Account a, String gameId, String username) {
        for (Trumpet t : trumpetsOf(a, gameId)) {
            if (t.username.equals(username)) {
                return t;
            }
        }
        throw new Refused(0, "小号不存在");
    }

    /** Body token, gameId: the sub-accounts with the role they last paid for. */
    private Object trumpetRoles(JSONObject b) throws JSONException {
        Account a = auth(b);
        JSONArray c = new JSONArray();
        for (Trumpet t : trumpetsOf(a, b.optString("gameId"))) {
            JSONObject o = new JSONObject();
            o.put("username", t.username);
            o.put("nickname", t.nickname);
            o.put("rolename", t.roleId);
            o.put("rolelevel", "");
            o.put("zonename", t.serverId);
            c.put(o);
        }
        return abc("1", "", c);
    }

    /** Body token, gameId, trumpet, nickname. */
    private Object renameTrumpet(JSONObject b) throws JSONException {
        Account a = auth(b);
        String nickname = b.optString("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 7) {
            throw new Refused(0, "昵称长度为1-7位");
        }
        ownTrumpet(a, b.optString("gameId"), b.optString("trumpet")).nickname = nickname;
        return abc("1", "修改成功", null);
    }

    /** Body token: {"c": {"vip_list": [{"item1": level, "item2": charge}]}}. */
    private Object vipTable(JSONObject b) throws JSONException {
        auth(b);
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Double> level : vipLevels.entrySet()) {
            rows.put(new JSONObject().put("item1", level.getKey()).put("item2", money(level.getValue())));
        }
        return abc("1", "", new JSONObject().put("vip_list", rows));
    }

    /** Body token, gameId: {"c": cid of the game's real-name reward coupon, "" if none}. */
    private Object realNameCoupon(JSONObject b) throws JSONException {
        auth(b);
        String cid = "";
        for (Coupon c : coupons.values()) {
            if (c.realNameReward && c.gameId.equals(b.optString("gameId")) && !expired(c)) {
                cid = c.cid;
            }
        }
        return abc("1", "", cid);
    }

    // ---------------------------------------------------------------- phone and password

    private void sendCode(String phone, String purpose) {
        SmsCode s = new SmsCode();
        s.code = String.valueOf(100000 + random.nextInt(900000));
        s.expires = System.currentTimeMillis() + SMS_VALID_MS;
        smsCodes.put(phone + "/" + purpose, s);
        lastSms.put(phone, s.code);
        System.out.println("[stand-in SMS] " + phone + ": " + s.code);
    }

    /** Uses up a code; false when it is wrong or too old. */
    private boolean takeCode(String phone, String purpose, String code) {
        SmsCode s = smsCodes.get(phone + "/" + purpose);
        if (s == null || !s.code.equals(code) || s.expires < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(phone + "/" + purpose);
        return true;
    }

    /** Refuses a phone that another account holds. */
    private void requireFreePhone(String phone, int code) {
        if (byPhone(phone) != null) {
            throw new Refused(code, "该手机号已绑定其他账号");
        }
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** Body phone: a code for binding the phone to a quick-registered account. */
    private Object sendIdentifyCode(JSONObject b) throws JSONException {
        String phone = b.optString("phone");
        if (!phone.matches(PHONE_PATTERN)) {
            throw new Refused(-1, "请输入正确的手机号");
        }
        requireFreePhone(phone, -1);
        sendCode(phone, "bind");
        return ok("验证码已发送");
    }

    /**
     * Body z, phone, code, imei: binds a phone to a quick-registered account that has none, from
     * the device that registered it.
     */
    private Object bindVisitor(JSONObject b) throws JSONException {
        Account a = accounts.get(b.optString("z"));
        String phone = b.optString("phone");
        if (a == null) {
            throw new Refused(-2, "账号不存在");
        }
        if (!a.quick || !a.device.equals(b.optString("imei"))) {
            throw new Refused(-1, "只能为本机快速注册的账号绑定手机");
        }
        if (!a.phone.isEmpty()) {
            throw new Refused(-1, "该账号已绑定手机");
        }
        requireFreePhone(phone, -1);
        if (!takeCode(phone, "bind", b.optString("code"))) {
            throw new Refused(-1, "验证码错误");
        }
        a.phone = phone;
        return ok("手机绑定成功");
    }

    /** Body token, type ("4" bind a new phone, "5" reset the password, "7" the bound phone), phone. */
    private Object sendSmsCode(JSONObject b) throws JSONException {
        String type = b.optString("type");
        String phone = b.optString("phone");
        if ("7".equals(type)) {
            Account a = auth(b);
            if (a.phone.isEmpty()) {
                throw new Refused(0, "当前账号未绑定手机");
            }
            phone = a.phone;
        } else if (!phone.matches(PHONE_PATTERN)) {
            throw new Refused(0, "请输入正确的手机号");
        } else if ("4".equals(type)) {
            auth(b);
            requireFreePhone(phone, 0);
        } else if ("5".equals(type)) {
            if (byPhone(phone) == null) {
                throw new Refused(0, "该手机号未绑定账号");
            }
        } else {
            throw new Refused(0, "参数错误");
        }
        sendCode(phone, type);
        return abc("1", "验证码已发送", null);
    }

    /** Body token, code, phone: binds the phone; replacing a bound one needs a checked code first. */
    private Object bindPhone(JSONObject b) throws JSONException {
        Account a = auth(b);
        String phone = b.optString("phone");
        if (!a.phone.isEmpty() && !a.phoneChangeAllowed) {
            throw new Refused(0, "请先验证原手机号");
        }
        requireFreePhone(phone, 0);
        if (!takeCode(phone, "4", b.optString("code"))) {
            throw new Refused(0, "验证码错误");
        }
        a.phone = phone;
        a.phoneChangeAllowed = false;
        return abc("1", "绑定成功", null);
    }

    /** Body token, code: the code sent to the bound phone. */
    private Object checkBoundPhone(JSONObject b) throws JSONException {
        Account a = auth(b);
        if (a.phone.isEmpty() || !takeCode(a.phone, "7", b.optString("code"))) {
            throw new Refused(0, "验证码错误");
        }
        a.phoneChangeAllowed = true;
        return abc("1", "验证成功", null);
    }

    /** Body code, phone, password. */
    private Object resetPassword(JSONObject b) throws JSONException {
        String phone = b.optString("phone");
        String password = b.optString("password");
        Account a = byPhone(phone);
        if (a == null) {
            throw new Refused(0, "该手机号未绑定账号");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw new Refused(0, "密码长度为6-16位");
        }
        if (!takeCode(phone, "5", b.optString("code"))) {
            throw new Refused(0, "验证码错误");
        }
        a.password = password;
        return abc("1", "密码修改成功", null);
    }

    // ---------------------------------------------------------------- balances and orders

    /** Body z (game), b (username): the platform coins, a whole number. */
    private Object coinBalance(JSONObject b) throws JSONException {
        Account a = auth(b);
        JSONObject r = ok("平台币刷新成功");
        r.put("data", String.valueOf(a.coins));
        return r;
    }

    /** Body z (gameId), c (appId), b (username): the vouchers in yuan. */
    private Object voucherBalance(JSONObject b) throws JSONException {
        Account a = auth(b);
        JSONObject r = ok("代金券刷新成功");
        r.put("data", money(a.vouchers));
        return r;
    }

    /** Body token, payType ("zfb" / "wx"), amount (yuan), gameId: an unpaid coin top-up. */
    private Object topUpOrder(JSONObject b) throws JSONException {
        Account a = auth(b);
        double amount = b.optDouble("amount", 0);
        if (!(amount > 0)) {
            throw new Refused(0, "充值金额错误");
        }
        Order o = newOrder(a, b, null, "wx".equals(b.optString("payType")) ? "wx" : "zfb", amount, amount);
        o.product = "平台币";
        o.coins = (int) Math.round(amount * 10);
        JSONObject r = new JSONObject();
        r.put("z", 1);
        r.put("b", "订单已创建");
        r.put("c", "wx".equals(o.channel) ? payPageUrl(o) : orderInfo(o));
        r.put("orderNo", o.orderNo);
        return r;
    }

    /** Body z, e (appId), f (agent), b (gameId), mm (order amount): the user's coupons for it. */
    private Object deductions(JSONObject b) throws JSONException {
        Account a = auth(b);
        double amount = b.optDouble("mm", 0);
        JSONArray data = new JSONArray();
        for (Map.Entry<String, Boolean> held : a.coupons.entrySet()) {
            Coupon c = coupons.get(held.getKey());
            if (held.getValue() || expired(c) || !c.gameId.equals(b.optString("b"))) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("id", c.cid);
            o.put("name", c.name);
            o.put("money", c.money);
            o.put("payMoney", c.payMoney);
            o.put("av", amount >= c.payMoney ? "1" : "0");
            data.put(o);
        }
        JSONObject r = ok("");
        r.put("data", data);
        return r;
    }

    /**
     * An order paid through the Alipay SDK. Body: the client's orderId, roleId, serverId, trumpet,
     * productName, price (yuan to pay), amount (game amount), gameId, cid ... Unpaid until
     * confirmed; data = the order string for PayTask.payV2.
     */
    private Object alipayOrder(JSONObject b) throws JSONException {
        Account a = auth(b);
        String orderNo = b.optString("orderId");
        if (orderNo.isEmpty() || orders.containsKey(orderNo)) {
            throw new Refused(-1, "订单号无效");
        }
        double price = b.optDouble("price", 0);
        if (!(price > 0)) {
            throw new Refused(-1, "支付金额错误");
        }
        Order o = newOrder(a, b, orderNo, "zfb", price, b.optDouble("amount", price));
        JSONObject r = ok("订单已创建");
        r.put("data", orderInfo(o));
        r.put("orderNo", o.orderNo);
        return r;
    }

    /**
     * Pays with platform coins. Body: amount (yuan to pay, 10 coins each), money, trumpet,
     * productName, roleId, serverId, gameId, cid. -34 = not enough coins.
     */
    private Object payWithCoins(JSONObject b) throws JSONException {
        Account a = auth(b);
        double amount = b.optDouble("amount", -1);
        if (amount < 0) {
            throw new Refused(-1, "支付金额错误");
        }
        int coins = (int) Math.ceil(amount * 10 - 1e-9);
        if (coins > a.coins) {
            throw new Refused(-34, "平台币余额不足");
        }
        Order o = newOrder(a, b, null, "ptb", amount, b.optDouble("money", amount));
        a.coins -= coins;
        settle(a, o);
        if (coins > 0) {
            record(a, "ptb", "1", "1", String.valueOf(coins), o.product);
        }
        JSONObject r = ok("支付成功");
        r.put("orderNo", o.orderNo);
        return r;
    }

    /**
     * Pays with vouchers ("djq") or stars ("starcoin"). Body: payType, amount (yuan to take; none =
     * nothing left to pay), money, trumpet, productName, roleId, serverId, gameId, cid. -34 =
     * balance too small.
     */
    private Object payWithBalance(JSONObject b) throws JSONException {
        Account a = auth(b);
        String kind = b.optString("payType");
        boolean stars = "starcoin".equals(kind);
        if (!stars && !"djq".equals(kind)) {
            throw new Refused(-1, "支付方式错误");
        }
        double amount = b.optDouble("amount", 0);
        if (amount < 0) {
            throw new Refused(-1, "支付金额错误");
        }
        if (amount > (stars ? a.stars : a.vouchers) + 1e-9) {
            throw new Refused(-34, stars ? "星币余额不足" : "代金券余额不足");
        }
        Order o = newOrder(a, b, null, kind, amount, b.optDouble("money", amount));
        if (stars) {
            a.stars -= amount;
        } else {
            a.vouchers -= amount;
        }
        settle(a, o);
        if (amount > 0) {
            record(a, stars ? "star" : "djq", "1", "1", money(amount), o.product);
        }
        JSONObject r = ok("支付成功");
        r.put("orderNo", o.orderNo);
        return r;
    }

    /**
     * An Alipay / WeChat order of a deducted purchase. Body: payType ("zfb" / "wx"), amount (yuan
     * left to pay), money, orderId ... Nothing left to pay settles it at once (code 11, msg "11");
     * otherwise it is created unpaid (code 1, data = order string or pay page).
     */
    private Object zeroOrder(JSONObject b) throws JSONException {
        Account a = auth(b);
        double amount = b.optDouble("amount", -1);
        if (amount < 0) {
            throw new Refused(-1, "支付金额错误");
        }
        String orderNo = b.optString("orderId");
        if (!orderNo.isEmpty() && orders.containsKey(orderNo)) {
            throw new Refused(-1, "订单号无效");
        }
        String channel = "wx".equals(b.optString("payType")) ? "wx" : "zfb";
        Order o = newOrder(a, b, orderNo.isEmpty() ? null : orderNo, channel, amount, b.optDouble("money", amount));
        JSONObject r;
        if (amount < 0.005) {
            settle(a, o);
            r = ok("11");
            r.put("code", 11);
        } else {
            r = ok("订单待支付");
            r.put("data", "wx".equals(channel) ? payPageUrl(o) : orderInfo(o));
        }
        r.put("orderNo", o.orderNo);
        return r;
    }

    /** An order paid on an H5 page. Body: price, discount, payId, payType, ...; data = the page. */
    private Object h5Order(JSONObject b) throws JSONException {
        Account a = auth(b);
        double price = b.optDouble("price", 0);
        if (!(price > 0)) {
            throw new Refused(-1, "支付金额错误");
        }
        Order o = newOrder(a, b, null, "wx".equals(b.optString("payType")) || "29".equals(b.optString("payId"))
                ? "wx" : "zfb", price, b.optDouble("costPrice", price));
        JSONObject r = ok("订单已创建");
        r.put("data", payPageUrl(o));
        r.put("orderNo", o.orderNo);
        return r;
    }

    /** Body orderNo: code 1 = paid, 0 = waiting. */
    private Object orderStatus(JSONObject b) throws JSONException {
        Account a = auth(b);
        Order o = orders.get(b.optString("orderNo"));
        if (o == null || !o.username.equals(a.username)) {
            throw new Refused(-1, "订单不存在");
        }
        return o.paid ? ok("支付成功") : refusal(Style.CODE, 0, "等待支付结果");
    }

    /** A new order (orderNo null: one is made) that passed its checks and its coupon's, kept. */
    private Order newOrder(Account a, JSONObject b, String orderNo, String channel, double amount, double money) {
        Order o = new Order();
        o.orderNo = orderNo != null ? orderNo
                : new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (++serial);
        o.username = a.username;
        o.trumpet = b.optString("trumpet");
        o.gameId = b.optString("gameId");
        o.channel = channel;
        o.product = b.optString("productName");
        o.roleId = b.optString("roleId");
        o.serverId = b.optString("serverId");
        o.amount = amount;
        o.money = money;
        o.couponCid = coupon(a, b, o);
        orders.put(o.orderNo, o);
        lastOrderNo = o.orderNo;
        return o;
    }

    /**
     * The coupon (cid, "" / "0" = none) an order uses: held, unused, of the game, reached. An order
     * with nothing to pay needs one.
     */
    private String coupon(Account a, JSONObject b, Order o) {
        String cid = b.optString("cid");
        if (cid.isEmpty() || "0".equals(cid)) {
            if (o.amount < 0.005) {
                throw new Refused(-1, "支付金额错误");
            }
            return "";
        }
        Coupon c = coupons.get(cid);
        if (c == null || !Boolean.FALSE.equals(a.coupons.get(cid)) || expired(c)
                || !c.gameId.equals(b.optString("gameId")) || o.money < c.payMoney) {
            throw new Refused(-35, "抵扣券不可用");
        }
        return cid;
    }

    /** Marks an order paid: its coupon is used, its sub-account remembers the role. */
    private void settle(Account a, Order o) {
        o.paid = true;
        if (!o.couponCid.isEmpty()) {
            a.coupons.put(o.couponCid, true);
        }
        for (Trumpet t : a.trumpets.getOrDefault(o.gameId, new ArrayList<>())) {
            if (t.username.equals(o.trumpet)) {
                t.roleId = o.roleId;
                t.serverId = o.serverId;
            }
        }
    }

    /** The order string handed to Alipay's PayTask. */
    private static String orderInfo(Order o) {
        try {
            String subject = URLEncoder.encode(o.product == null ? "" : o.product, "UTF-8");
            String text = "out_trade_no=" + o.orderNo + "&total_amount=" + money(o.amount) + "&subject=" + subject;
            return text + "&sign=" + md5(text);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String payPageUrl(Order o) {
        return url() + "pay/h5?order=" + o.orderNo;
    }

    private synchronized String payPage(String query) {
        String orderNo = query != null && query.startsWith("order=") ? query.substring(6) : "";
        Order o = orders.get(orderNo);
        if (o == null) {
            return "<html><body><p>订单不存在</p></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<p>订单号: " + o.orderNo + "</p><p>商品: " + escape(o.product) + "</p>"
                + "<p>金额: " + money(o.amount) + " 元</p><p>" + (o.paid ? "已支付" : "待支付") + "</p>"
                + "</body></html>";
    }

    // ---------------------------------------------------------------- coupons

    /** Body token, gameId: the game's coupons the user has not claimed yet. */
    private Object claimableCoupons(JSONObject b) throws JSONException {
        Account a = auth(b);
        JSONArray data = new JSONArray();
        for (Coupon c : claimable(a, b.optString("gameId"))) {
            JSONObject o = new JSONObject();
            o.put("cid", c.cid);
            o.put("coupon_money", money(c.money));
            o.put("pay_money", money(c.payMoney));
            o.put("start_time", c.start);
            o.put("end_time", c.end);
            data.put(o);
        }
        return abc("1", "", new JSONObject().put("data", data));
    }

    private List<Coupon> claimable(Account a, String gameId) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (!c.realNameReward && c.gameId.equals(gameId) && !expired(c) && !a.coupons.containsKey(c.cid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Body token, gameId, cid. */
    private Object receiveCoupon(JSONObject b) throws JSONException {
        Account a = auth(b);
        for (Coupon c : claimable(a, b.optString("gameId"))) {
            if (c.cid.equals(b.optString("cid"))) {
                a.coupons.put(c.cid, false);
                return abc("1", "领取成功", null);
            }
        }
        throw new Refused(0, "该抵扣券不能领取");
    }

    /** Body token, gameId. */
    private Object receiveAllCoupons(JSONObject b) throws JSONException {
        Account a = auth(b);
        List<Coupon> list = claimable(a, b.optString("gameId"));
        if (list.isEmpty()) {
            throw new Refused(0, "当前没有可以领取的抵扣券");
        }
        for (Coupon c : list) {
            a.coupons.put(c.cid, false);
        }
        return abc("1", "领取成功", null);
    }

    /** Body token, page, type ("1" usable, "0" used or expired): {now_page, total_page, lists}. */
    private Object myCoupons(JSONObject b) throws JSONException {
        Account a = auth(b);
        boolean usable = "1".equals(b.optString("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Boolean> held : a.coupons.entrySet()) {
            Coupon c = coupons.get(held.getKey());
            if (usable == (!held.getValue() && !expired(c))) {
                JSONObject o = new JSONObject();
                o.put("coupon_money", money(c.money));
                o.put("pay_money", money(c.payMoney));
                o.put("coupon_name", c.name);
                o.put("gamename", c.gameName);
                o.put("end_time", c.end);
                rows.add(o);
            }
        }
        JSONObject r = page(rows, b.optInt("page", 1));
        r.put("code", 1);
        return r;
    }

    private static boolean expired(Coupon c) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        return c.end != null && !c.end.isEmpty() && c.end.compareTo(today) < 0;
    }

    // ---------------------------------------------------------------- records, messages, comments

    /** The records of one kind and type (and filter option), newest first, one page in "c". */
    private Object records(JSONObject b, String kind, String type, String filter) throws JSONException {
        Account a = auth(b);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = a.records.size() - 1; i >= 0; i--) {
            Record r = a.records.get(i);
            if (r.kind.equals(kind) && r.type.equals(type) && (filter == null || r.source.equals(filter))) {
                JSONObject o = new JSONObject();
                o.put("time", r.time);
                o.put("money", r.money);
                o.put("remark", r.remark);
                rows.add(o);
            }
        }
        return abc("1", "", page(rows, b.optInt("page", 1)));
    }

    /** Body token, page: {"c": [messages]}, newest first. */
    private Object messageList(JSONObject b) throws JSONException {
        Account a = auth(b);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            JSONObject o = new JSONObject();
            o.put("id", m.id);
            o.put("title", m.title);
            o.put("content", m.content);
            o.put("addtime", m.addtime);
            o.put("status", a.readMessages.contains(m.id) ? "1" : "0");
            o.put("url", m.url);
            rows.add(o);
        }
        return abc("1", "", page(rows, b.optInt("page", 1)).getJSONArray("lists"));
    }

    /** Body token, id. */
    private Object readMessage(JSONObject b) throws JSONException {
        Account a = auth(b);
        int id = b.optInt("id", -1);
        for (Message m : messages) {
            if (m.id == id) {
                a.readMessages.add(id);
                return abc("1", "", null);
            }
        }
        throw new Refused(0, "消息不存在");
    }

    /** Body token, id (a comment; 0 = the board of top-level comments), page: its replies, oldest first. */
    private Object commentList(JSONObject b) throws JSONException {
        Account a = auth(b);
        int parent = b.optInt("id", -1);
        if (parent != 0 && !comments.containsKey(parent)) {
            throw new Refused(0, "评论不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parent == parent) {
                Account author = accounts.get(c.username);
                JSONObject o = new JSONObject();
                o.put("id", c.id);
                o.put("avatar", author.avatar);
                o.put("full_name", c.username);
                o.put("createtime", c.time);
                o.put("content", c.content);
                o.put("isgood", c.likes.contains(a.username) ? 1 : 0);
                o.put("good", c.likes.size());
                o.put("level", c.level);
                o.put("goldcoin", String.valueOf(c.coins));
                o.put("vippic", author.vipPic);
                o.put("paypic", new JSONObject().put("pic", author.payPic));
                rows.add(o);
            }
        }
        return abc("1", "", page(rows, b.optInt("page", 1)));
    }

    /** Body token, content, parent: a reply to a comment (parent 0: a new top-level comment). */
    private Object postComment(JSONObject b) throws JSONException {
        Account a = auth(b);
        int parent = b.optInt("parent", -1);
        String content = b.optString("content").trim();
        if (parent != 0 && !comments.containsKey(parent)) {
            throw new Refused(0, "评论不存在");
        }
        if (content.isEmpty() || content.length() > 200) {
            throw new Refused(0, "评论内容为1-200字");
        }
        Comment c = new Comment();
        c.id = ++serial;
        c.parent = parent;
        c.username = a.username;
        c.content = content;
        c.time = now();
        comments.put(c.id, c);
        return abc("1", "评论成功", null);
    }

    /** Body token, id: one like per user. */
    private Object praiseComment(JSONObject b) throws JSONException {
        Account a = auth(b);
        Comment c = comments.get(b.optInt("id", -1));
        if (c == null) {
            throw new Refused(0, "评论不存在");
        }
        if (!c.likes.add(a.username)) {
            throw new Refused(0, "您已经赞过了");
        }
        return abc("1", "点赞成功", null);
    }

    /** Body token, page: {now_page, total_page, lists}; booking "1" = reserved by the user. */
    private Object reservableGames(JSONObject b) throws JSONException {
        Account a = auth(b);
        List<JSONObject> rows = new ArrayList<>();
        for (Game g : games) {
            JSONObject o = new JSONObject();
            o.put("id", g.id);
            o.put("booking", g.bookedBy.contains(a.username) ? "1" : "0");
            o.put("pic1", g.pic);
            o.put("gamename", g.name);
            o.put("typeword", g.typeword);
            o.put("box_discount", g.discount);
            o.put("fuli", new JSONArray(g.fuli));
            rows.add(o);
        }
        JSONObject r = page(rows, b.optInt("page", 1));
        r.put("code", 1);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    /** The account of the session token in the body. */
    private Account auth(JSONObject b) {
        String username = tokens.get(b.optString("token"));
        if (username == null) {
            throw new Refused(-1, "登录已失效，请重新登录");
        }
        return accounts.get(username);
    }

    private Account account(String username) {
        Account a = accounts.get(username);
        if (a == null) {
            throw new IllegalArgumentException("no account " + username);
        }
        return a;
    }

    private void record(Account a, String kind, String type, String source, String money, String remark) {
        Record r = new Record();
        r.kind = kind;
        r.type = type;
        r.source = source;
        r.time = now();
        r.money = money;
        r.remark = remark;
        a.records.add(r);
    }

    /** {now_page, total_page, lists} of one page of rows; total_page is at least 1. */
    private static JSONObject page(List<JSONObject> rows, int page) throws JSONException {
        int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JSONArray lists = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
            lists.put(rows.get(i));
        }
        JSONObject o = new JSONObject();
        o.put("now_page", page);
        o.put("total_page", total);
        o.put("lists", lists);
        return o;
    }

    private static JSONObject ok(String msg) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("code", 1);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject abc(String a, String b, Object c) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("a", a);
        o.put("b", b);
        if (c != null) {
            o.put("c", c);
        }
        return o;
    }

    private static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String randomText(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(chars.charAt(random.nextInt(chars.length())));
        }
        return s.toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) {
                s.append(String.format("%02x", x & 0xff));
            }
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
