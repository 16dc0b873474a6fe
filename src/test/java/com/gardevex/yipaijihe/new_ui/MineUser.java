/*
 * Creates backend users over plain HTTP and makes the app act as them, for UI tests that need a
 * signed-in account. signIn starts the backend, requests an SMS code, logs in with it and saves a
 * registration profile. It then writes the token, user id and profile into MainApplication's key
 * values, so the most recent signIn decides which user the app acts as. post sends authenticated
 * JSON requests through call, page reads the user's own main page, and invite links two users
 * through a channel code before the invitee buys packs.
 */
package com.gardevex.yipaijihe.new_ui;

import com.gardevex.yipaijihe.server.Backend;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.MainApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * A new user signed in as MainActivity does (SMS code, login/mobile), with a registration profile
 * saved as DataFillingActivity does (saveMyInfo), and the token stored where the app keeps it.
 */
public final class MineUser {
    public final String phone;
    public final String userId;
    private final String token;

    private MineUser(String phone, String userId, String token) {
        this.phone = phone;
        this.userId = userId;
        this.token = token;
    }

    public static MineUser signIn(String name, String sex) throws Exception {
        Backend.start();
        // nextInt gives 0 to 99999999 and %08d pads it to eight digits, so 42 becomes 13900000042,
        // always eleven digits.
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
        // There is no token yet, so call sends no auth headers for the code request or the login.
        call(BaseUrl.newSendSmsCode(), phone, null, null);
        JsonObject login = call(BaseUrl.HOST + "login/mobile",
                "{\"mobile\":\"" + phone + "\",\"smscode\":\"" + Backend.smsCode(phone) + "\"}", null, null);
        String token = login.get("token").getAsString();
        MineUser user = new MineUser(phone, Backend.userId(phone), token);
        // Asks the backend for a random head image so that the saved profile has a headImg.
        String head = user.post("randomHeadOrName", "{\"type\":\"1\"}").getAsJsonObject("data").get("imgUrl").getAsString();
        user.post("saveMyInfoV2", "{\"userId\":\"" + user.userId + "\",\"datingCity\":\"深圳\",\"userDetail\":{"
                + "\"name\":\"" + name + "\",\"sex\":\"" + sex + "\",\"birthday\":\"" + 820454400000L + "\","
                + "\"headImg\":\"" + head + "\",\"height\":\"170cm\",\"seekRelation\":\"看电影,听歌\","
                + "\"likeType\":\"\",\"liveAddress\":\"广东 深圳\",\"introduction\":\"你好\"}}");
        MainApplication app = MainApplication.getInstance();
        app.setAppKeyValue("nUserToken", token);
        // The token is marked as valid for 86400000 ms, which is 24 hours from now.
        app.setAppKeyValue("nUserTokenExp", String.valueOf(System.currentTimeMillis() + 86400_000L));
        app.setAppKeyValue("nUserId", user.userId);
        app.setAppKeyValue("nMobile", phone);
        app.setAppKeyValue("nRegisterTempFace", head);
        // Stores the backend's current page as the cached profile, so screens start from what the
        // backend holds.
        app.setAppKeyValue("nUserInformation", user.page().toString());
        return user;
    }

    /** This user invites the invitee (their channel code at registration), who buys each pack, paid: this user's integral. */
    public void invite(MineUser invitee, String... packs) throws Exception {
        // The channel code is everything after the first '=' of the share link; a link without '='
        // is sent whole, because indexOf then gives -1 and the substring starts at 0.
        String link = post("shareChannel", "{}").get("data").getAsString();
        invitee.post("saveMyInfoV2", "{\"channelCode\":\"" + link.substring(link.indexOf('=') + 1) + "\"}");
        for (String pack : packs) {
            invitee.post("order/placeOrderByDiamond", "{\"productId\":\"" + pack + "\"}");
            // Each order is marked paid at once, without a payment step; a pack that cannot be
            // marked paid fails the test.
            if (!Backend.markPaid(Backend.lastOrder(invitee.userId))) throw new AssertionError("not paid: " + pack);
        }
    }

    /** POSTs to the API as this user and returns the reply. */
    public JsonObject post(String path, String body) throws Exception {
        // Sends this user's token and id as headers through call.
        return call(BaseUrl.HOST + path, body, token, userId);
    }

    /** This user's own page (getMainPage's data). */
    public JsonObject page() throws Exception {
        // An empty visited value asks for the caller's own page; only the data object is returned.
        return post("getMainPageV2", "{\"visited\":\"\"}").getAsJsonObject("data");
    }

    private static JsonObject call(String url, String body, String token, String userId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Auth headers are sent only with a token, so unauthenticated calls carry none.
        if (token != null) {
            connection.setRequestProperty("token", token);
            connection.setRequestProperty("userId", userId);
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read as UTF-8 JSON; an HTTP error status makes getInputStream throw
        // IOException, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
