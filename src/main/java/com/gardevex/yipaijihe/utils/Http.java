/*
 * Wraps HttpURLConnection for the app's backend and the Rong server API. Each Http object holds
 * one URL and a body fixed at construction. Every public call runs on the shared cached pool,
 * builds its exchange through request, and posts callbacks to the main thread through MAIN. post
 * and get go through dispatch, which checks the HTTP status and reads the envelope's code. On the
 * token-invalid code, dispatch refreshes the stored token once and repeats the same call, while
 * get2, the steing overload of post and imHttp skip the envelope handling.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.auth0.android.jwt.JWT;
import com.gardevex.yipaijihe.new_ui.bean.rong.RongUserBean;
import com.gardevex.yipaijihe.new_ui.util.PassUrl;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * HTTP client of the app: JSON bodies, the stored token in the headers, the server envelope
 * {code, message, data, count} dispatched to onResponse. Network runs on a background pool,
 * every callback on the main thread.
 */
public class Http {
    /** 24-byte DESede key shared with the server for encrypted parameters (saveDeviceInfo). */
    public static final String THREE_DES_KEY = "yipaijihe-device-info-24";
    /**
     * These are the Rong server API credentials that sign every imHttp request.
     */
    private static final String RONG_APP_KEY = "YOUR_RONG_CLOUD_APP_KEY";
    private static final String RONG_APP_SECRET = "YOUR_RONG_CLOUD_APP_SECRET";

    // Not final: the tests' start counts the calls in flight through it.
    private static ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback posted here runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    /**
     * Fixed per instance, so a retried dispatch sends exactly the same bytes.
     */
    private final String body;

    public Http(Context context, String url) {
        this(context, url, null);
    }

    public Http(Context context, String url, Object body) {
        this.url = url;
        // A null body becomes an empty JSON object, and a String is sent unchanged under the JSON
        // content type. Anything else is serialised by Gson.
        if (body == null) {
            this.body = "{}";
        } else if (body instanceof String) {
            this.body = (String) body;
        } else {
            this.body = new Gson().toJson(body);
        }
    }

    public interface onResponse {
        /** Reply with code "200" (or a reply that is no envelope). */
        void OnResponse(String response);

        /** Reply that arrived but carries another code. */
        default void successAndAbnormal(String response) {
        }

        /** No reply: network error. */
        default void onFailure() {
        }

        /** HTTP status other than 2xx. */
        default void serverError() {
        }
    }

    /** Receives the raw body of every 2xx reply. */
    public abstract static class steing {
        /**
         * Called on the main thread only for a 2xx status, and the body is not checked for a code.
         */
        public abstract void getString(String string);
    }

    public interface ImCallBack {
        void call(RongUserBean bean);
    }

    /** Response envelope of the server. */
    public static class MessageBean {
        private String code;
        private String message;
        private Object data;
        private int count;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public void post(final onResponse callBack) {
        EXECUTOR.execute(() -> dispatch("POST", callBack, true));
    }

    public void get(final onResponse callBack) {
        // The constructor's body is not sent for GET, because dispatch passes null for that
        // method.
        EXECUTOR.execute(() -> dispatch("GET", callBack, true));
    }

