// Stand-in backend: the endpoints of dynamics.
package com.gardevex.yipaijihe.server;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.gardevex.yipaijihe.server.Backend.dynamics;
import static com.gardevex.yipaijihe.server.Backend.empty;
import static com.gardevex.yipaijihe.server.Backend.fail;
import static com.gardevex.yipaijihe.server.Backend.info;
import static com.gardevex.yipaijihe.server.Backend.ok;
import static com.gardevex.yipaijihe.server.Backend.str;

/**
 * Dynamics live in each user's page ("dynamics", seeded from seed.json). Each is a map with id,
 * userId, content, imgUrl (comma-separated), mediaType, createTime, city, place, labels, lat, lon.
 * Likes are kept per dynamic (one per user), comments per dynamic, reports in a list.
 */
final class DynamicArea {
    /** The tags offered when posting a dynamic (getSystemLabel place 11, and the older getSystemLabelByUserLabel). */
    static final String[] DYNAMIC_LABELS = {"日常", "旅行", "美食", "运动", "摄影", "读书", "宠物", "音乐"};
    /** The carousel: an invitation page shown to both sexes (place 1 men, 2 women). */
    static final String[] BANNER_COLORS = {"ffb74d", "9575cd"};

    static final Map<String, Set<String>> LIKES = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> COMMENTS = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> REPORTS = new ArrayList<>();
    static final List<Map<String, Object>> BANNERS = new ArrayList<>();

