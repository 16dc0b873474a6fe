// Stand-in backend: the endpoints of sign-in and registration.
package com.gardevex.yipaijihe.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SignInArea {
    /** The registration tickets: id, days, price, original price. */
    static final Object[][] TICKETS = {
            {"t30", 30, 68.0, 98.0},
            {"t90", 90, 128.0, 198.0},
            {"t180", 180, 198.0, 398.0}};
    /** Face-check tokens handed out: token to the user and the photo it checks. */
    static final Map<String, String[]> VERIFY = new java.util.concurrent.ConcurrentHashMap<>();

    private SignInArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getUserContact":
                return r.json().get("originUserId") == null ? userContact(userId) : null;
            case "updateUserContactV3":
                return updateContact(r, userId);
            case "getProductListByTicketV2":
                return tickets();
            case "order/placeOrderByTicket":
                return ticketOrder(r, userId, false);
            case "order/placeOrderByTicketAliPay":
                return ticketOrder(r, userId, true);
            case "getUserTicketFlag":
                return hasTicket(userId) ? Backend.ok(null) : Backend.fail("1026", "请先购买门票");
            case "isClosesTicket":
                return closable(userId);
            case "getAliAuthToken":
                return authToken(r, userId);
            case "updateUserAuth":
                return updateAuth(r, userId);
            case "isPicOneself":
                // The face comparison is the verification service's; here a photo matches once the
                // user has passed the real-person check.
                return "1".equals(Backend.PAGES.get(userId).get("authFlag"))
                        ? Backend.ok(null) : Backend.fail("1001", "认证失败，请上传本人照片");
            case "reviewHeadImage":
                return Backend.empty(r.json().get("pic")) ? Backend.fail("1001", "参数错误") : Backend.ok(null);
            default:
                return null;
        }
    }

    /** The user's own WeChat ID as WxBean.data. */
    static Backend.Reply userContact(String userId) {
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            return Backend.ok(Backend.str(page.get("wxNo")));
        }
    }

    static Backend.Reply updateContact(Backend.Request r, String userId) {
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            page.put("wxNo", Backend.str(r.json().get("wxNo")));
        }
        return Backend.ok(null);
    }

    static Backend.Reply tickets() {
        List<Object> list = new ArrayList<>();
        for (Object[] t : TICKETS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t[0]);
            m.put("day", t[1]);
            m.put("price", t[2]);
            m.put("originalPrice", t[3]);
            list.add(m);
        }
        return Backend.ok(list);
    }

    static Object[] ticket(String id) {
        for (Object[] t : TICKETS) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        return null;
    }

    static boolean hasTicket(String userId) {
        for (Backend.Order order : Backend.ORDERS.values()) {
            if (order.userId.equals(userId) && order.paid && ticket(order.productId) != null) {
                return true;
            }
        }
        return false;
    }

    /** A ticket is ordered and none is paid. */
    static boolean ticketDue(String userId) {
        if (hasTicket(userId)) {
            return false;
        }
        for (Backend.Order order : Backend.ORDERS.values()) {
            if (order.userId.equals(userId) && ticket(order.productId) != null) {
                return true;
            }
        }
        return false;
    }

    /** The ticket can be skipped only once it is paid. */
    static Backend.Reply closable(String userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", hasTicket(userId) ? "1" : "0");
        return Backend.ok(data);
    }

    /** A new unpaid ticket order: WeChat prepay parameters (DiamondsActivity.PayBean) or the Alipay order string. */
    static Backend.Reply ticketOrder(Backend.Request r, String userId, boolean alipay) throws Exception {
        String productId = Backend.str(r.json().get("productId"));
        Object[] t = ticket(productId);
        if (t == null) {
            return Backend.fail("1002", "商品不存在");
        }
        Backend.Order order = MoneyArea.order(productId, userId);
        return alipay ? MoneyArea.aliPay(order, (Double) t[2]) : MoneyArea.wxPay(order);
    }

    /** A verification token for the photo the user will be checked against (AliRZBean.data.verifyToken). */
    static Backend.Reply authToken(Backend.Request r, String userId) {
        String imgUrl = Backend.str(r.json().get("imgUrl"));
        if (imgUrl.isEmpty() || "nNull".equals(imgUrl)) {
            return Backend.fail("1002", "请先上传头像");
        }
        String token = Backend.randomText(32);
        VERIFY.put(token, new String[]{userId, imgUrl});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("verifyToken", token);
        return Backend.ok(data);
    }

    /** After a passed face check the photo becomes the user's verified head image. */
    static Backend.Reply updateAuth(Backend.Request r, String userId) {
        String imgUrl = Backend.str(r.json().get("imgUrl"));
        boolean issued = false;
        for (String[] v : VERIFY.values()) {
            issued |= v[0].equals(userId) && v[1].equals(imgUrl);
        }
        if (!issued) {
            return Backend.fail("1002", "认证失败，请替换本人头像重新认证");
        }
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            Backend.info(page).put("headImg", imgUrl);
            page.put("authFlag", "1");
            page.put("authStatus", "3");
        }
        return Backend.ok(null);
    }
}
