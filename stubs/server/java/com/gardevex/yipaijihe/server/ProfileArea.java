// Stand-in backend: the endpoints of profile, photos and verification.
package com.gardevex.yipaijihe.server;

import static com.gardevex.yipaijihe.server.Backend.NEXT_OBJECT_ID;
import static com.gardevex.yipaijihe.server.Backend.PAGES;
import static com.gardevex.yipaijihe.server.Backend.RANDOM;
import static com.gardevex.yipaijihe.server.Backend.empty;
import static com.gardevex.yipaijihe.server.Backend.fail;
import static com.gardevex.yipaijihe.server.Backend.info;
import static com.gardevex.yipaijihe.server.Backend.ok;
import static com.gardevex.yipaijihe.server.Backend.photoWall;
import static com.gardevex.yipaijihe.server.Backend.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileArea {
    /** Texts a user may read aloud for the voice introduction. */
    static final String[] VOICE_TEXTS = {
            "你好，很高兴在这里认识你，希望我们能成为聊得来的朋友。",
            "我喜欢在周末出去走走，看看风景，也喜欢在家安静地看一部电影。",
            "如果你也喜欢美食和旅行，不妨和我打个招呼，一起分享生活里的小美好。"};

    static final Map<String, Map<String, Object>> VOICES = new ConcurrentHashMap<>();
    /** Viewer -> id of each burn-after-reading photo they have seen -> "3" seen as VIP, "2" otherwise. */
    static final Map<String, Map<String, String>> SEEN = new ConcurrentHashMap<>();
    /** Popularity applications by vote number. */
    static final Map<String, Map<String, Object>> APPLICATIONS = new ConcurrentHashMap<>();
    /** Vote number -> voter -> result ("1" agree, "0" disagree). */
    static final Map<String, Map<String, String>> VOTES = new ConcurrentHashMap<>();
    /** Vote number -> time of each vote, to count the ones the applicant has not seen. */
    static final Map<String, List<Long>> VOTE_TIMES = new ConcurrentHashMap<>();
    static final Map<String, Long> WATCHED = new ConcurrentHashMap<>();

    private ProfileArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "voice/getVoiceText":
                return ok(VOICE_TEXTS[RANDOM.nextInt(VOICE_TEXTS.length)]);
            case "voice/addVoiceSignature":
                return addVoiceSignature(r, userId);
            case "voice/getVoiceSignature":
                return getVoiceSignature(r, userId);
            case "getPhotoWallById":
                return getPhotoWall(userId);
            case "uploadUserPhotoWall":
                return uploadPhotoWall(r, userId);
            case "delPhotoWallById":
                return deletePhoto(r, userId);
            case "updateUserPhotoWallOpenStatus":
                return updateOpenStatus(r, userId);
            case "updatePhotoAttribute":
                return updatePhotoAttribute(r, userId);
            case "selectPhoto":
                return selectPhoto(r, userId);
            case "uploadTangquan":
                return uploadTangquan(r, userId);
            case "popular/getVotePopular":
                return getVotePopular(r, userId);
            case "popular/votePopular":
                return votePopular(r, userId);
            case "popular/updateWatchVotePopularTime":
                WATCHED.put(userId, System.currentTimeMillis());
                return ok(null);
            case "popular/watchVotePopular":
                return watchVotePopular(userId);
            default:
                return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- voice introduction ----

    static Backend.Reply addVoiceSignature(Backend.Request r, String userId) {
        String url = str(r.json().get("voiceSignature"));
        if (url.isEmpty()) {
            return fail("1002", "请先录制语音");
        }
        Map<String, Object> voice = VOICES.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        synchronized (voice) {
            if (voice.isEmpty()) {
                voice.put("id", NEXT_OBJECT_ID.getAndIncrement());
                voice.put("userId", userId);
                voice.put("isDel", 0);
                voice.put("createDate", now());
            }
            voice.put("voiceUrl", url);
            voice.put("updateDate", now());
        }
        return ok(null);
    }

    static Backend.Reply getVoiceSignature(Backend.Request r, String userId) {
        String target = str(r.json().get("toUserId"));
        Map<String, Object> voice = VOICES.get(target.isEmpty() ? userId : target);
        return ok(voice);
    }

    // ---- photo wall ----

    static Backend.Reply getPhotoWall(String userId) {
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            return ok(new ArrayList<>(photoWall(page)));
        }
    }

    static Backend.Reply uploadPhotoWall(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String type = str(body.get("type"));
        Object list = body.get("photoList");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
            return fail("1002", "请选择照片");
        }
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            for (Object url : (List<?>) list) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("id", NEXT_OBJECT_ID.getAndIncrement());
                photo.put("imgUrl", str(url));
                photo.put("status", "1");
                photo.put("auth", "1");
                photo.put("ephemeralFlag", "0");
                photo.put("type", type.isEmpty() ? "1" : type);
                photo.put("isVideo", "2".equals(type));
                photoWall(page).add(photo);
            }
        }
        return ok(null);
    }

    static Map<String, Object> photo(Map<String, Object> page, String id) {
        for (Object item : photoWall(page)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> photo = (Map<String, Object>) item;
            if (str(photo.get("id")).equals(id)) {
                return photo;
            }
        }
        return null;
    }

    static Backend.Reply deletePhoto(Backend.Request r, String userId) {
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            Map<String, Object> photo = photo(page, str(r.json().get("id")));
            if (photo == null) {
                return fail("1002", "照片不存在");
            }
            photoWall(page).remove(photo);
        }
        return ok(null);
    }

    /** status "1": the album is open to everyone, "0": only to those the owner lets see it. */
    static Backend.Reply updateOpenStatus(Backend.Request r, String userId) {
        String status = str(r.json().get("status"));
        if (!"0".equals(status) && !"1".equals(status)) {
            return fail("1002", "参数错误");
        }
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            page.put("isOpenPhoto", status);
        }
        return ok(null);
    }

    /** type "1" makes the photo burn-after-reading, "0" a normal one. */
    static Backend.Reply updatePhotoAttribute(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String type = str(body.get("type"));
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            Map<String, Object> photo = photo(page, str(body.get("id")));
            if (photo == null) {
                return fail("1002", "照片不存在");
            }
            photo.put("ephemeralFlag", "1".equals(type) ? "1" : "0");
        }
        return ok(null);
    }

    /** Records that this user has looked at the photo (one of another user's). */
    static Backend.Reply selectPhoto(Backend.Request r, String userId) {
        String id = str(r.json().get("id"));
        String burned = "1".equals(str(PAGES.get(userId).get("vipFlag"))) ? "3" : "2";
        for (Map<String, Object> page : PAGES.values()) {
            synchronized (page) {
                if (photo(page, id) != null) {
                    SEEN.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(id, burned);
                    return ok(null);
                }
            }
        }
        return fail("1002", "照片不存在");
    }

    /**
     * The page as another user sees it: a burn-after-reading photo they have seen shows burned,
     * "3" if they saw it as VIP, "2" if not ("2" offers VIP to see it once more, so a VIP gets it
     * again as "1").
     */
    static Map<String, Object> seenBy(String viewer, Map<String, Object> page) {
        Map<String, String> seen = SEEN.get(viewer);
        if (seen == null || viewer.equals(str(page.get("userId")))) {
            return page;
        }
        boolean vip = "1".equals(str(PAGES.get(viewer).get("vipFlag")));
        List<Object> wall = new ArrayList<>();
        for (Object item : photoWall(page)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> photo = (Map<String, Object>) item;
            String burned = seen.get(str(photo.get("id")));
            if (burned != null && "1".equals(str(photo.get("ephemeralFlag"))) && !("2".equals(burned) && vip)) {
                photo = new LinkedHashMap<>(photo);
                photo.put("ephemeralFlag", burned);
            }
            wall.add(photo);
        }
        Map<String, Object> shown = new LinkedHashMap<>(page);
        shown.put("photoWall", wall);
        return shown;
    }

    // ---- popularity verification and votes ----

    static Backend.Reply uploadTangquan(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> page = PAGES.get(userId);
        if (!Backend.verified(page)) {
            return fail("1002", "人气认证前，先通过真人认证");
        }
        List<String> urls = new ArrayList<>();
        if (body.get("urls") instanceof List) {
            for (Object url : (List<?>) body.get("urls")) {
                urls.add(str(url));
            }
        }
        if (urls.size() < 3) {
            return fail("1002", "至少上传三张照片");
        }
        if (empty(body.get("video"))) {
            return fail("1002", "请上传本人介绍视频");
        }
        Map<String, Object> application = new LinkedHashMap<>();
        String voteNo = "V" + NEXT_OBJECT_ID.getAndIncrement();
        application.put("voteNo", voteNo);
        application.put("userId", userId);
        application.put("type", str(body.get("type")));
        application.put("tangquanPics", urls);
        application.put("video", str(body.get("video")));
        synchronized (page) {
            page.put("tangquanStatus", "1");
            page.put("tangquanFlag", "0");
        }
        APPLICATIONS.put(voteNo, application);
        VOTES.put(voteNo, new ConcurrentHashMap<>());
        return ok(null);
    }

    /** The video of the user's popularity application once it has passed (tangquanFlag 1), else "". */
    static String passedVideo(Map<String, Object> page) {
        if ("1".equals(str(page.get("tangquanFlag")))) {
            for (Map<String, Object> application : APPLICATIONS.values()) {
                if (str(application.get("userId")).equals(str(page.get("userId")))) {
                    return str(application.get("video"));
                }
            }
        }
        return "";
    }

    /** The applications under review that this user has not voted on, other than the own one. */
    static Backend.Reply getVotePopular(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        int limit = parse(str(body.get("limit")), 10);
        int page = parse(str(body.get("page")), 1);
        List<Map<String, Object>> open = new ArrayList<>();
        List<String> numbers = new ArrayList<>(APPLICATIONS.keySet());
        numbers.sort(null);
        for (String voteNo : numbers) {
            Map<String, Object> application = APPLICATIONS.get(voteNo);
            String owner = str(application.get("userId"));
            Map<String, Object> ownerPage = PAGES.get(owner);
            if (owner.equals(userId) || VOTES.get(voteNo).containsKey(userId)
                    || !"1".equals(str(ownerPage.get("tangquanStatus")))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            synchronized (ownerPage) {
                Map<String, Object> info = info(ownerPage);
                item.put("userId", owner);
                item.put("voteNo", voteNo);
                item.put("name", str(info.get("name")));
                item.put("sex", str(info.get("sex")));
                item.put("headImage", str(info.get("headImg")));
                item.put("video", application.get("video"));
                item.put("birthday", str(info.get("birthday")));
                item.put("city", str(info.get("liveAddress")));
                for (String key : new String[]{"height", "weight", "education", "income", "likeType", "getAlone"}) {
                    item.put(key, str(info.get(key)));
                }
            }
            int agree = 0;
            for (String result : VOTES.get(voteNo).values()) {
                agree += "1".equals(result) ? 1 : 0;
            }
            item.put("totalAgree", agree);
            item.put("totalUnagree", VOTES.get(voteNo).size() - agree);
            item.put("tangquanPics", application.get("tangquanPics"));
            open.add(item);
        }
        int from = Math.min(open.size(), Math.max(0, page - 1) * limit);
        Map<String, Object> reply = Backend.envelope("200", "成功", open.subList(from, Math.min(open.size(), from + limit)));
        reply.put("count", open.size());
        return Backend.Reply.json(reply);
    }

    static Backend.Reply votePopular(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String voteNo = str(body.get("voteNo"));
        String result = str(body.get("voterResult"));
        Map<String, Object> application = APPLICATIONS.get(voteNo);
        if (application == null) {
            return fail("1002", "投票不存在");
        }
        if (str(application.get("userId")).equals(userId)) {
            return fail("1002", "不能给自己投票");
        }
        if (!"0".equals(result) && !"1".equals(result)) {
            return fail("1002", "参数错误");
        }
        if (VOTES.get(voteNo).putIfAbsent(userId, result) != null) {
            return fail("1002", "已投过票");
        }
        VOTE_TIMES.computeIfAbsent(voteNo, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(System.currentTimeMillis());
        return ok(null);
    }

    /** How many votes the user's own applications got since they last looked. */
    static Backend.Reply watchVotePopular(String userId) {
        long since = WATCHED.getOrDefault(userId, 0L);
        int count = 0;
        for (Map<String, Object> application : APPLICATIONS.values()) {
            if (str(application.get("userId")).equals(userId)) {
                for (long time : VOTE_TIMES.getOrDefault(str(application.get("voteNo")), new ArrayList<>())) {
                    count += time > since ? 1 : 0;
                }
            }
        }
        Map<String, Object> reply = Backend.envelope("200", "成功", null);
        reply.put("count", count);
        return Backend.Reply.json(reply);
    }

    static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