    /** GET of an absolute configuration URL: no auth headers, raw body, no envelope check. */
    public void get2(final onResponse callBack) {
        EXECUTOR.execute(() -> {
            try {
                // This passes no custom headers and no auth, so only the JSON Content-Type is set,
                // and no body is sent.
                Reply reply = request("GET", url, null, false, null);
                // Integer division groups statuses by hundreds, so 304 gives 3 and 404 gives 4,
                // and both go to serverError.
                if (reply.status / 100 != 2) {
                    MAIN.post(callBack::serverError);
                } else {
                    MAIN.post(() -> callBack.OnResponse(reply.body));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only exceptions, such as a timeout or an unreachable host, reach onFailure.
                failure(callBack);
            }
        });
    }

    public void post(final steing callBack) {
        EXECUTOR.execute(() -> {
            try {
                Reply reply = request("POST", url, body, true, null);
                // Non-2xx replies and exceptions produce no callback, so the caller hears nothing
                // in those cases.
                if (reply.status / 100 == 2) {
                    MAIN.post(() -> callBack.getString(reply.body));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Looks a Rong user up through the Rong server API (url = its user/info.json). */
    public void imHttp(final String userId, final ImCallBack callBack) {
        EXECUTOR.execute(() -> {
            try {
                // A UUID without its dashes gives a 32-character hex nonce.
                String nonce = UUID.randomUUID().toString().replace("-", "");
                // Unix time in seconds, not milliseconds.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Signature is the lowercase hex SHA-1 of secret + nonce + timestamp, which is 40
                // characters.
                String[][] headers = {
                        {"App-Key", RONG_APP_KEY},
                        {"Nonce", nonce},
                        {"Timestamp", timestamp},
                        {"Signature", hex(MessageDigest.getInstance("SHA-1")
                                .digest((RONG_APP_SECRET + nonce + timestamp).getBytes(StandardCharsets.UTF_8)))},
                        {"Content-Type", "application/x-www-form-urlencoded"}};
                // The userId is form-encoded because the custom headers replace the JSON
                // Content-Type, and auth is off, so the app token is not sent.
                Reply reply = request("POST", url, "userId=" + URLEncoder.encode(userId, "UTF-8"), false, headers);
                // optString turns a numeric code 200 into "200" as well, so both forms match,
                // while any other reply or an exception gives no callback.
                if (reply.status / 100 == 2 && "200".equals(new JSONObject(reply.body).optString("code"))) {
                    RongUserBean bean = new Gson().fromJson(reply.body, RongUserBean.class);
                    MAIN.post(() -> callBack.call(bean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void dispatch(String method, onResponse callBack, boolean mayRefresh) {
        try {
            // Only methods other than GET carry the body.
            Reply reply = request(method, url, "GET".equals(method) ? null : body, true, null);
            if (reply.status / 100 != 2) {
                MAIN.post(callBack::serverError);
                return;
            }
            String code = codeOf(reply.body);
            // A body that is not a JSON object, or has no code, is treated as success and passed
            // to OnResponse.
            if (code == null || TimeetPublic.SUCCESS_CODE.equals(code)) {
                MAIN.post(() -> callBack.OnResponse(reply.body));
            } else if (TimeetPublic.TOKEN_INVALID_CODE.equals(code) && mayRefresh && refreshToken()) {
                // The retry runs on the same worker thread, and request reads the token from the
                // preferences again before sending.
                dispatch(method, callBack, false);
            } else {
                MAIN.post(() -> callBack.successAndAbnormal(reply.body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from this exchange end in onFailure, and the nested retry catches its
            // own.
            failure(callBack);
        }
    }

    /** Asks the server for a new token with the current one and stores it; true on success. */
    private boolean refreshToken() {
        try {
            // Sent with auth, so the current token and userId go out in the headers.
            Reply reply = request("POST", BaseUrl.refreshToken(), "{}", true, null);
            if (reply.status / 100 != 2 || !TimeetPublic.SUCCESS_CODE.equals(codeOf(reply.body))) {
                return false;
            }
            // The new token is read from the top level of the reply, not from data.
            String token = new JSONObject(reply.body).optString("token");
            if (TextUtils.isEmpty(token)) {
                return false;
            }
            JWT jwt = new JWT(token);
            Date expiresAt = jwt.getExpiresAt();
            MainApplication application = MainApplication.getInstance();
            application.setAppKeyValue("nUserToken", token);
            // The expiry is stored as epoch milliseconds, or as the literal string "null" when the
            // token has no expiry claim.
            application.setAppKeyValue("nUserTokenExp", expiresAt == null ? "null" : String.valueOf(expiresAt.getTime()));
            // The user id comes from the token's subject claim.
            application.setAppKeyValue("nUserId", jwt.getSubject());
            return true;
        } catch (Exception e) {
            // A malformed token makes the JWT constructor throw, which ends here as a failed
            // refresh.
            e.printStackTrace();
            return false;
        }
    }

    private static String codeOf(String body) {
        try {
            JSONObject object = new JSONObject(body);
            // toString turns a number 200 and a string "200" into the same "200", so both forms
            // compare equal to code strings.
            return object.has("code") ? object.get("code").toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void failure(onResponse callBack) {
        MAIN.post(callBack::onFailure);
    }

    /**
     * Holds the status code and the full decoded body of one exchange.
     */
    private static class Reply {
        int status;
        String body;
    }

    private static Reply request(String method, String address, String content, boolean auth, String[][] headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // The connection times out after 15 s and each read after 30 s, and either timeout
            // throws into the caller's catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            // Custom headers replace the default Content-Type entirely, so callers that pass
            // headers must set it themselves.
            if (headers != null) {
                for (String[] header : headers) {
                    connection.setRequestProperty(header[0], header[1]);
                }
            } else {
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            }
            // Addresses that contain any PassUrl entry are sent without token headers, and so are
            // calls with auth false.
            if (auth && !isPassUrl(address)) {
                SharedPreferences preferences = MainApplication.getInstance().getAppSharedPreferences();
                // "nNull" means no stored token, and with it or an empty token neither the token
                // nor the userId header is sent.
                String token = preferences.getString("nUserToken", "nNull");
                if (!TextUtils.isEmpty(token) && !"nNull".equals(token)) {
                    connection.setRequestProperty("token", token);
                    connection.setRequestProperty("userId", preferences.getString("nUserId", "nNull"));
                }
            }
            if (content != null) {
                // The body must be written before getResponseCode, because asking for the response
                // sends the request.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                }
            }
            Reply reply = new Reply();
            reply.status = connection.getResponseCode();
            // For 400 and above the body is in the error stream, which may be null and then gives
            // an empty body.
            InputStream in = reply.status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            reply.body = in == null ? "" : read(in);
            // Logs the method, address, request body, status and reply body of every exchange.
            LogUtils.systemLog("Http", method + " " + address + " " + content + " -> " + reply.status + " " + reply.body);
            return reply;
        } finally {
            // Runs on every path, including when reading throws, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    private static boolean isPassUrl(String address) {
        for (String pass : PassUrl.getInstance()) {
            // This is a substring match, so an entry matches anywhere in the address, including
            // its query.
            if (address.contains(pass)) {
                return true;
            }
        }
        return false;
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KiB chunks until the end of the stream and decodes the whole buffer at
            // once, so multibyte characters split across chunks stay intact.
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits, so byte -1 gives "ff".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /** Ticket of a parameter string: lowercase hex MD5 of its UTF-8 bytes. */
    public static String getParamTicket(String param) {
        try {
            // An MD5 digest has 16 bytes, so the ticket is 32 hex characters.
            return hex(MessageDigest.getInstance("MD5").digest(param.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** DESede/ECB/PKCS5Padding of the UTF-8 string with THREE_DES_KEY, Base64 without line breaks. */
    public static String encryptThreeDESECB(String param) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // DESede accepts 16- or 24-byte keys, and any other length makes init throw, which is
            // rethrown as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(THREE_DES_KEY.getBytes(StandardCharsets.US_ASCII), "DESede"));
            // PKCS5 padding rounds up to a multiple of 8 bytes, so a 10-byte input gives 16
            // encrypted bytes and 24 Base64 characters, and NO_WRAP keeps the result on one line.
            return Base64.encodeToString(cipher.doFinal(param.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