    private DynamicArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getDynamicFeedNew":
                return feed(r, userId);
            case "getDynamicByUserId":
                return byUser(r, userId);
            case "getDynamicDetailV3":
                return detail(r, userId);
            case "handleLikerOptV2":
                return like(r, userId);
            case "deleteDynamicFeedV2":
                return delete(r, userId);
            case "publishCommentFeeds":
                return comment(r, userId);
            case "putDynamicFeedV2":
                return put(r, userId);
            case "getCarouseChartList":
                return banners(r);
            case "getSystemLabel":
                return "11".equals(str(r.json().get("place"))) ? labels(DYNAMIC_LABELS, 1101) : null;
            case "getSystemLabelByUserLabel":
                return labels(DYNAMIC_LABELS, 1101);
            case "report":
                return "1".equals(str(r.json().get("type"))) ? report(r, userId) : null;
            default:
                return null;
        }
    }

    // ---- store access ----

    /** Every dynamic with its publisher's page, newest first. */
    static List<Object[]> all() {
        List<Object[]> out = new ArrayList<>();
        for (Map<String, Object> page : Backend.PAGES.values()) {
            synchronized (page) {
                for (Object d : dynamics(page)) {
                    out.add(new Object[]{d, page});
                }
            }
        }
        out.sort((a, b) -> Long.compare(time(dyn(b[0])), time(dyn(a[0]))));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> dyn(Object o) {
        return (Map<String, Object>) o;
    }

    static Object[] find(String id) {
        for (Object[] entry : all()) {
            if (str(dyn(entry[0]).get("id")).equals(id)) {
                return entry;
            }
        }
        return null;
    }

    static long time(Map<String, Object> d) {
        Object t = d.get("createTime");
        if (t instanceof Number) {
            return ((Number) t).longValue();
        }
        return LocalDateTime.parse(str(t).replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String cityName(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, Object> body) {
        int offset = (int) num(body.get("offset"), 0);
        int limit = (int) num(body.get("limit"), 10);
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }

    static long num(Object value, long otherwise) {
        try {
            return Long.parseLong(str(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---- shapes the beans read ----

    /** A dynamic in the shape of RecommendDynamicBean.DataBean (also read as the detail and the author's list). */
    static Map<String, Object> view(Map<String, Object> d, Map<String, Object> page, String viewer) {
        String id = str(d.get("id"));
        Map<String, Object> info = info(page);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("feed_id", id);
        out.put("publisher_id", str(d.get("userId")));
        out.put("feeling", d.get("content"));
        out.put("city", str(d.get("city")));
        out.put("mCity", str(d.get("city")));
        out.put("place", str(d.get("place")));
        out.put("topFlag", "0");
        out.put("timestamp", time(d));
        out.put("publish_time", time(d));
        Set<String> likers = LIKES.getOrDefault(id, Set.of());
        out.put("likeFlag", likers.contains(viewer) ? "1" : "0");
        out.put("likerNum", likers.size());
        out.put("commentNum", COMMENTS.getOrDefault(id, List.of()).size());
        out.put("dynamic_labels", d.get("labels") == null ? new ArrayList<>() : d.get("labels"));
        String[] ll = str(info.get("llInfo")).split(",");
        Map<String, Object> lli = new LinkedHashMap<>();
        lli.put("lat", d.get("lat") != null ? str(d.get("lat")) : ll[0]);
        lli.put("lon", d.get("lon") != null ? str(d.get("lon")) : (ll.length > 1 ? ll[1] : ""));
        out.put("lliInfo", lli);
        List<Object> urls = new ArrayList<>();
        String imgUrl = str(d.get("imgUrl"));
        for (String url : imgUrl.isEmpty() ? new String[0] : imgUrl.split(",")) {
            Map<String, Object> size = new LinkedHashMap<>();
            size.put("width", 96);
            size.put("height", 96);
            size.put("url", url);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("thumbnail", size);
            item.put("original", size);
            urls.add(item);
        }
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("type", urls.isEmpty() ? "none" : d.get("mediaType") == null ? "image" : str(d.get("mediaType")));
        media.put("urls", urls);
        out.put("image_urls", media);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("head", info.get("headImg"));
        user.put("name", info.get("name"));
        user.put("sex", info.get("sex"));
        user.put("vipFlag", str(page.get("vipFlag")));
        user.put("authFlag", str(page.get("authFlag")));
        user.put("birthday", num(info.get("birthday"), 0));
        user.put("tangquanFlag", page.get("tangquanFlag") == null ? "0" : str(page.get("tangquanFlag")));
        out.put("user_info", user);
        return out;
    }

    // ---- endpoints ----

    /** Newest first; with a city, only the dynamics posted in that city. */
    static Backend.Reply feed(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String city = body.containsKey("city") ? cityName(str(body.get("city"))) : null;
        if (city != null && (city.isEmpty() || "null".equals(city) || "-1".equals(city))) {
            String own = Backend.ACCOUNTS.get(userId).city;
            city = own == null ? "" : cityName(own);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] entry : all()) {
            Map<String, Object> d = dyn(entry[0]);
            if (city == null || city.equals(cityName(str(d.get("city"))))) {
                list.add(view(d, dyn(entry[1]), userId));
            }
        }
        return ok(new ArrayList<>(page(list, body)));
    }

    /** The dynamics of visitorId (the user's own when it is empty), newest first. */
    static Backend.Reply byUser(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String target = empty(body.get("visitorId")) ? userId : str(body.get("visitorId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] entry : all()) {
            if (target.equals(str(dyn(entry[0]).get("userId")))) {
                list.add(view(dyn(entry[0]), dyn(entry[1]), userId));
            }
        }
        return ok(new ArrayList<>(page(list, body)));
    }

    static Backend.Reply detail(Backend.Request r, String userId) {
        Object[] entry = find(str(r.json().get("id")));
        if (entry == null) {
            return fail("204", "动态已删除");
        }
        Map<String, Object> out = view(dyn(entry[0]), dyn(entry[1]), userId);
        List<Object> feeds = new ArrayList<>();
        for (Map<String, Object> comment : COMMENTS.getOrDefault(str(out.get("feed_id")), List.of())) {
            feeds.add(Map.of("detail", comment));
        }
        out.put("commentFeeds", feeds);
        return ok(out);
    }

    /** Toggles this user's like of the dynamic (ownerId / commentId name it): one like per user. */
    static Backend.Reply like(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String id = empty(body.get("commentId")) ? str(body.get("ownerId")) : str(body.get("commentId"));
        if (find(id) == null) {
            return fail("204", "动态已删除");
        }
        Set<String> likers = LIKES.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        Map<String, Object> data = new LinkedHashMap<>();
        if (likers.remove(userId)) {
            data.put("likeFlag", "0");
        } else {
            likers.add(userId);
            data.put("likeFlag", "1");
        }
        data.put("likerNum", likers.size());
        return ok(data);
    }

    /** Only the publisher deletes a dynamic. */
    static Backend.Reply delete(Backend.Request r, String userId) {
        Object[] entry = find(str(r.json().get("id")));
        if (entry == null) {
            return fail("204", "动态已删除");
        }
        if (!userId.equals(str(dyn(entry[0]).get("userId")))) {
            return fail("403", "只能删除自己的动态");
        }
        Map<String, Object> page = dyn(entry[1]);
        synchronized (page) {
            dynamics(page).remove(entry[0]);
        }
        LIKES.remove(str(dyn(entry[0]).get("id")));
        COMMENTS.remove(str(dyn(entry[0]).get("id")));
        return ok(null);
    }

    /** Stores a comment (SendCommentBean) under the dynamic named by ownerId, as the detail's comment feeds carry it. */
    static Backend.Reply comment(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String id = str(body.get("ownerId"));
        if (find(id) == null) {
            return fail("204", "动态已删除");
        }
        if (str(body.get("comment")).trim().isEmpty()) {
            return fail("1001", "评论不能为空");
        }
        Map<String, Object> info = info(Backend.PAGES.get(userId));
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("comment_id", empty(body.get("commentId")) ? Backend.randomText(16) : str(body.get("commentId")));
        comment.put("owner_id", id);
        comment.put("comment", str(body.get("comment")));
        comment.put("commenter_id", userId);
        comment.put("commenter_name", info.get("name"));
        comment.put("commenter_head_url", info.get("headImg"));
        comment.put("reply_to_comment_id", str(body.get("replyToCommentId")));
        comment.put("timestamp", String.valueOf(System.currentTimeMillis()));
        COMMENTS.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(comment);
        return ok(comment);
    }

    /** Stores a CreateDynamicBean as this user's dynamic: photos (1-4) or one video are required. */
    @SuppressWarnings("unchecked")
    static Backend.Reply put(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> media = body.get("imageUrls") instanceof Map ? (Map<String, Object>) body.get("imageUrls") : Map.of();
        String type = str(media.get("type"));
        List<String> urls = new ArrayList<>();
        if (media.get("urls") instanceof List) {
            for (Object item : (List<?>) media.get("urls")) {
                Object original = ((Map<?, ?>) item).get("original");
                if (original instanceof Map && !empty(((Map<?, ?>) original).get("url"))) {
                    urls.add(str(((Map<?, ?>) original).get("url")));
                }
            }
        }
        // A text-only dynamic (the older post page) has no media type and no urls.
        boolean textOnly = type.isEmpty() && urls.isEmpty() && !str(body.get("feeling")).trim().isEmpty();
        if (!textOnly && (urls.isEmpty() || ("image".equals(type) ? urls.size() > 4 : !"video".equals(type) || urls.size() > 1))) {
            return fail("1001", "请上传照片/视频");
        }
        String id = empty(body.get("feedId")) ? String.valueOf(Backend.NEXT_OBJECT_ID.getAndIncrement()) : str(body.get("feedId"));
        if (find(id) != null) {
            return fail("1002", "动态已发布");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("userId", userId);
        d.put("content", str(body.get("feeling")));
        d.put("imgUrl", String.join(",", urls));
        d.put("mediaType", type);
        d.put("createTime", System.currentTimeMillis());
        d.put("city", str(body.get("city")));
        d.put("place", str(body.get("place")));
        d.put("labels", body.get("dynamicLabels") instanceof List ? body.get("dynamicLabels") : new ArrayList<>());
        if (body.get("lliInfo") instanceof Map) {
            d.put("lat", str(((Map<?, ?>) body.get("lliInfo")).get("lat")));
            d.put("lon", str(((Map<?, ?>) body.get("lliInfo")).get("lon")));
        }
        Map<String, Object> page = Backend.PAGES.get(userId);
        synchronized (page) {
            dynamics(page).add(d);
        }
        return ok(null);
    }

    /** The labels as getSystemLabel lists them: id (base, base + 1, …) and labelName. */
    static Backend.Reply labels(String[] names, int base) {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("id", String.valueOf(base + i));
            label.put("labelName", names[i]);
            data.add(label);
        }
        return ok(data);
    }

    /** The carousel for place 1 (men) or 2 (women): type 3 pages open their rewardUrl. */
    static Backend.Reply banners(Backend.Request r) {
        String place = str(r.json().get("place"));
        if (!"1".equals(place) && !"2".equals(place)) {
            return ok(new ArrayList<>());
        }
        synchronized (BANNERS) {
            if (BANNERS.isEmpty()) {
                for (int i = 0; i < BANNER_COLORS.length; i++) {
                    Map<String, Object> banner = new LinkedHashMap<>();
                    banner.put("imgUrl", Backend.putImage("app/banner/" + (i + 1) + ".png", BANNER_COLORS[i]));
                    banner.put("type", "3");
                    banner.put("rewardUrl", "http://" + Backend.DOC_HOST + "/invite.html?place=");
                    BANNERS.add(banner);
                }
            }
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> banner : BANNERS) {
            Map<String, Object> copy = new LinkedHashMap<>(banner);
            copy.put("rewardUrl", banner.get("rewardUrl") + place);
            data.add(copy);
        }
        return ok(data);
    }

    /** A report of a dynamic (type 1): the reported dynamic must exist. */
    static Backend.Reply report(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        if (find(str(body.get("typeId"))) == null) {
            return fail("204", "动态已删除");
        }
        Map<String, Object> report = new LinkedHashMap<>(body);
        report.put("reporterId", userId);
        report.put("time", System.currentTimeMillis());
        synchronized (REPORTS) {
            REPORTS.add(report);
        }
        return ok(null);
    }
}
