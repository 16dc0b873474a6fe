// Stand-in backend: the endpoints of diamonds, VIP, wallet, invitation, task centre.
package com.gardevex.yipaijihe.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Balances live in the user's page (diamondCount, integralCount, vipEndTime, as getMainPage
 * reports them); orders in Backend.ORDERS, credited by {@link #credit} once Backend.markPaid pays
 * them; the ledger, the Alipay binding and the share channels here.
 */
final class MoneyArea {
    static final long DAY = 24L * 60 * 60 * 1000;
    /** Diamond products: id, diamonds, price (yuan). */
    static final Object[][] DIAMONDS = {
            {"d60", 60, 6.0}, {"d300", 300, 30.0}, {"d680", 680, 68.0},
            {"d1280", 1280, 128.0}, {"d3280", 3280, 328.0}, {"d6480", 6480, 648.0}};
    /** VIP products: id, days, price (yuan), discount. */
    static final Object[][] VIPS = {
            {"v30", 30, 30.0, ""}, {"v90", 90, 78.0, "8.7"}, {"v360", 360, 238.0, "6.6"}};
    static final AtomicLong NEXT_ORDER = new AtomicLong(1);
    static final Map<String, List<Map<String, Object>>> LEDGER = new ConcurrentHashMap<>();
    static final Map<String, String[]> ALIPAY = new ConcurrentHashMap<>();
    /** Each user's share channel code (shareChannel hands it out; an invitee registers with it). */
    static final Map<String, String> SHARES = new ConcurrentHashMap<>();
    /** The posters getSharePosterList serves: their colours, made once into images in the bucket. */
    static final String[] POSTER_COLORS = {"E5533D", "3D8BE5", "8E44AD"};
    static final List<String> POSTERS = new ArrayList<>();
    /** The inviter's integral from each recharge of an invitee: this share of the diamonds bought. */
    static final double SHARE_RATE = 0.1;

    private MoneyArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getUserOtherInfo":
                return otherInfo(userId);
            case "getProductList":
                return Backend.ok(diamondProducts());
            case "getVipProductList":
                return Backend.ok(vipProducts());
            case "order/placeOrderByDiamond":
            case "order/placeOrderByVip":
                return wxOrder(r, userId);
            case "order/placeOrderByDiamondAliPay":
            case "order/placeOrderByVipAliPay":
                return aliOrder(r, userId);
            case "userDiamond/getUserDiamondListV2":
                return ledger(r, userId);
            case "updateUserAliPay":
                return bindAliPay(r, userId);
            case "userDiamond/cashOutIntegral":
                return cashOut(r, userId);
            case "getTaskInfo":
                return tasks(userId);
            case "shareChannel":
                return Backend.ok(shareUrl(userId));
            case "getSharePosterList":
                return posters();
            case "isOpenRechargeShare":
                return rechargeShare(r, userId);
            default:
                return null;
        }
    }

    static Map<String, Object> page(String userId) {
        return Backend.PAGES.get(userId);
    }

    static double number(Object value) {
        return value == null || value.toString().isEmpty() ? 0 : Double.parseDouble(Backend.str(value));
    }

    static Backend.Reply otherInfo(String userId) {
        Map<String, Object> page = page(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (page) {
            double diamonds = number(page.get("diamondCount"));
            double integral = number(page.get("integralCount"));
            data.put("diamond", Backend.str((long) diamonds));
            data.put("diamondCount", diamonds);
            data.put("integralCount", integral);
            data.put("airCoinCount", 0);
            data.put("totalIntegral", String.format("%.2f", integral));
            data.put("withdrawableDiamond", "0.00");
            // A user who joined through a guild's agent is paid through the guild.
            data.put("isWithdrawals", Backend.empty(page.get("agentName")) ? 1 : 0);
            for (String key : SettingsArea.PRIVACY_KEYS) {
                data.put(key, page.get(key));
            }
        }
        String[] alipay = ALIPAY.get(userId);
        data.put("zfbNumber", alipay == null ? 0 : 1);
        data.put("aliPayNo", alipay == null ? "" : alipay[0]);
        data.put("alipayAccount", alipay == null ? "" : alipay[0]);
        data.put("nameauth", alipay == null ? "" : alipay[1]);
        return Backend.ok(data);
    }

    static List<Object> diamondProducts() {
        List<Object> list = new ArrayList<>();
        for (Object[] p : DIAMONDS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p[0]);
            m.put("diamondNum", p[1]);
            m.put("price", p[2]);
            list.add(m);
        }
        return list;
    }

    static List<Object> vipProducts() {
        List<Object> list = new ArrayList<>();
        for (Object[] p : VIPS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p[0]);
            m.put("day", p[1]);
            m.put("price", p[2]);
            m.put("merberRate", p[3]);
            list.add(m);
        }
        return list;
    }

    static Object[] product(String id) {
        for (Object[][] table : new Object[][][]{DIAMONDS, VIPS}) {
            for (Object[] p : table) {
                if (p[0].equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A new unpaid order of this user for a known product, or null. */
    static Backend.Order newOrder(Backend.Request r, String userId) {
        String productId = Backend.str(r.json().get("productId"));
        return product(productId) == null ? null : order(productId, userId);
    }

    /** A new unpaid order of this user for this product (diamonds, VIP or the registration ticket). */
    static Backend.Order order(String productId, String userId) {
        Backend.Order order = new Backend.Order();
        order.orderNo = String.format("%d%06d", System.currentTimeMillis(), NEXT_ORDER.getAndIncrement() % 1000000);
        order.userId = userId;
        order.productId = productId;
        Backend.ORDERS.put(order.orderNo, order);
        return order;
    }

    /** WeChat: the prepay parameters of the order, signed, in DiamondsActivity.PayBean's shape. */
    static Backend.Reply wxOrder(Backend.Request r, String userId) {
        Backend.Order order = newOrder(r, userId);
        if (order == null) {
            return Backend.fail("1002", "商品不存在");
        }
        return wxPay(order);
    }

    static Backend.Reply wxPay(Backend.Order order) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appid", "wx0000000000000000");
        pay.put("partnerid", "1600000000");
        pay.put("prepayid", "wx" + order.orderNo);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", Backend.randomText(32));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The prepay id above is built from the order number instead of coming from WeChat Pay's
        // own order call. This sign is the MD5 of this stub's HMAC over the parameters' JSON.
        // WeChat Pay instead signs the key=value pairs sorted by key, joined with & and ended with
        // the merchant key.
        pay.put("sign", Backend.md5Hex(Backend.hmac(Backend.GSON.toJson(pay))).toUpperCase());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", order.orderNo);
        data.put("data", pay);
        return Backend.ok(data);
    }

    /** Alipay: the signed order string that PayTask.payV2 takes. */
    static Backend.Reply aliOrder(Backend.Request r, String userId) throws Exception {
        Backend.Order order = newOrder(r, userId);
        if (order == null) {
            return Backend.fail("1002", "商品不存在");
        }
        return aliPay(order, (Double) product(order.productId)[2]);
    }

    static Backend.Reply aliPay(Backend.Order order, double price) throws Exception {
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", order.orderNo);
        biz.put("total_amount", String.format("%.2f", price));
        biz.put("subject", order.productId);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=2021000000000000&biz_content=" + Backend.GSON.toJson(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + System.currentTimeMillis() / 1000 + "&version=1.0";
        // Although sign_type names RSA2, the signature here is the Base64 of this stub's HMAC over
        // the content. Alipay's RSA2 is SHA256withRSA with the app's private key over the
        // unencoded parameters.
        String sign = Base64.getEncoder().encodeToString(Backend.hmac(content));
        StringBuilder text = new StringBuilder();
        for (String pair : content.split("&")) {
            int eq = pair.indexOf('=');
            text.append(pair, 0, eq + 1).append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8")).append('&');
        }
        text.append("sign=").append(URLEncoder.encode(sign, "UTF-8"));
        return Backend.ok(text.toString());
    }

    /** Called by Backend.markPaid: gives the user the diamonds or the VIP days of the order. */
    static void credit(Backend.Order order) {
        Object[] p = product(order.productId);
        Map<String, Object> page = page(order.userId);
        if (p == null || page == null) {
            return;
        }
        synchronized (page) {
            if (order.productId.startsWith("d")) {
                int diamonds = (Integer) p[1];
                page.put("diamondCount", (long) number(page.get("diamondCount")) + diamonds);
                record(order.userId, "1", "1", "1", diamonds);
                shareRecharge(Backend.str(page.get("channelCode")), diamonds);
            } else {
                long now = System.currentTimeMillis();
                long end = Math.max(now, (long) number(page.get("vipEndTime")));
                page.put("vipEndTime", end + (Integer) p[1] * DAY);
                page.put("vipFlag", "1");
            }
        }
    }

    /** One ledger row (DiamondsDetailBean.DataDTO), newest first. */
    static void record(String userId, String metaType, String bizType, String incOrExpType, long num) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("metaType", metaType);
        row.put("bizType", bizType);
        row.put("incOrExpType", incOrExpType);
        row.put("diamondNum", String.valueOf(num));
        row.put("timestamp", System.currentTimeMillis());
        row.put("status", "1");
        List<Map<String, Object>> rows = LEDGER.computeIfAbsent(userId, k -> new ArrayList<>());
        synchronized (rows) {
            rows.add(0, row);
        }
    }

    static Backend.Reply ledger(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String metaType = Backend.str(body.get("metaType"));
        String incOrExp = Backend.str(body.get("incOrExpType"));
        int offset = (int) number(body.get("offset"));
        int limit = body.get("limit") == null ? 20 : (int) number(body.get("limit"));
        List<Object> page = new ArrayList<>();
        List<Map<String, Object>> rows = LEDGER.getOrDefault(userId, new ArrayList<>());
        synchronized (rows) {
            int seen = 0;
            for (Map<String, Object> row : rows) {
                if ((metaType.isEmpty() || metaType.equals(row.get("metaType")))
                        && (incOrExp.isEmpty() || incOrExp.equals(row.get("incOrExpType")))
                        && seen++ >= offset && page.size() < limit) {
                    page.add(row);
                }
            }
        }
        return Backend.ok(page);
    }

    static Backend.Reply bindAliPay(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String account = Backend.str(body.get("aliPayNo")).trim();
        String name = Backend.str(body.get("realName")).trim();
        if (account.isEmpty() || name.isEmpty()) {
            return Backend.fail("1002", "请输入真实姓名和支付宝账号");
        }
        if (ALIPAY.putIfAbsent(userId, new String[]{account, name}) != null) {
            return Backend.fail("1003", "更换账号请联系客服");
        }
        return Backend.ok(null);
    }

    /** Withdraws integral to the bound Alipay account: lowers the balance, records the row. */
    static Backend.Reply cashOut(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        double amount;
        try {
            amount = number(body.get("integralNum"));
        } catch (NumberFormatException e) {
            return Backend.fail("1002", "请输入提现积分");
        }
        // Paid to the account the request names (the older exchange page has it typed), else the bound one.
        String account = Backend.str(body.get("aliPayNo")).trim();
        if (account.isEmpty() && ALIPAY.get(userId) != null) {
            account = ALIPAY.get(userId)[0];
        }
        if (account.isEmpty()) {
            return Backend.fail("1003", "请先绑定支付宝账号");
        }
        Map<String, Object> page = page(userId);
        synchronized (page) {
            double integral = number(page.get("integralCount"));
            if (amount <= 0) {
                return Backend.fail("1002", "请输入提现积分");
            }
            if (amount > integral) {
                return Backend.fail("1004", "积分余额不足");
            }
            page.put("integralCount", integral - amount);
            record(userId, "2", "6", "2", Math.round(amount));
            LEDGER.get(userId).get(0).put("aliPayNo", account);
        }
        return Backend.Reply.json(Backend.envelope("200", "提现申请已提交", null));
    }

    /** The inviter whose channel code the buyer registered with gets SHARE_RATE of the diamonds as integral. */
    static void shareRecharge(String channelCode, int diamonds) {
        for (Map.Entry<String, String> share : SHARES.entrySet()) {
            Map<String, Object> page = page(share.getKey());
            if (share.getValue().equals(channelCode) && page != null) {
                long integral = Math.round(diamonds * SHARE_RATE);
                synchronized (page) {
                    page.put("integralCount", number(page.get("integralCount")) + integral);
                }
                record(share.getKey(), "2", "8", "1", integral);
            }
        }
    }

    /** The user's invitation link: the download page with their channel code, made once and kept. */
    static String shareUrl(String userId) {
        String code = SHARES.computeIfAbsent(userId, k -> Backend.randomText(8));
        return "http://" + Backend.DOC_HOST + "/download.html?channelCode=" + code;
    }

    /** The share posters: solid images put in the bucket on first use. */
    static List<String> posterUrls() {
        synchronized (POSTERS) {
            if (POSTERS.isEmpty()) {
                for (int i = 0; i < POSTER_COLORS.length; i++) {
                    POSTERS.add(Backend.putImage("app/poster/" + (i + 1) + ".png", POSTER_COLORS[i]));
                }
            }
            return new ArrayList<>(POSTERS);
        }
    }

    /** The posters in ShareImgsBean's shape. */
    static Backend.Reply posters() {
        List<Object> data = new ArrayList<>();
        for (String url : posterUrls()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", url);
            data.add(m);
        }
        return Backend.ok(data);
    }

    /** The WeChat card of the user's link (CancelShareBean); sex 1 (a man) invites to meet women, 2 to meet men. */
    static Backend.Reply rechargeShare(Backend.Request r, String userId) {
        boolean man = "1".equals(Backend.str(r.json().get("sex")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("img", posterUrls().get(man ? 0 : 1));
        data.put("shareUrls", shareUrl(userId));
        data.put("title", Backend.str(Backend.info(page(userId)).get("name")) + "邀请你一起来玩");
        data.put("subtitle", man ? "这里有很多有趣的女生等你认识" : "这里有很多有趣的男生等你认识");
        return Backend.ok(data);
    }

    /** The task centre: newbie tasks done or not from the user's page, and the daily visit. */
    static Backend.Reply tasks(String userId) {
        Map<String, Object> page = page(userId);
        List<Object> newbie = new ArrayList<>();
        synchronized (page) {
            Map<String, Object> info = Backend.info(page);
            boolean real = Backend.verified(page);
            newbie.add(task(1, "完善基本资料", !Backend.empty(info.get("name")) && !Backend.empty(info.get("headImg")), "basicInfo"));
            newbie.add(task(2, "完成真人认证", real, "liveAuth"));
            newbie.add(task(3, "完成人气认证", "3".equals(Backend.str(page.get("tangquanStatus"))), "popAuth"));
        }
        List<Object> daily = new ArrayList<>();
        daily.add(task(4, "去首页逛逛", false, "returnHome"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("newbieList", newbie);
        data.put("dailyList", daily);
        return Backend.ok(data);
    }

    static Map<String, Object> task(int id, String name, boolean done, String to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("taskName", name);
        m.put("taskStateText", done ? "已领取" : "去完成");
        m.put("taskTo", to);
        return m;
    }
}
