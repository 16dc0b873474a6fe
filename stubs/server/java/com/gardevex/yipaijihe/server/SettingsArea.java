// Stand-in backend: the endpoints of settings.
package com.gardevex.yipaijihe.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SettingsArea {
    /** Each user's blacklist (the users they blocked, oldest first); saveBlackRelation writes it. */
    static final Map<String, Set<String>> BLACKS = new ConcurrentHashMap<>();
    /** updateUserPrivacy's type 1-3 to the page key that getMainPage and getUserOtherInfo answer it under. */
    static final String[] PRIVACY_KEYS = {"llinfoStatus", "distanceStatus", "onlineStatus"};

    private SettingsArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getBlacks":
                return getBlacks(r, userId);
            case "saveBlackRelation":
                return saveBlackRelation(r, userId);
            case "updateUserPrivacy":
                return updateUserPrivacy(r, userId);
            case "cancellationUser":
                return cancellationUser(userId);
            default:
                return null;
        }
    }

    /** One page (offset, limit) of the users this user blocked, newest first, as BlackListBean reads them. */
    static Backend.Reply getBlacks(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        int offset = Integer.parseInt(Backend.str(body.getOrDefault("offset", "0")));
        int limit = Integer.parseInt(Backend.str(body.getOrDefault("limit", "10")));
        List<String> blocked;
        synchronized (BLACKS) {
            blocked = new ArrayList<>(BLACKS.getOrDefault(userId, Collections.emptySet()));
        }
        Collections.reverse(blocked);
        List<Object> data = new ArrayList<>();
        for (int i = offset; i < Math.min(blocked.size(), offset + limit); i++) {
            Map<String, Object> info = Backend.info(Backend.PAGES.get(blocked.get(i)));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", blocked.get(i));
            row.put("name", info.get("name"));
            row.put("headImg", info.get("headImg"));
            data.add(row);
        }
        return Backend.ok(data);
    }

    /** Blocks followerUserId, or unblocks them when already blocked. */
    static Backend.Reply saveBlackRelation(Backend.Request r, String userId) {
        String other = Backend.str(r.json().get("followerUserId"));
        if (!Backend.PAGES.containsKey(other)) {
            return Backend.fail("204", "用户不存在");
        }
        synchronized (BLACKS) {
            Set<String> blocked = BLACKS.computeIfAbsent(userId, k -> new LinkedHashSet<>());
            if (!blocked.remove(other)) {
                blocked.add(other);
            }
        }
        return Backend.ok(null);
    }

    /** type 1 nearby, 2 distance, 3 online; status 0 shown, 1 hidden. */
    static Backend.Reply updateUserPrivacy(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String type = Backend.str(body.get("type"));
        String status = Backend.str(body.get("status"));
        if (!type.matches("[123]") || !status.matches("[01]")) {
            return Backend.fail("1001", "参数错误");
        }
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            page.put(PRIVACY_KEYS[Integer.parseInt(type) - 1], status);
        }
        return Backend.ok(null);
    }

    /** Closes the account: its phone is free again and its tokens no longer sign it in. */
    static Backend.Reply cancellationUser(String userId) {
        Backend.Account account = Backend.ACCOUNTS.get(userId);
        account.cancelled = true;
        Backend.PHONES.remove(account.mobile, userId);
        return Backend.ok(null);
    }
}
