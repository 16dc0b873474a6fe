// Stand-in backend: the endpoints of the home shell and chat.
package com.gardevex.yipaijihe.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class HomeArea {
    /** Diamonds a man receives once a day. */
    static final int FREE_DIAMONDS = 10;

    /** The IM token of each user (the IM signs in with it). */
    static final Map<String, String> RONG_TOKENS = new ConcurrentHashMap<>();
    /** The day each user last took the free diamonds. */
    static final Map<String, LocalDate> FREE_DIAMOND_DAYS = new ConcurrentHashMap<>();

    /** New chats a day: users without VIP, and with VIP. */
    static final int CHATS_A_DAY = 3;
    static final int VIP_CHATS_A_DAY = 20;
    /** The chat gifts: id, name, price in diamonds. */
    static final Object[][] GIFTS = {
            {1, "玫瑰", 10}, {2, "棒棒糖", 20}, {3, "咖啡", 52}, {4, "蛋糕", 99},
            {5, "香水", 188}, {6, "钻戒", 520}, {7, "跑车", 1314}, {8, "城堡", 3344}};

    /** Diamonds a minute of a call costs, as chat/getUserPrice reports audioPrice and videoPrice. */
    static final int CALL_PRICE = 0;

    /** The users each user has opened a chat with. */
    static final Map<String, Set<String>> CHATS = new ConcurrentHashMap<>();
    /** The new chats each user opened, per day. */
    static final Map<String, Map<LocalDate, Integer>> CHATS_OPENED = new ConcurrentHashMap<>();
    /** Each user's quick phrases (PhraseListBeanData), oldest first. */
    static final Map<String, List<Map<String, Object>>> PHRASES = new ConcurrentHashMap<>();
    static final AtomicLong NEXT_PHRASE = new AtomicLong(1);
    /** Gifts sent in chats: sender, receiver, price. */
    static final List<String[]> SENT_GIFTS = new ArrayList<>();

    private HomeArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getRongYunToken":
                return Backend.ok(RONG_TOKENS.computeIfAbsent(userId, k -> Backend.randomText(32)));
            case "getUserInfoByUserId":
                return userInfo(Backend.str(r.json().get("userId")));
            case "userDiamond/isGetFreeDiamond":
                return isGetFreeDiamond(userId);
            case "userDiamond/getFreeDiamond":
                return getFreeDiamond(userId);
            case "chat/getChatInfo":
                return userInfo(Backend.str(r.json().get("receptionUserId")));
            case "chat/getGiftList":
                return chatGate(userId, Backend.str(r.json().get("toUserId")));
            case "chat/getChatGiftList":
                return Backend.ok(gifts(false));
            case "chat/sendChatGift":
                return sendChatGift(r, userId);
            case "anchor/isCall":
                return isCall(r, userId);
            case "chat/getChatTextNew":
                return Backend.ok(phrases(userId));
            case "chat/addChatText":
                return addPhrase(r, userId);
            case "chat/delChatText":
                return deletePhrase(r, userId);
            case "chat/sendCustomTextMessage":
                return sendPhrase(r, userId);
            default:
                return null;
        }
    }

    /** Name and avatar of a user for the IM (ImUserInfoBean.DataDTO). */
    static Backend.Reply userInfo(String id) {
        Map<String, Object> page = Backend.PAGES.get(id);
        if (page == null) {
            return Backend.fail("204", "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("name", Backend.info(page).get("name"));
        data.put("headImg", Backend.info(page).get("headImg"));
        return Backend.ok(data);
    }

    static boolean isMan(String userId) {
        Map<String, Object> page = Backend.PAGES.get(userId);
        return page != null && "男".equals(Backend.info(page).get("sex"));
    }

    static boolean freeDiamondOpen(String userId) {
        return isMan(userId) && !LocalDate.now().equals(FREE_DIAMOND_DAYS.get(userId));
    }

    /** ChatCardBean: data.isFlag is true when a man has not yet taken today's free diamonds. */
    static Backend.Reply isGetFreeDiamond(String userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isFlag", freeDiamondOpen(userId));
        return Backend.ok(data);
    }

    static Backend.Reply getFreeDiamond(String userId) {
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            if (!freeDiamondOpen(userId)) {
                return Backend.fail("1001", "今日已领取");
            }
            FREE_DIAMOND_DAYS.put(userId, LocalDate.now());
            addDiamonds(page, FREE_DIAMONDS);
        }
        return Backend.ok(null);
    }

    static void addDiamonds(Map<String, Object> page, long amount) {
        page.put("diamondCount", (long) Double.parseDouble(Backend.str(page.get("diamondCount"))) + amount);
    }

    /** The gift list in the shape of GetChatGiftBeanBean, or (wlist) of WxChatGiftBeanDataWlist. */
    static List<Object> gifts(boolean wlist) {
        List<Object> list = new ArrayList<>();
        for (Object[] g : GIFTS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", wlist ? g[0] : String.valueOf(g[0]));
            m.put(wlist ? "giftName" : "name", g[1]);
            m.put(wlist ? "giftPrice" : "price", g[2]);
            if (wlist) {
                m.put("giftPriceUnit", "钻石");
                m.put("giftStatus", "1");
                m.put("updateDate", "");
            }
            m.put("picUrl", "");
            m.put("effectJsonUrl", "");
            m.put("isChecked", false);
            list.add(m);
        }
        return list;
    }

    static boolean isVip(String userId) {
        Map<String, Object> page = Backend.PAGES.get(userId);
        return page != null && "1".equals(Backend.str(page.get("vipFlag")))
                && (long) Double.parseDouble(Backend.str(page.get("vipEndTime"))) > System.currentTimeMillis();
    }

    /**
     * ChatBlockBean: a chat with someone already chatted with is open (count -1); a new one takes
     * one of the day's new chats (count = those left); with none left it is blocked (flag, with
     * the gifts that open it).
     */
    static Backend.Reply chatGate(String userId, String toUserId) {
        if (Backend.PAGES.get(toUserId) == null) {
            return Backend.fail("204", "用户不存在");
        }
        int all = isVip(userId) ? VIP_CHATS_A_DAY : CHATS_A_DAY;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allCount", all);
        data.put("code", 200);
        data.put("message", "");
        data.put("data", new ArrayList<>());
        data.put("flag", false);
        data.put("count", -1);
        Set<String> chats = CHATS.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
        Map<LocalDate, Integer> opened = CHATS_OPENED.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
        synchronized (chats) {
            if (!chats.contains(toUserId)) {
                int today = opened.getOrDefault(LocalDate.now(), 0);
                if (today >= all) {
                    data.put("flag", true);
                    data.put("count", 0);
                    data.put("data", gifts(true));
                    data.put("message", "今日私聊次数已用完");
                } else {
                    chats.add(toUserId);
                    opened.put(LocalDate.now(), today + 1);
                    data.put("count", all - today - 1);
                }
            }
        }
        return Backend.ok(data);
    }

    /** Spends the gift's price from the sender's diamonds. */
    static Backend.Reply sendChatGift(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String toUserId = Backend.str(body.get("toUserId"));
        long price;
        try {
            price = (long) Double.parseDouble(Backend.str(body.get("giftPrice")));
        } catch (NumberFormatException e) {
            return Backend.fail("1002", "礼物不存在");
        }
        boolean known = false;
        for (Object[] g : GIFTS) {
            known |= ((Integer) g[2]) == price;
        }
        if (!known || Backend.PAGES.get(toUserId) == null) {
            return Backend.fail("1002", "礼物不存在");
        }
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            long balance = (long) Double.parseDouble(Backend.str(page.get("diamondCount")));
            if (balance < price) {
                return Backend.fail("1010", "钻石余额不足");
            }
            addDiamonds(page, -price);
        }
        synchronized (SENT_GIFTS) {
            SENT_GIFTS.add(new String[]{userId, toUserId, String.valueOf(price)});
        }
        return Backend.ok(null);
    }

    /**
     * Whether this user may call callee now (audio or video): callee exists, neither blocked the
     * other, and the balance pays a minute at the callee's price (chat/getUserPrice answers 0).
     */
    static Backend.Reply isCall(Backend.Request r, String userId) {
        String callee = Backend.str(r.json().get("callee"));
        if (Backend.PAGES.get(callee) == null) {
            return Backend.fail("204", "用户不存在");
        }
        if (PeopleArea.blocked(userId, callee)) {
            return Backend.fail("1003", "对方暂时无法接听");
        }
        Map<String, Object> page = Backend.PAGES.get(userId);
        if ((long) Double.parseDouble(Backend.str(page.get("diamondCount"))) < CALL_PRICE) {
            return Backend.fail("1010", "钻石余额不足");
        }
        return Backend.ok(null);
    }

    static List<Map<String, Object>> phraseList(String userId) {
        return PHRASES.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    static List<Map<String, Object>> phrases(String userId) {
        List<Map<String, Object>> list = phraseList(userId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    static Backend.Reply addPhrase(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String text = Backend.str(body.get("chatText")).trim();
        if (text.isEmpty()) {
            return Backend.fail("1002", "请输入");
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Map<String, Object> phrase = new LinkedHashMap<>();
        phrase.put("id", String.valueOf(NEXT_PHRASE.getAndIncrement()));
        phrase.put("chatMessageText", text);
        phrase.put("chatUserId", userId);
        phrase.put("chatUserSex", "男".equals(Backend.str(body.get("sex"))) ? 1 : 2);
        phrase.put("chatIsDel", 0);
        phrase.put("chatCreateDate", now);
        phrase.put("chatUpdateDate", now);
        List<Map<String, Object>> list = phraseList(userId);
        synchronized (list) {
            list.add(phrase);
        }
        return Backend.ok(null);
    }

    static Backend.Reply deletePhrase(Backend.Request r, String userId) {
        String id = Backend.str(r.json().get("chatTextId"));
        List<Map<String, Object>> list = phraseList(userId);
        synchronized (list) {
            if (!list.removeIf(p -> id.equals(p.get("id")))) {
                return Backend.fail("1002", "常用语不存在");
            }
        }
        return Backend.ok(null);
    }

    /** A phrase of the sender's own list, to a user the sender may chat with: sent into their chat as a text message. */
    static Backend.Reply sendPhrase(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String id = Backend.str(body.get("customTextId"));
        boolean own = false;
        for (Map<String, Object> p : phrases(userId)) {
            own |= id.equals(p.get("id")) && Backend.str(body.get("customText")).equals(p.get("chatMessageText"));
        }
        String toUserId = Backend.str(body.get("toUserId"));
        if (!own || Backend.PAGES.get(toUserId) == null) {
            return Backend.fail("1002", "常用语不存在");
        }
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("content", Backend.str(body.get("customText")));
        Backend.publish(userId, toUserId, "RC:TxtMsg", text);
        return Backend.ok(null);
    }
}
