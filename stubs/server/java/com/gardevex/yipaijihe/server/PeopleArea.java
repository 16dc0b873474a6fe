// Stand-in backend: the endpoints of nearby people, greeting, another user's page, WeChat ID.
package com.gardevex.yipaijihe.server;

import static com.gardevex.yipaijihe.server.Backend.fail;
import static com.gardevex.yipaijihe.server.Backend.info;
import static com.gardevex.yipaijihe.server.Backend.ok;
import static com.gardevex.yipaijihe.server.Backend.str;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PeopleArea {
    /** Diamonds one greeting (打招呼) costs; getUserPrice reports it as greetPrice. */
    static final int GREET_PRICE = 10;
    /** Accosts (搭讪) one user may make a day. */
    static final int ACCOSTS_A_DAY = 20;
    /** The WeChat gifts: id, name, price in diamonds. */
    static final Object[][] WX_GIFTS = {{1, "玫瑰", 30}, {2, "咖啡", 60}, {3, "钻戒", 100}};
    /** Who follows whom: follower id to the ids followed. */
    static final Map<String, Set<String>> FOLLOWS = new ConcurrentHashMap<>();
    /** Today's accosts: "day/from" to the ids accosted that day. */
    static final Map<String, Set<String>> ACCOSTS = new ConcurrentHashMap<>();
    /** WeChat IDs unlocked: user id to the ids whose WeChat ID they may see. */
    static final Map<String, Set<String>> UNLOCKED = new ConcurrentHashMap<>();

    private PeopleArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getNearByUserList":
                return nearList(r, userId, false);
            case "getNearByUserHot":
                return nearList(r, userId, true);
            case "getSelectedUserList":
                return selected(r, userId);
            case "getNewJoinCount":
                return newJoinCount(userId);
            case "isIndexFloat":
                return indexFloat(userId);
            case "greetPay/greetPaySingle":
                return greet(r, userId);
            case "userAccost/insertAccost":
                return accost(r, userId);
            case "saveUserRelation":
                return relation(r, true);
            case "deleteUserRelation":
                return relation(r, false);
            case "chat/getUserPrice":
                return userPrice(r);
            case "weChat/getWeChatGift":
                return weChatGift(r, userId);
            case "weChat/sendWeChatGift":
                return sendWeChatGift(r, userId);
            case "report":
                return "1".equals(str(r.json().get("type"))) ? null : report(r, userId);
            default:
                return null;
        }
    }

    // ---- nearby people ----

    /**
     * One page of the other registered users of the asked sex and age range, not blocked either way:
     * type "1" (活跃) in the asked city, newest dynamic first; "" (附近) nearest to LLInfo first; "2"
     * (人气) and the hot list most visited first; "3" (新萌) newest sign-up first.
     */
    static Backend.Reply nearList(Backend.Request r, String userId, boolean hot) {
        Map<String, Object> body = r.json();
        String type = hot ? "2" : str(body.get("type"));
        String sex = str(body.get("sex"));
        String city = str(body.get("city"));
        int minAge = number(body.get("minAge"), 18);
        int maxAge = number(body.get("maxAge"), 100);
        List<Map<String, Object>> pages = new ArrayList<>();
        for (Map<String, Object> page : Backend.PAGES.values()) {
            String other = str(page.get("userId"));
            Map<String, Object> info = info(page);
            Backend.Account account = Backend.ACCOUNTS.get(other);
            if (other.equals(userId) || account == null || account.cancelled || account.registerCode != 200
                    || blocked(userId, other) || (!sex.isEmpty() && !sex.equals(str(info.get("sex"))))) {
                continue;
            }
            int age = age(info);
            if (age < minAge || age > maxAge) {
                continue;
            }
            if ("1".equals(type) && !city.isEmpty() && !"null".equals(city) && !"-1".equals(city) && !inCity(city, account.city)
                    && !inCity(city, str(page.get("datingCity")))) {
                continue;
            }
            pages.add(page);
        }
        double[] here = position(str(body.get("LLInfo")));
        Comparator<Map<String, Object>> order;
        switch (type) {
            case "1":
                order = Comparator.comparing(PeopleArea::lastDynamic).reversed();
                break;
            case "2":
                order = Comparator.comparing((Map<String, Object> p) -> Backend.VISITORS
                        .getOrDefault(str(p.get("userId")), Collections.emptySet()).size()).reversed();
                break;
            case "3":
                order = Comparator.comparing((Map<String, Object> p) -> Long.parseLong(str(p.get("userId")))).reversed();
                break;
            default:
                order = Comparator.comparing(p -> distance(here, position(str(info(p).get("llInfo")))));
                break;
        }
        pages.sort(order);
        int offset = number(body.get("offset"), 0);
        int limit = number(body.get("limit"), 20);
        List<Object> data = new ArrayList<>();
        for (int i = offset; i < Math.min(pages.size(), offset + limit); i++) {
            data.add(row(pages.get(i), userId, "1".equals(type) ? str(body.get("group")) : null));
        }
        return ok(data);
    }

    /** The chosen users (NearSelectedBean): sex "1" men, else women, most visited first. */
    static Backend.Reply selected(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String sex = "1".equals(str(body.get("sex"))) ? "男" : "女";
        List<Object> data = new ArrayList<>();
        List<Map<String, Object>> pages = new ArrayList<>(Backend.PAGES.values());
        pages.sort(Comparator.comparing((Map<String, Object> p) -> Backend.VISITORS
                .getOrDefault(str(p.get("userId")), Collections.emptySet()).size()).reversed());
        for (Map<String, Object> page : pages) {
            Map<String, Object> info = info(page);
            String other = str(page.get("userId"));
            if (data.size() < number(body.get("limit"), 15) && !other.equals(userId) && sex.equals(str(info.get("sex")))
                    && !blocked(userId, other)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", other);
                row.put("name", info.get("name"));
                row.put("headImg", info.get("headImg"));
                data.add(row);
            }
        }
        return ok(data);
    }

    /** How many registered users of the other sex signed up after the seed (the 新萌 badge, NewPeopleData). */
    static Backend.Reply newJoinCount(String userId) {
        String sex = str(info(Backend.PAGES.get(userId)).get("sex"));
        int count = 0;
        for (Map<String, Object> page : Backend.PAGES.values()) {
            String other = str(page.get("userId"));
            Backend.Account account = Backend.ACCOUNTS.get(other);
            String otherSex = str(info(page).get("sex"));
            if (!other.equals(userId) && account != null && !account.cancelled && account.registerCode == 200
                    && Long.parseLong(other) >= 100000100000L && !otherSex.isEmpty() && !otherSex.equals(sex)
                    && !blocked(userId, other)) {
                count++;
            }
        }
        return ok(count);
    }

    /** The floating invitation on the index (IsIndexFloatBeanData): the user's own invitation link. */
    static Backend.Reply indexFloat(String userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("img", "");
        data.put("title", "邀请好友");
        data.put("url", MoneyArea.shareUrl(userId));
        data.put("visible", true);
        return ok(data);
    }

    /** A list row in the shape of NearData.DataBean. */
    static Map<String, Object> row(Map<String, Object> page, String viewer, String group) {
        synchronized (page) {
            Map<String, Object> info = info(page);
            String other = str(page.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", other);
            for (String key : new String[]{"name", "sex", "headImg", "birthday", "height", "weight", "liveAddress",
                    "likeType", "getAlone"}) {
                row.put(key, info.get(key));
            }
            row.put("bigHeadImg", info.get("headImg"));
            row.put("llinfo", info.get("llInfo"));
            row.put("activeState", "1");
            row.put("vipFlag", page.get("vipFlag"));
            row.put("authFlag", page.get("authFlag"));
            row.put("tangquanFlag", str(page.get("tangquanFlag")));
            row.put("tangquanAuthVideo", ProfileArea.passedVideo(page));
            row.put("wxFlag", Backend.empty(page.get("wxNo")) ? "0" : "1");
            row.put("accostFlag", accosted(viewer, other) ? "1" : "0");
            row.put("isNewFlag", Long.parseLong(other) >= 100000100000L ? 1 : 0);
            List<Object> vos = new ArrayList<>();
            for (Object photo : Backend.photoWall(page)) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("imgUrl", ((Map<?, ?>) photo).get("imgUrl"));
                vos.add(img);
            }
            row.put("photoCount", vos.size());
            row.put("videoCount", 0);
            row.put("vos", vos);
            row.put("group", group);
            return row;
        }
    }

    /** Whether the city is one of the comma-separated cities; "成都市" and "成都" name one city. */
    static boolean inCity(String city, String cities) {
        for (String one : (cities == null ? "" : cities).split(",")) {
            if (!one.isEmpty() && one.replaceAll("市$", "").equals(city.replaceAll("市$", ""))) {
                return true;
            }
        }
        return false;
    }

    static int number(Object value, int otherwise) {
        try {
            return Integer.parseInt(str(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static int age(Map<String, Object> info) {
        try {
            LocalDate born = java.time.Instant.ofEpochMilli(Long.parseLong(str(info.get("birthday"))))
                    .atZone(ZoneId.systemDefault()).toLocalDate();
            return Period.between(born, LocalDate.now()).getYears();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String lastDynamic(Map<String, Object> page) {
        String last = "";
        synchronized (page) {
            for (Object d : Backend.dynamics(page)) {
                String time = str(((Map<?, ?>) d).get("createTime"));
                last = time.compareTo(last) > 0 ? time : last;
            }
        }
        return last;
    }

    static double[] position(String llInfo) {
        String[] parts = llInfo.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km; unknown positions sort last. */
    static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return Double.MAX_VALUE;
        }
        double la1 = Math.toRadians(a[0]);
        double la2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // ---- relations ----

    /** Whether a blocked b (SettingsArea keeps the blacklists). */
    static boolean blocks(String a, String b) {
        synchronized (SettingsArea.BLACKS) {
            return SettingsArea.BLACKS.getOrDefault(a, Collections.emptySet()).contains(b);
        }
    }

    static boolean blocked(String a, String b) {
        return blocks(a, b) || blocks(b, a);
    }

    static boolean follows(String follower, String other) {
        return FOLLOWS.getOrDefault(follower, Collections.emptySet()).contains(other);
    }

    /** userId is the user followed (or no longer), followerUserId the one who follows. */
    static Backend.Reply relation(Backend.Request r, boolean follow) {
        Map<String, Object> body = r.json();
        String other = str(body.get("userId"));
        String follower = str(body.get("followerUserId"));
        if (!Backend.PAGES.containsKey(other) || other.equals(follower)) {
            return fail("204", "用户不存在");
        }
        Set<String> followed = FOLLOWS.computeIfAbsent(follower, k -> ConcurrentHashMap.newKeySet());
        if (follow) {
            followed.add(other);
        } else {
            followed.remove(other);
        }
        return ok(null);
    }

    // ---- greeting and accosting ----

    static String today(String userId) {
        return LocalDate.now() + "/" + userId;
    }

    static boolean accosted(String from, String to) {
        return ACCOSTS.getOrDefault(today(from), Collections.emptySet()).contains(to);
    }

    /** Another user of the other sex, or a failure reply. */
    static Backend.Reply checkOther(String userId, String other) {
        Map<String, Object> page = Backend.PAGES.get(other);
        if (page == null) {
            return fail("204", "用户不存在");
        }
        if (other.equals(userId) || str(info(page).get("sex")).equals(str(info(Backend.PAGES.get(userId)).get("sex")))) {
            return fail("2011", "暂未对同性开放");
        }
        return null;
    }

    /** Takes the diamonds from the balance (the page's diamondCount, as MoneyArea keeps it) with a ledger row (bizType 18 gift, 21 WeChat gift); false if too low. */
    static boolean spend(String userId, long diamonds, String bizType) {
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            long balance = (long) MoneyArea.number(page.get("diamondCount"));
            if (balance < diamonds) {
                return false;
            }
            page.put("diamondCount", balance - diamonds);
        }
        MoneyArea.record(userId, "1", bizType, "2", diamonds);
        return true;
    }

    /** A greeting costs GREET_PRICE diamonds (1010 when the balance is short) and shows the other's WeChat ID. */
    static Backend.Reply greet(Backend.Request r, String userId) {
        String other = str(r.json().get("greeterId"));
        Backend.Reply refused = checkOther(userId, other);
        if (refused != null) {
            return refused;
        }
        if (!spend(userId, GREET_PRICE, "18")) {
            return fail("1010", "钻石余额不足");
        }
        UNLOCKED.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(other);
        return ok(wx(other, false));
    }

    /** One accost a day for each other user (2010), at most ACCOSTS_A_DAY a day (2008). */
    static Backend.Reply accost(Backend.Request r, String userId) {
        String other = str(r.json().get("originUserId"));
        Backend.Reply refused = checkOther(userId, other);
        if (refused != null) {
            return refused;
        }
        Set<String> today = ACCOSTS.computeIfAbsent(today(userId), k -> ConcurrentHashMap.newKeySet());
        synchronized (today) {
            if (today.contains(other)) {
                return fail("2010", "今日已搭讪");
            }
            if (today.size() >= ACCOSTS_A_DAY) {
                return fail("2008", "今日已用完");
            }
            today.add(other);
        }
        Map<String, Object> page = Backend.PAGES.get(other);
        synchronized (page) {
            page.put("accostCount", (long) MoneyArea.number(page.get("accostCount")) + 1);
        }
        return ok(null);
    }

    static Backend.Reply userPrice(Backend.Request r) {
        String other = str(r.json().get("toUserId"));
        if (!Backend.PAGES.containsKey(other)) {
            return fail("204", "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", other);
        data.put("greetPrice", GREET_PRICE);
        data.put("chatPrice", 0);
        data.put("audioPrice", 0);
        data.put("videoPrice", 0);
        return ok(data);
    }

    // ---- WeChat ID ----

    /** WxChatGiftBean's data: the gifts to choose from while locked, else the WeChat ID. */
    static Map<String, Object> wx(String other, boolean locked) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", locked);
        data.put("wxNo", locked ? "" : str(Backend.PAGES.get(other).get("wxNo")));
        List<Object> gifts = new ArrayList<>();
        for (Object[] gift : locked ? WX_GIFTS : new Object[0][]) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", gift[0]);
            g.put("giftName", gift[1]);
            g.put("giftPrice", gift[2]);
            g.put("giftPriceUnit", "钻石");
            g.put("giftStatus", "1");
            g.put("effectJsonUrl", "");
            g.put("picUrl", "");
            g.put("updateDate", "");
            gifts.add(g);
        }
        data.put("wlist", gifts);
        return data;
    }

    static Backend.Reply weChatGift(Backend.Request r, String userId) {
        String other = str(r.json().get("toUserId"));
        Backend.Reply refused = checkOther(userId, other);
        if (refused != null) {
            return refused;
        }
        if (Backend.empty(Backend.PAGES.get(other).get("wxNo"))) {
            return fail("2012", "对方暂未填写微信，无法查看");
        }
        return ok(wx(other, !UNLOCKED.getOrDefault(userId, Collections.emptySet()).contains(other)));
    }

    /** Sends the chosen WeChat gift: its price leaves the balance (1010 when short) and the ID is unlocked. */
    static Backend.Reply sendWeChatGift(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String other = str(body.get("toUserId"));
        Backend.Reply refused = checkOther(userId, other);
        if (refused != null) {
            return refused;
        }
        for (Object[] gift : WX_GIFTS) {
            if (gift[0].toString().equals(str(body.get("giftId")))) {
                if (!spend(userId, (Integer) gift[2], "21")) {
                    return fail("1010", "钻石余额不足");
                }
                UNLOCKED.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(other);
                return ok(wx(other, false));
            }
        }
        return fail("204", "礼物不存在");
    }

    // ---- report of a user ----

    /** Needs a reason and a text or at least one image; kept with the dynamics' reports. */
    static Backend.Reply report(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        if (!Backend.PAGES.containsKey(str(body.get("typeId")))) {
            return fail("204", "用户不存在");
        }
        if (Backend.empty(body.get("reportType")) || str(body.get("textDesc")).trim().isEmpty()
                && (!(body.get("pic") instanceof List) || ((List<?>) body.get("pic")).isEmpty())) {
            return fail("1002", "请填写必填项");
        }
        Map<String, Object> report = new LinkedHashMap<>(body);
        report.put("reporterId", userId);
        report.put("time", System.currentTimeMillis());
        synchronized (DynamicArea.REPORTS) {
            DynamicArea.REPORTS.add(report);
        }
        return ok(null);
    }
}
