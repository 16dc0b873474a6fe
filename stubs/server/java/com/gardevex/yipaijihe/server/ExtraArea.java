// Stand-in backend: the endpoints of programs, visitors, likes, batch greeting, notices, anchors and activity sign-ups.
package com.gardevex.yipaijihe.server;

import static com.gardevex.yipaijihe.server.Backend.fail;
import static com.gardevex.yipaijihe.server.Backend.info;
import static com.gardevex.yipaijihe.server.Backend.ok;
import static com.gardevex.yipaijihe.server.Backend.str;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ExtraArea {
    /** Program (节目) types (getSystemLabel place 5 lists them, place 6 the hoped-for partners). */
    static final String[] PROGRAM_LABELS = {"吃饭", "电影", "旅行", "运动", "唱歌", "喝酒"};
    static final String[][] HOPE_LABELS = {{"男士", "成熟男士", "学生"}, {"女士", "白领", "学生"}};
    /** The id of the first program type, and of the first hoped-for partner of each list. */
    static final int PROGRAM_BASE = 501;
    static final int[] HOPE_BASES = {611, 621};
    /** Diamonds publishing a program costs when it is paid (payByDiamond type 2). */
    static final int PROGRAM_PRICE = 20;
    /** Batch greetings one user may send a day. */
    static final int GREETS_A_DAY = 3;
    /** The chat backgrounds offered (placeholder images in these colours). */
    static final String[] BACKGROUND_COLORS = {"fff3e0", "e3f2fd", "e8f5e9", "fce4ec"};
    static final String[] GREET_LINES = {"你好，很高兴认识你", "看了你的资料，想和你聊聊", "周末有空一起喝杯咖啡吗"};

    /** The programs, newest last; each is a map with the fields of PushProgramBean plus id, createTime. */
    static final List<Map<String, Object>> PROGRAMS = new CopyOnWriteArrayList<>();
    /** Sign-ups per program id: userId, imgs, signTime. */
    static final Map<String, List<Map<String, Object>>> SIGNS = new ConcurrentHashMap<>();
    /** Visits: the user visited to (visitor to [last time, count]). */
    static final Map<String, Map<String, long[]>> VISITS = new ConcurrentHashMap<>();
    /** Batch greetings sent: "day/from" to the users greeted that day. */
    static final Map<String, Set<String>> GREETED = new ConcurrentHashMap<>();
    /** Photo requests: id, from, to, itemType (1 to see the album, 2 to add photos), status (1 asked, 2 refused, 3 agreed), createTime. */
    static final List<Map<String, Object>> PHOTO_ASKS = new CopyOnWriteArrayList<>();
    /** Messages read: user to the sequence ids read, and to the time of their last "all read". */
    static final Map<String, Set<String>> READ = new ConcurrentHashMap<>();
    static final Map<String, Long> ALL_READ = new ConcurrentHashMap<>();
    /** Activities (活动) by id: userId (the organizer), createTime, and signs (userId, reason, status 1 waiting, 2 refused, 3 let in; timestamp). */
    static final Map<String, Map<String, Object>> ACTIVITIES = new ConcurrentHashMap<>();

    private ExtraArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            case "getSystemLabel":
                return labels(r);
            case "publishAppointment":
                return publish(r, userId);
            case "userDiamond/payByDiamond":
                return payByDiamond(r, userId);
            case "getAppointmentFeed":
                return feed(r, userId);
            case "getAppointmentByUserId":
                return byUser(r, userId);
            case "getAppointmentDetail":
                return detail(r, userId);
            case "getAppointmentSignDetail":
                return signs(r);
            case "signUpAppointment":
                return signUp(r, userId);
            case "delAppointmentById":
                return delete(r, userId);
            case "point/isOpenRechargeChatV2":
                return power(r, userId);
            case "user/getVisitorListV2":
                return visitors(userId);
            case "userAccost/getAccostListV2":
                return accosts(r, userId);
            case "greet/getGreetUserList":
                return greetUsers(userId);
            case "greet/getGreetMessage":
                return greetLines();
            case "greet/sendGreetByList":
                return sendGreets(r, userId);
            case "getUserMessageByType":
                return interactions(r, userId);
            case "getUserMessage":
                return newest(userId);
            case "getUserMessageBySystemType":
                // The stand-in sends no official notices: the list starts and stays empty.
                return Backend.ok(new ArrayList<>());
            case "updateUserMessageReadFlag":
                return read(r, userId);
            case "requestCheckPhotoWall":
                return askPhotos(r, userId, 1);
            case "requestPerfectPhotoWall":
                return askPhotos(r, userId, 2);
            case "getPhotoRequestList":
                return photoAsks(r, userId);
            case "updatePhotoCheckStatus":
                return answerPhotos(r, userId);
            case "getFriends":
                return relations(r, userId, 0);
            case "getLikeds":
                return relations(r, userId, 1);
            case "getFollowers":
                return relations(r, userId, 2);
            case "system/getBackGround":
                return backgrounds(r);
            case "uploadUserVideo":
                return video(r, userId, true);
            case "delUserVideo":
                return video(r, userId, false);
            case "anchor/getCallDetailByRooId":
                // No call has been made through the stand-in: the room is still being settled (no data).
                return Backend.ok(null);
            case "evaluate/evaluate":
                // Nor can a call that was never made be rated.
                return fail("204", "通话记录不存在");
            case "anchor/updateAnchorInfo":
                return applyAnchor(r, userId);
            case "anchor/selectCallDetailPage":
            case "evaluate/getEvaluateListByUserId":
            case "getSignUpUserByActivityList":
                return activitySigns(r);
            case "doReviewActivity":
                return reviewSign(r, userId);
            case "delActivitySignInfo":
                return deleteSigns(r, userId);
            case "gift/getReceiveListByUserId":
                // No call has been made through the stand-in: these records start empty.
                return Backend.ok(new ArrayList<>());
            default:
                return null;
        }
    }

    static Map<String, Object> page(String userId) {
        return Backend.PAGES.get(userId);
    }

    static int number(Object value, int otherwise) {
        try {
            return Integer.parseInt(str(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static <T> List<T> slice(List<T> list, Map<String, Object> body) {
        int offset = number(body.get("offset"), 0);
        int limit = number(body.get("limit"), 20);
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size())));
    }

    // ---- programs (节目) ----

    /** Place 5: the program types; place 6: the partners hoped for (type 2 for a man, 1 for a woman). */
    static Backend.Reply labels(Backend.Request r) {
        Map<String, Object> body = r.json();
        String place = str(body.get("place"));
        if ("5".equals(place)) {
            return DynamicArea.labels(PROGRAM_LABELS, PROGRAM_BASE);
        } else if ("6".equals(place)) {
            int list = "2".equals(str(body.get("type"))) ? 1 : 0;
            return DynamicArea.labels(HOPE_LABELS[list], HOPE_BASES[list]);
        }
        return null;
    }

    /**
     * BaseActivity.isPowerBlock (a program's sign-up and its author's page): refused while one of the
     * two has blocked the other, else let through with no count limit.
     */
    static Backend.Reply power(Backend.Request r, String userId) {
        if (PeopleArea.blocked(userId, str(r.json().get("originUserId")))) {
            return fail("1112", "你们之间有拉黑关系，无法操作");
        }
        return ok(Map.of("count", "-1"));
    }

    static Backend.Reply payByDiamond(Backend.Request r, String userId) {
        if (!"2".equals(str(r.json().get("type")))) {
            return fail("1001", "参数错误");
        }
        return PeopleArea.spend(userId, PROGRAM_PRICE, "2") ? ok(null) : fail("1010", "钻石余额不足");
    }

    static Backend.Reply publish(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        // A program has a title and a description; the older dating post (约会) has its pictures instead.
        boolean dating = body.get("subTitle") == null && body.get("imgs") instanceof List && !((List<?>) body.get("imgs")).isEmpty();
        if (Backend.empty(body.get("labelId")) || !dating && (Backend.empty(body.get("subTitle")) || Backend.empty(body.get("desc")))) {
            return fail("1001", "参数错误");
        }
        Map<String, Object> program = new LinkedHashMap<>(body);
        program.put("id", Backend.NEXT_OBJECT_ID.getAndIncrement());
        program.put("userId", userId);
        program.put("createTime", System.currentTimeMillis());
        PROGRAMS.add(program);
        return ok(null);
    }

    static Map<String, Object> program(Object id) {
        for (Map<String, Object> program : PROGRAMS) {
            if (str(program.get("id")).equals(str(id))) {
                return program;
            }
        }
        return null;
    }

    static boolean signed(String programId, String userId) {
        for (Map<String, Object> sign : SIGNS.getOrDefault(programId, List.of())) {
            if (userId.equals(sign.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The name of a label of getSystemLabel places 5 and 6 (the id itself when it is none of them). */
    static String labelName(Object id) {
        int n = number(id, 0);
        if (n >= PROGRAM_BASE && n < PROGRAM_BASE + PROGRAM_LABELS.length) {
            return PROGRAM_LABELS[n - PROGRAM_BASE];
        }
        for (int i = 0; i < HOPE_LABELS.length; i++) {
            if (n >= HOPE_BASES[i] && n < HOPE_BASES[i] + HOPE_LABELS[i].length) {
                return HOPE_LABELS[i][n - HOPE_BASES[i]];
            }
        }
        return str(id);
    }

    /**
     * A row of ProgramBean (the older DatingBean too): the program with its author's name, face and
     * flags, its type's and hoped-for partners' names, and whether the viewer signed up.
     */
    static Map<String, Object> row(Map<String, Object> program, String viewer) {
        Map<String, Object> authorPage = page(str(program.get("userId")));
        Map<String, Object> author = info(authorPage);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", program.get("id"));
        row.put("userId", program.get("userId"));
        row.put("name", author.get("name"));
        row.put("headImg", author.get("headImg"));
        for (String key : new String[]{"subTitle", "desc", "addr"}) {
            row.put(key, program.get(key));
        }
        row.put("signFlag", signed(str(program.get("id")), viewer) ? "1" : "0");
        row.put("authFlag", authorPage.get("authFlag"));
        row.put("vipFlag", authorPage.get("vipFlag"));
        row.put("labelName", labelName(program.get("labelId")));
        List<String> hopes = new ArrayList<>();
        for (Object hope : program.get("hopeTypes") instanceof List ? (List<?>) program.get("hopeTypes") : List.of()) {
            hopes.add(labelName(hope));
        }
        row.put("hopeTypes", hopes);
        row.put("imgs", program.get("imgs"));
        row.put("startTime", program.get("startTime"));
        row.put("publishTime", program.get("createTime"));
        row.put("signCount", SIGNS.getOrDefault(str(program.get("id")), List.of()).size());
        return row;
    }

    static Backend.Reply rows(Map<String, Object> body, String viewer, java.util.function.Predicate<Map<String, Object>> which) {
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> programs = new ArrayList<>(PROGRAMS);
        Collections.reverse(programs);
        for (Map<String, Object> program : programs) {
            if (which.test(program)) {
                rows.add(row(program, viewer));
            }
        }
        return ok(slice(rows, body));
    }

    /** The programs of one type (all when labelId is empty), newest first. */
    static Backend.Reply feed(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String label = str(body.get("labelId"));
        return rows(body, userId, p -> label.isEmpty() || label.equals(str(p.get("labelId"))));
    }

    static Backend.Reply byUser(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String author = Backend.empty(body.get("userId")) ? userId : str(body.get("userId"));
        return rows(body, userId, p -> author.equals(p.get("userId")));
    }

    static Backend.Reply detail(Backend.Request r, String userId) {
        Map<String, Object> program = program(r.json().get("id"));
        if (program == null) {
            return fail("204", "节目不存在");
        }
        Map<String, Object> data = row(program, userId);
        data.put("onLineFlag", "1");
        data.put("lastLoginTime", System.currentTimeMillis());
        for (String key : new String[]{"cost", "followUp"}) {
            data.put(key, program.get(key));
        }
        data.put("likeFlag", "0");
        data.put("likerNum", SIGNS.getOrDefault(str(program.get("id")), List.of()).size());
        return ok(data);
    }

    /** The sign-ups of a program, newest first (DatingSignUpBean). */
    static Backend.Reply signs(Backend.Request r) {
        Map<String, Object> body = r.json();
        List<Map<String, Object>> signs = new ArrayList<>(SIGNS.getOrDefault(str(body.get("id")), List.of()));
        Collections.reverse(signs);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> sign : slice(signs, body)) {
            Map<String, Object> who = info(page(str(sign.get("userId"))));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", sign.get("userId"));
            row.put("name", who.get("name"));
            row.put("headImg", who.get("headImg"));
            row.put("signTime", sign.get("signTime"));
            row.put("imgs", sign.get("imgs"));
            data.add(row);
        }
        return ok(data);
    }

    /** Signs the user up for another user's program, once, with the photo they took. */
    static Backend.Reply signUp(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> program = program(body.get("id"));
        if (program == null) {
            return fail("204", "节目不存在");
        }
        String id = str(program.get("id"));
        if (userId.equals(program.get("userId"))) {
            return fail("1001", "不能报名自己的节目");
        }
        List<Map<String, Object>> signs = SIGNS.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        synchronized (signs) {
            if (signed(id, userId)) {
                return fail("2010", "已报名");
            }
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("userId", userId);
            sign.put("imgs", body.get("imgs") == null ? new ArrayList<>() : body.get("imgs"));
            sign.put("signTime", System.currentTimeMillis());
            signs.add(sign);
        }
        return ok(null);
    }

    static Backend.Reply delete(Backend.Request r, String userId) {
        Map<String, Object> program = program(r.json().get("id"));
        if (program == null || !userId.equals(program.get("userId"))) {
            return fail("204", "节目不存在");
        }
        PROGRAMS.remove(program);
        SIGNS.remove(str(program.get("id")));
        return ok(null);
    }

    // ---- visitors and accosts ----

    /** Called by getMainPage each time viewer opens target's page. */
    static void visit(String target, String viewer) {
        long[] visit = VISITS.computeIfAbsent(target, k -> new ConcurrentHashMap<>()).computeIfAbsent(viewer, k -> new long[2]);
        synchronized (visit) {
            visit[0] = System.currentTimeMillis();
            visit[1]++;
        }
    }

    static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Who visited the user, latest first, with today's and all visitors counted (VisitorBean). */
    static Backend.Reply visitors(String userId) {
        List<Map.Entry<String, long[]>> visits = new ArrayList<>(VISITS.getOrDefault(userId, Map.of()).entrySet());
        visits.sort(Comparator.comparing((Map.Entry<String, long[]> e) -> e.getValue()[0]).reversed());
        List<Object> rows = new ArrayList<>();
        int today = 0;
        for (Map.Entry<String, long[]> visit : visits) {
            Map<String, Object> page = page(visit.getKey());
            if (visit.getValue()[0] >= startOfToday()) {
                today++;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", visit.getKey());
            row.put("name", info(page).get("name"));
            row.put("headUrl", info(page).get("headImg"));
            row.put("vipFlag", page.get("vipFlag"));
            row.put("authFlag", page.get("authFlag"));
            row.put("visitorTime", String.valueOf(visit.getValue()[0]));
            row.put("visitorCount", (int) visit.getValue()[1]);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dayCount", today);
        data.put("allCount", visits.size());
        data.put("visitors", rows);
        return ok(data);
    }

    /** Type 1: who accosted the user; type 2: whom the user accosted; latest day first (LikeListBean). */
    static Backend.Reply accosts(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        boolean mine = "2".equals(str(body.get("type")));
        Map<String, Long> latest = new LinkedHashMap<>();
        for (Map.Entry<String, Set<String>> day : PeopleArea.ACCOSTS.entrySet()) {
            String[] key = day.getKey().split("/");
            long time = LocalDate.parse(key[0]).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (String to : day.getValue()) {
                String other = mine ? to : key[1];
                if ((mine ? key[1] : to).equals(userId)) {
                    latest.merge(other, time, Math::max);
                }
            }
        }
        List<Map.Entry<String, Long>> found = new ArrayList<>(latest.entrySet());
        found.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Long> accost : slice(found, body)) {
            Map<String, Object> page = page(accost.getKey());
            Map<String, Object> info = info(page);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", accost.getKey());
            for (String key : new String[]{"name", "sex", "birthday", "height", "occupation", "llInfo"}) {
                row.put(key, info.get(key));
            }
            row.put("headUrl", info.get("headImg"));
            row.put("city", page.get("datingCity"));
            row.put("authFlag", page.get("authFlag"));
            row.put("vipFlag", page.get("vipFlag"));
            row.put("tangquanFlag", "0");
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allAccost", found.size());
        data.put("userAccostVos", rows);
        return ok(data);
    }

    // ---- batch greeting ----

    /** Users of the other sex not greeted by this user today, with today's count left (GreetListBean). */
    static Backend.Reply greetUsers(String userId) {
        List<Object> vos = new ArrayList<>();
        for (Map<String, Object> page : greetable(userId)) {
            Map<String, Object> info = info(page);
            String other = str(page.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", other);
            for (String key : new String[]{"name", "headImg", "birthday", "height", "weight"}) {
                row.put(key, info.get(key));
            }
            row.put("vipFlag", page.get("vipFlag"));
            vos.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dayCount", GREETS_A_DAY);
        data.put("surplusCount", Math.max(0, GREETS_A_DAY - greetsToday(userId)));
        data.put("vos", vos);
        return ok(data);
    }

    /** The registered users of the other sex this user has not greeted today. */
    static List<Map<String, Object>> greetable(String userId) {
        Set<String> greeted = GREETED.getOrDefault(PeopleArea.today(userId), Set.of());
        String sex = str(info(page(userId)).get("sex"));
        List<Map<String, Object>> pages = new ArrayList<>();
        for (Map<String, Object> page : Backend.PAGES.values()) {
            Map<String, Object> info = info(page);
            String other = str(page.get("userId"));
            if (!other.equals(userId) && !greeted.contains(other) && !str(info.get("sex")).isEmpty()
                    && !str(info.get("sex")).equals(sex) && !Backend.empty(info.get("name"))) {
                pages.add(page);
            }
        }
        return pages;
    }

    static int greetsToday(String userId) {
        return number(page(userId).get("greetsOn" + LocalDate.now()), 0);
    }

    static Backend.Reply greetLines() {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < GREET_LINES.length; i++) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", String.valueOf(i + 1));
            line.put("content", GREET_LINES[i]);
            data.add(line);
        }
        return ok(data);
    }

    /** Sends the greeting to every user recommended now; one of the day's sends is used. */
    static Backend.Reply sendGreets(Backend.Request r, String userId) {
        String content = str(r.json().get("content"));
        if (content.isEmpty()) {
            return fail("1001", "请输入招呼语");
        }
        Map<String, Object> page = page(userId);
        synchronized (page) {
            if (greetsToday(userId) >= GREETS_A_DAY) {
                return fail("2008", "今日已用完");
            }
            List<Map<String, Object>> to = greetable(userId);
            if (to.isEmpty()) {
                return fail("204", "暂无推荐");
            }
            Set<String> greeted = GREETED.computeIfAbsent(PeopleArea.today(userId), k -> ConcurrentHashMap.newKeySet());
            for (Map<String, Object> other : to) {
                greeted.add(str(other.get("userId")));
            }
            page.put("greetsOn" + LocalDate.now(), greetsToday(userId) + 1);
        }
        return ok(null);
    }

    // ---- notices ----

    /** Interaction notices (type 2): comments on the user's dynamics and sign-ups to their programs, newest first. */
    static Backend.Reply interactions(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        List<Map<String, Object>> rows = notices(userId);
        String type = str(body.get("messageType"));
        // messageType "0" (or none) lists every kind.
        rows.removeIf(row -> !type.isEmpty() && !"0".equals(type) && !type.equals(row.get("messageType")));
        Map<String, Object> reply = Backend.envelope("200", "成功", slice(rows, body));
        reply.put("count", rows.size());
        return Backend.Reply.json(reply);
    }

    /** The newest notice of each kind with the unread count (ImFragmentModle.Message); no system notices are sent here. */
    static Backend.Reply newest(String userId) {
        List<Map<String, Object>> rows = notices(userId);
        Map<String, Object> interact = new LinkedHashMap<>();
        interact.put("unReadCount", rows.isEmpty() ? 0 : rows.get(0).get("unReadCount"));
        interact.put("originUserName", rows.isEmpty() ? "" : rows.get(0).get("originUserName"));
        interact.put("messageType", rows.isEmpty() ? "" : rows.get(0).get("messageType"));
        Map<String, Object> system = new LinkedHashMap<>();
        system.put("unReadCount", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("systemMessage", system);
        data.put("interactMessage", interact);
        return ok(data);
    }

    /** Every notice of the user, newest first, each with the unread count. */
    static List<Map<String, Object>> notices(String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object d : Backend.dynamics(page(userId))) {
            String dynamicId = str(((Map<?, ?>) d).get("id"));
            for (Map<String, Object> comment : DynamicArea.COMMENTS.getOrDefault(dynamicId, List.of())) {
                if (userId.equals(comment.get("commenter_id"))) {
                    continue;
                }
                Map<String, Object> row = notice(str(comment.get("commenter_id")), str(comment.get("comment_id")),
                        Long.parseLong(str(comment.get("timestamp"))), userId);
                row.put("messageType", "2");
                row.put("dynamicId", dynamicId);
                row.put("originTypeId", dynamicId);
                row.put("text", comment.get("comment"));
                row.put("originText", ((Map<?, ?>) d).get("content"));
                rows.add(row);
            }
        }
        for (Map<String, Object> program : PROGRAMS) {
            if (!userId.equals(program.get("userId"))) {
                continue;
            }
            for (Map<String, Object> sign : SIGNS.getOrDefault(str(program.get("id")), List.of())) {
                long time = (long) sign.get("signTime");
                Map<String, Object> row = notice(str(sign.get("userId")), program.get("id") + "/" + sign.get("userId"), time, userId);
                row.put("messageType", "7");
                row.put("originTypeId", str(program.get("id")));
                row.put("text", "报名了你的节目");
                row.put("originText", program.get("subTitle"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> (long) m.get("publishTime")).reversed());
        int unread = 0;
        for (Map<String, Object> row : rows) {
            unread += "0".equals(row.get("readFlag")) ? 1 : 0;
        }
        for (Map<String, Object> row : rows) {
            row.put("unReadCount", unread);
        }
        return rows;
    }

    static Map<String, Object> notice(String from, String sequenceId, long time, String userId) {
        Map<String, Object> info = info(page(from));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sequenceId", sequenceId);
        row.put("userId", from);
        row.put("originUserName", info.get("name"));
        row.put("originHearUrl", info.get("headImg"));
        row.put("publishTime", time);
        boolean read = READ.getOrDefault(userId, Set.of()).contains(sequenceId) || time <= ALL_READ.getOrDefault(userId, 0L);
        row.put("readFlag", read ? "1" : "0");
        return row;
    }

    /** Marks one notice (sequenceId) or all of them read. */
    static Backend.Reply read(Backend.Request r, String userId) {
        String sequenceId = str(r.json().get("sequenceId"));
        if (sequenceId.isEmpty()) {
            ALL_READ.put(userId, System.currentTimeMillis());
        } else {
            READ.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(sequenceId);
        }
        return ok(null);
    }

    // ---- friends and chat backgrounds ----

    /** 0: friends (both follow each other), 1: whom the user follows, 2: who follows the user; a bare array as FirendsListFragmentModle reads it. */
    static Backend.Reply relations(Backend.Request r, String userId, int which) {
        Map<String, Object> body = r.json();
        Set<String> mine = PeopleArea.FOLLOWS.getOrDefault(userId, Set.of());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> page : Backend.PAGES.values()) {
            String other = str(page.get("userId"));
            boolean theirs = PeopleArea.follows(other, userId);
            boolean pick = which == 0 ? mine.contains(other) && theirs : which == 1 ? mine.contains(other) : theirs;
            if (!pick) {
                continue;
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("headImg", info(page).get("headImg"));
            user.put("name", info(page).get("name"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", other);
            row.put("userInfo", Backend.GSON.toJson(user));
            rows.add(row);
        }
        return Backend.Reply.json(slice(rows, body));
    }

    static Backend.Reply backgrounds(Backend.Request r) {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < BACKGROUND_COLORS.length; i++) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", Backend.putImage("app/background/" + (i + 1) + ".png", BACKGROUND_COLORS[i]));
            data.add(image);
        }
        return ok(slice(data, r.json()));
    }

    // ---- photo requests ----

    /** Asks another user to show their album (1) or to add photos (2); one open request of each kind per pair. */
    static Backend.Reply askPhotos(Backend.Request r, String userId, int kind) {
        String other = str(r.json().get("originUserId"));
        if (page(other) == null || other.equals(userId)) {
            return fail("204", "用户不存在");
        }
        synchronized (PHOTO_ASKS) {
            if (asked(userId, other, kind)) {
                return fail("2010", "已发送过请求");
            }
            Map<String, Object> ask = new LinkedHashMap<>();
            ask.put("id", String.valueOf(Backend.NEXT_OBJECT_ID.getAndIncrement()));
            ask.put("from", userId);
            ask.put("to", other);
            ask.put("itemType", kind);
            ask.put("status", 1);
            ask.put("createTime", System.currentTimeMillis());
            PHOTO_ASKS.add(ask);
        }
        return ok(null);
    }

    /** Whether a request of this kind from one user to another is still open. */
    static boolean asked(String from, String to, int kind) {
        for (Map<String, Object> ask : PHOTO_ASKS) {
            if (from.equals(ask.get("from")) && to.equals(ask.get("to")) && (int) ask.get("itemType") == kind
                    && (int) ask.get("status") == 1) {
                return true;
            }
        }
        return false;
    }

    /** Type 1: the requests the user received; type 2: those they sent; newest first (PhotoPostListBean). */
    static Backend.Reply photoAsks(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        boolean sent = "2".equals(str(body.get("type")));
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> asks = new ArrayList<>(PHOTO_ASKS);
        Collections.reverse(asks);
        for (Map<String, Object> ask : asks) {
            if (!userId.equals(ask.get(sent ? "from" : "to"))) {
                continue;
            }
            String other = str(ask.get(sent ? "to" : "from"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", ask.get("id"));
            row.put("userId", other);
            row.put("name", info(page(other)).get("name"));
            row.put("headUrl", info(page(other)).get("headImg"));
            row.put("vipFlag", page(other).get("vipFlag"));
            row.put("type", ask.get("itemType"));
            row.put("itemType", ask.get("itemType"));
            row.put("status", ask.get("status"));
            row.put("createTime", ask.get("createTime"));
            rows.add(row);
        }
        return ok(slice(rows, body));
    }

    /** The receiver agrees (3) or refuses (2) a request. */
    static Backend.Reply answerPhotos(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        String status = str(body.get("status"));
        if (!"2".equals(status) && !"3".equals(status)) {
            return fail("1001", "参数错误");
        }
        for (Map<String, Object> ask : PHOTO_ASKS) {
            if (str(ask.get("id")).equals(str(body.get("id"))) && userId.equals(ask.get("to"))) {
                ask.put("status", Integer.parseInt(status));
                return ok(null);
            }
        }
        return fail("204", "请求不存在");
    }

    // ---- verification video ----

    /** An uploaded verification video waits for review (videoStatus 1); deleting it leaves none (0). */
    static Backend.Reply video(Backend.Request r, String userId, boolean upload) {
        String url = str(r.json().get("videoUrl"));
        if (upload && url.isEmpty()) {
            return fail("1001", "参数错误");
        }
        Map<String, Object> page = page(userId);
        synchronized (page) {
            if (!upload && "0".equals(page.get("videoStatus"))) {
                return fail("204", "视频不存在");
            }
            page.put("videoStatus", upload ? "1" : "0");
            page.put("videoUrl", upload ? url : "");
        }
        return ok(null);
    }

    // ---- anchors ----

    /** An application to become an anchor: cover, ID card and signature; it waits for review (anchorStatus 1). */
    static Backend.Reply applyAnchor(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> page = page(userId);
        synchronized (page) {
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                if (!"userId".equals(entry.getKey()) && !Backend.empty(entry.getValue())) {
                    page.put(entry.getKey(), entry.getValue());
                }
            }
            if (!"1".equals(page.get("anchorFlag"))) {
                page.put("anchorStatus", "1");
            }
        }
        return ok(null);
    }

    // ---- activities (活动) ----

    /**
     * The activity of this id. Nothing in the app publishes one, so each user has one whose id is
     * their own, made when first asked for, with the users of the other sex signed up and waiting.
     */
    static Map<String, Object> activity(Object id) {
        String organizer = str(id);
        Map<String, Object> owner = page(organizer);
        if (owner == null) {
            return null;
        }
        return ACTIVITIES.computeIfAbsent(organizer, key -> {
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("userId", organizer);
            activity.put("createTime", System.currentTimeMillis());
            List<Map<String, Object>> signs = new CopyOnWriteArrayList<>();
            List<String> users = new ArrayList<>(Backend.PAGES.keySet());
            Collections.sort(users);
            for (String user : users) {
                Object sex = info(page(user)).get("sex");
                if (sex != null && !sex.equals(info(owner).get("sex"))) {
                    Map<String, Object> sign = new LinkedHashMap<>();
                    sign.put("userId", user);
                    sign.put("reason", null);
                    sign.put("status", "1");
                    sign.put("timestamp", System.currentTimeMillis());
                    signs.add(sign);
                }
            }
            activity.put("signs", signs);
            return activity;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> activitySigns(Map<String, Object> activity) {
        return (List<Map<String, Object>>) activity.get("signs");
    }

    /** The sign-ups of an activity (those of one status when it is given), as ProApplicationBean2 rows. */
    static Backend.Reply activitySigns(Backend.Request r) {
        Map<String, Object> body = r.json();
        Map<String, Object> activity = activity(body.get("activityId"));
        if (activity == null) {
            return fail("204", "活动不存在");
        }
        String status = str(body.get("status"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> sign : activitySigns(activity)) {
            if (status.isEmpty() || status.equals(sign.get("status"))) {
                Map<String, Object> user = info(page(str(sign.get("userId"))));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", sign.get("userId"));
                row.put("userName", user.get("name"));
                row.put("headUrl", user.get("headImg"));
                row.put("reason", sign.get("reason"));
                row.put("status", sign.get("status"));
                row.put("timestamp", sign.get("timestamp"));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** The organizer lets a sign-up in (isPermitted "true", status 3) or refuses it (status 2). */
    @SuppressWarnings("unchecked")
    static Backend.Reply reviewSign(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> activity = activity(body.get("activityId"));
        if (activity == null) {
            return fail("204", "活动不存在");
        }
        if (!activity.get("userId").equals(userId)) {
            return fail("1003", "无权操作");
        }
        Object info = body.get("signupInfo");
        String signer = info instanceof Map ? str(((Map<String, Object>) info).get("id")) : "";
        for (Map<String, Object> sign : activitySigns(activity)) {
            if (signer.equals(sign.get("userId"))) {
                sign.put("status", "true".equals(str(body.get("isPermitted"))) ? "3" : "2");
                return ok(null);
            }
        }
        return fail("204", "报名不存在");
    }

    /** The organizer removes the sign-ups of the users given. */
    static Backend.Reply deleteSigns(Backend.Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> activity = activity(body.get("activityId"));
        if (activity == null) {
            return fail("204", "活动不存在");
        }
        if (!activity.get("userId").equals(userId)) {
            return fail("1003", "无权操作");
        }
        List<String> users = new ArrayList<>();
        if (body.get("userIds") instanceof List) {
            for (Object user : (List<?>) body.get("userIds")) {
                users.add(str(user));
            }
        }
        activitySigns(activity).removeIf(sign -> users.contains(str(sign.get("userId"))));
        return ok(null);
    }
}
