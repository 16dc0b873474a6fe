// Stand-in backend: the app's API, remote config (a licence server that always refuses), SMS, OSS, document and Rong REST hosts on this machine, with an in-memory store.
package com.gardevex.yipaijihe.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * One process-wide server: HTTP on port 80 and HTTPS on 443 of the hosts file's address, routed by the Host
 * header. The run reaches it through the JVM hosts file stubs/server/hosts; start() makes a
 * self-signed certificate for the TLS names with the JDK's keytool and makes it trusted.
 * Robolectric loads test classes once per sandbox, so every public method runs on the copy of the
 * system class loader, which alone holds the store.
 */
public final class Backend {

    /**
     * Requests are routed by comparing the lower-cased Host header, without its port, with these
     * names, so each has to be written here in lower case to match.
     */
    static final String API_HOST = "api.service-a.example";
    static final String SMS_HOST = "asapp.service-c.example";
    static final String RONG_HOST = "api-cn.ronghub.com";
    static final String CONFIG_HOST = "config.service-d.example";
    static final String DOC_HOST = "oss.service-b.example";
    static final String TOURIST_HOST = "oss.config-host.example";
    static final String OSS_HOST = "oss.service-a.example";
    /** The OSS endpoint host is a CNAME of this bucket; the app uploads to it and reads from it. */
    static final String OSS_BUCKET = "moxie-timeet";
    /**
     * Only these three names go into the certificate's SAN list, matching the hosts that route
     * answers over TLS; the other hosts are served on plain HTTP only.
     */
    static final String[] TLS_NAMES = {API_HOST, SMS_HOST, RONG_HOST};
    /** Key shared with the app's Http.encryptThreeDESECB for encrypted parameters. */
    static final String THREE_DES_KEY = "yipaijihe-device-info-24";
    /**
     * Thirty days in seconds, 2,592,000; token adds it to the iat claim to form exp.
     */
    static final long TOKEN_SECONDS = 30L * 24 * 3600;

    /**
     * serializeNulls keeps keys whose value is null, such as the data of an envelope without
     * payload, so the reply still carries "data":null; disableHtmlEscaping leaves characters such
     * as < > = & literal in the JSON text.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * One SecureRandom feeds the HMAC secret, the keystore password, SMS codes, STS credentials,
     * request ids and the random picks.
     */
    static final SecureRandom RANDOM = new SecureRandom();

    // ---- store (only in the system class loader's copy) ----
    static final Map<String, Map<String, Object>> PAGES = new ConcurrentHashMap<>();
    /**
     * Accounts by user id; PHONES maps each registered mobile to the same id, and seedUser and
     * loginMobile fill the two together.
     */
    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, String> PHONES = new ConcurrentHashMap<>();
    /**
     * Pending SMS code per phone; a new send replaces the old one, and a successful login or
     * password change removes it.
     */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /**
     * Distinct visitor ids per visited user, held in a concurrent set, so the visitorCount that
     * getMainPage writes is the number of different viewers.
     */
    static final Map<String, Set<String>> VISITORS = new ConcurrentHashMap<>();
    /**
     * Decrypted device records by deviceNo; a later save of the same deviceNo replaces the record.
     */
    static final Map<String, Map<String, Object>> DEVICES = new ConcurrentHashMap<>();
    /**
     * Stored objects by "bucket/key", written by putImage and OSS PUT and read by OSS GET and
     * HEAD.
     */
    static final Map<String, StoredObject> OBJECTS = new ConcurrentHashMap<>();
    /**
     * STS credentials by access key id, looked up on OSS PUT.
     */
    static final Map<String, Sts> STS = new ConcurrentHashMap<>();
    static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /**
     * HTML documents by request path without its leading slash.
     */
    static final Map<String, String> DOCUMENTS = new ConcurrentHashMap<>();
    /**
     * URLs of the default avatars in seed order; randomHeadOrName picks from them.
     */
    static final List<String> AVATARS = new ArrayList<>();
    static final List<String> NAMES = new ArrayList<>();
    /**
     * Next id for an account created by loginMobile; reset doesn't touch AtomicLongs, so ids keep
     * rising across tests instead of starting over.
     */
    static final AtomicLong NEXT_ID = new AtomicLong(100000100000L);
    /**
     * Shared by photo-wall entries and dynamics; like NEXT_ID it survives reset.
     */
    static final AtomicLong NEXT_OBJECT_ID = new AtomicLong(1);
    /**
     * JSON text served as the tourist config; "{}" until loadSeed replaces it, and reset leaves
     * the field itself alone.
     */
    static String touristConfig = "{}";
    /**
     * HMAC-SHA256 key for tokens and config signatures, drawn anew by each start; reset keeps it,
     * so a token for a seeded user stays valid after reset, while one from an earlier JVM run
     * fails verify.
     */
    static byte[] secret;
    /**
     * Set only once start has seeded, built TLS and bound both ports; reset reloads the seed only
     * when it is true.
     */
    static boolean started;
    /**
     * volatile because connect writes it on a test thread while publish reads it on the servers'
     * handler threads.
     */
    static volatile java.util.function.Consumer<String[]> device;

    private Backend() {
    }

    /**
     * registerCode is what loginCode reports until it reaches 200: 1000 for an account opened by
     * loginMobile, 200 for a seed user or once saveMyInfo completes the profile. password holds
     * SHA-256 hex, or null for an SMS sign-up until changePassword sets one. cancelled makes
     * authenticate and refreshToken refuse the user's tokens.
     */
    static final class Account {
        String userId;
        String mobile;
        String password;
        int registerCode;
        String city;
        boolean cancelled;
    }

    /**
     * The bytes and Content-Type of an object, handed back as they were stored.
     */
    static final class StoredObject {
        byte[] bytes;
        String type;
    }

    /**
     * Kept in STS under its access key id; oss accepts a PUT only while expires, in epoch ms, is
     * still ahead and the x-oss-security-token header equals token.
     */
    static final class Sts {
        String secret;
        String token;
        String userId;
        long expires;
    }

    /**
     * Kept in ORDERS under orderNo; markPaid turns paid true once.
     */
    static final class Order {
        String orderNo;
        String userId;
        String productId;
        boolean paid;
    }

    // =====================================================================================
    // Public entry points. Each runs on the system class loader's copy.
    // =====================================================================================

    /** Starts the servers once per JVM (idempotent). */
    public static void start() {
        // In a Robolectric sandbox's copy of this class the call is passed by reflection to the
        // system class loader's copy, so every sandbox shares one store, one secret and one pair
        // of sockets.
        if (!atHome()) {
            remote("start", new Class<?>[0]);
            return;
        }
        // Locks the class object of the home copy; together with started it makes every call after
        // the first successful one return at once.
        synchronized (Backend.class) {
            if (started) {
                return;
            }
            try {
                // The secret is drawn before bind, so the first request already finds a key for
                // hmac.
                secret = new byte[32];
                RANDOM.nextBytes(secret);
                loadSeed();
                // TLS is built before bind because the HTTPS server needs the context when it is
                // created; makeTls also installs it as the JVM default.
                SSLContext tls = makeTls();
                bind(tls);
                // Reached only when every step succeeded; an exception leaves started false, so a
                // later start runs the whole sequence again.
                started = true;
                // The address is resolved through the hosts file, so the message shows where the
                // servers were bound.
                System.out.println("[backend] listening on " + InetAddress.getByName(API_HOST).getHostAddress() + ":80 (http) and :443 (https)");
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend failed to start", e);
            }
        }
    }

    /** Empties the store and seeds it again, so that each test begins from the same data. */
    public static void reset() {
        if (!atHome()) {
            remote("reset", new Class<?>[0]);
            return;
        }
        synchronized (Backend.class) {
            try {
                // Every static Map or Collection of this class and of the area classes is emptied
                // by reflection, so a new store field in any of them is cleared without being
                // listed here; arrays, AtomicLongs and plain fields such as secret and
                // touristConfig keep their values.
                for (Class<?> area : new Class<?>[]{Backend.class, SignInArea.class, HomeArea.class, PeopleArea.class,
                        DynamicArea.class, ProfileArea.class, MoneyArea.class, SettingsArea.class, ExtraArea.class}) {
                    for (java.lang.reflect.Field field : area.getDeclaredFields()) {
                        if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                            Object value = field.get(null);
                            if (value instanceof Map) {
                                ((Map<?, ?>) value).clear();
                            } else if (value instanceof java.util.Collection) {
                                ((java.util.Collection<?>) value).clear();
                            }
                        }
                    }
                }
                // Before start has run the seed was never read, so reset then only empties.
                if (started) {
                    loadSeed();
                }
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend failed to reset", e);
            }
        }
    }

    /** The SMS code last sent to this phone (null if none is pending). */
    public static String smsCode(String phone) {
        if (!atHome()) {
            return (String) remote("smsCode", new Class<?>[]{String.class}, phone);
        }
        return SMS.get(phone);
    }

    /** The user id registered for this phone, or null. */
    public static String userId(String phone) {
        if (!atHome()) {
            return (String) remote("userId", new Class<?>[]{String.class}, phone);
        }
        return PHONES.get(phone);
    }

    /** The newest unpaid order number of this user, or null. */
    public static String lastOrder(String userId) {
        if (!atHome()) {
            return (String) remote("lastOrder", new Class<?>[]{String.class}, userId);
        }
        // Newest means the greatest orderNo under String.compareTo: between "A10" and "A9" it
        // picks "A9", so this follows creation order only while order numbers share one length.
        String last = null;
        for (Order order : ORDERS.values()) {
            if (order.userId.equals(userId) && !order.paid && (last == null || order.orderNo.compareTo(last) > 0)) {
                last = order.orderNo;
            }
        }
        return last;
    }

    /** Marks an order paid, as only a test's own call may; false if there is no such order. */
    public static boolean markPaid(String orderNo) {
        if (!atHome()) {
            return (Boolean) remote("markPaid", new Class<?>[]{String.class}, orderNo);
        }
        // A null number counts as unknown instead of reaching ConcurrentHashMap.get, which throws
        // on a null key.
        Order order = orderNo == null ? null : ORDERS.get(orderNo);
        if (order == null) {
            return false;
        }
        // MoneyArea.credit runs only on the change from unpaid to paid, so marking one order twice
        // credits once while both calls return true.
        if (!order.paid) {
            order.paid = true;
            MoneyArea.credit(order);
        }
        return true;
    }

    /**
     * Connects this device's IM (the RongCloud stand-in) to the Rong server side: each message the
     * API sends into a chat reaches it as {from, to, type name, encoded content}.
     */
    public static void connect(java.util.function.Consumer<String[]> device) {
        if (!atHome()) {
            // The consumer can cross class loaders because java.util.function.Consumer is a JDK
            // class, the same Class in the sandbox and in the system loader.
            remote("connect", new Class<?>[]{java.util.function.Consumer.class}, device);
            return;
        }
        // Holds one device only; a later connect replaces it, and until the first connect publish
        // drops every message.
        Backend.device = device;
    }

    /** Sends a message from one user to another through Rong, as the server API does. */
    static void publish(String from, String to, String objectName, Object content) {
        // The volatile field is read once, so a concurrent connect cannot change the target
        // between the null check and the call; content travels as Gson JSON text.
        java.util.function.Consumer<String[]> connected = device;
        if (connected != null) {
            connected.accept(new String[]{from, to, objectName, GSON.toJson(content)});
        }
    }

    static Class<?> home() {
        try {
            // Looks this class up by name in the system class loader without initializing it; if
            // that loader cannot find it, the current copy counts as home.
            return Class.forName(Backend.class.getName(), false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return Backend.class;
        }
    }

    static boolean atHome() {
        // True only in the copy the system class loader defined; a sandbox copy has the same name
        // but is a different Class object.
        return home() == Backend.class;
    }

    static Object remote(String name, Class<?>[] types, Object... args) {
        try {
            // getMethod finds public methods only, so just the public entry points can be reached
            // this way, and their arguments and results must be JDK types both loaders share, such
            // as String, Boolean and Consumer.
            return home().getMethod(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            // A RuntimeException thrown in the home copy reaches the caller unchanged; any other
            // cause is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // =====================================================================================
    // Start: seed, TLS, sockets
    // =====================================================================================

    static void loadSeed() throws Exception {
        // The backend.seed system property may name another seed file; a relative path is resolved
        // against user.dir.
        File file = new File(System.getProperty("backend.seed", "stubs/server/seed.json"));
        if (!file.isAbsolute()) {
            file = new File(System.getProperty("user.dir"), file.getPath());
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Parsed untyped, so every JSON number arrives as a Double; seedUser reads its text fields
        // through strings, which keeps only String values.
        Map<String, Object> seed = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        // Each avatar entry is a hex colour that also names its file: "FF8800" gives
        // app/avatar/default/FF8800.png filled with that colour.
        for (Object color : (List<?>) seed.get("avatars")) {
            AVATARS.add(putImage("app/avatar/default/" + color + ".png", (String) color));
        }
        for (Object name : (List<?>) seed.get("names")) {
            NAMES.add((String) name);
        }
        for (Map.Entry<?, ?> document : ((Map<?, ?>) seed.get("documents")).entrySet()) {
            DOCUMENTS.put((String) document.getKey(), (String) document.getValue());
        }
        // The text is parsed again as a JsonObject so the touristConfig subtree is written back as
        // in the file: a 1 stays 1 instead of becoming the 1.0 a Map parse gives.
        touristConfig = GSON.toJson(GSON.fromJson(text, JsonObject.class).get("touristConfig"));
        for (Object item : (List<?>) seed.get("users")) {
            // Each user entry is read twice: its String fields through strings, and raw for the
            // photos and dynamics lists.
            seedUser(strings((Map<?, ?>) item), (Map<?, ?>) item);
        }
    }

    static void seedUser(Map<String, String> s, Map<?, ?> raw) {
        String userId = s.get("userId");
        Account account = new Account();
        account.userId = userId;
        account.mobile = s.get("mobile");
        // Stored as SHA-256 hex, the form in which loginPassword expects the app to send the
        // password.
        account.password = sha256(s.get("password"));
        // Seed users count as fully registered, so loginCode goes on to inspect their page.
        account.registerCode = 200;
        account.city = s.get("datingCity");
        // ACCOUNTS and PHONES are filled first; PAGES receives the page only once it is built.
        ACCOUNTS.put(userId, account);
        PHONES.put(account.mobile, userId);

        Map<String, Object> page = newPage(userId);
        Map<String, Object> info = info(page);
        // birthDate is an ISO date turned into epoch ms at midnight in the JVM's time zone and
        // kept as text: "1970-01-02" in a UTC zone gives "86400000".
        long birthday = LocalDate.parse(s.get("birthDate")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        info.put("birthday", String.valueOf(birthday));
        for (String key : new String[]{"name", "sex", "height", "weight", "liveAddress", "occupation", "education",
                "introduction", "llInfo"}) {
            info.put(key, s.get(key));
        }
        info.put("hometown", "");
        info.put("userInterest", "");
        info.put("likeType", s.get("occupation"));
        info.put("seekRelation", s.get("seekRelation"));
        info.put("getAlone", s.get("getAlone"));
        // The head image is a solid PNG of the user's colour stored under
        // app/seed/<userId>/head.png; headImg holds its URL on the OSS endpoint.
        info.put("headImg", putImage("app/seed/" + userId + "/head.png", s.get("color")));
        for (String key : new String[]{"datingCity", "relationships", "relationshipsDescribe", "ilike", "iunlike",
                "wxNo", "authFlag", "vipFlag"}) {
            page.put(key, s.get(key));
        }
        // A passed real-person check is "3" (已通过); a seed user may instead await it ("1", 审核中).
        page.put("authStatus", s.getOrDefault("authStatus", "1".equals(s.get("authFlag")) ? "3" : "0"));
        // vipDays counts from the moment of seeding: "7" sets vipEndTime to now plus 604,800,000
        // ms; without it the 0 from newPage stays.
        if (s.containsKey("vipDays")) {
            page.put("vipEndTime", System.currentTimeMillis() + Long.parseLong(s.get("vipDays")) * 86400_000L);
        }
        if (s.containsKey("ticket")) {
            // A ticket entry has MoneyArea create an order for this user while seeding.
            MoneyArea.order(s.get("ticket"), userId);
        }
        List<Object> wall = photoWall(page);
        // Photo files are numbered from 1 per user: photo1.png, photo2.png and so on.
        int n = 0;
        for (Object color : (List<?>) raw.get("photos")) {
            Map<String, Object> photo = new LinkedHashMap<>();
            // Ids come from the counter dynamics also use, so photo ids and dynamic ids don't
            // repeat each other.
            photo.put("id", NEXT_OBJECT_ID.getAndIncrement());
            photo.put("imgUrl", putImage("app/seed/" + userId + "/photo" + (++n) + ".png", (String) color));
            photo.put("status", "1");
            photo.put("auth", "1");
            photo.put("ephemeralFlag", "0");
            photo.put("type", "1");
            photo.put("isVideo", false);
            wall.add(photo);
        }
        List<Object> dynamics = dynamics(page);
        for (Object d : (List<?>) raw.get("dynamics")) {
            Map<?, ?> dynamic = (Map<?, ?>) d;
            Map<String, Object> out = new LinkedHashMap<>();
            // The dynamic's id is part of its image keys, so the second photo of dynamic 7 is
            // stored as dynamic7_2.png.
            long id = NEXT_OBJECT_ID.getAndIncrement();
            out.put("id", id);
            out.put("userId", userId);
            out.put("content", dynamic.get("content"));
            List<String> urls = new ArrayList<>();
            int m = 0;
            for (Object color : (List<?>) dynamic.get("photos")) {
                urls.add(putImage("app/seed/" + userId + "/dynamic" + id + "_" + (++m) + ".png", (String) color));
            }
            // Image URLs are joined with commas; a dynamic without photos gets an empty string.
            out.put("imgUrl", String.join(",", urls));
            // The seed's time value is passed on as Gson read it, a String or a Double.
            out.put("createTime", dynamic.get("time"));
            out.put("city", dynamic.get("city"));
            out.put("likeCount", 0);
            dynamics.add(out);
        }
        // The page becomes reachable through PAGES only here, after it is fully built.
        PAGES.put(userId, page);
    }

    static Map<String, String> strings(Map<?, ?> map) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            // Values that are not strings (numbers, booleans, lists, null) are dropped, so a seed
            // "height": 170 leaves height null on the page while "170" is kept.
            if (e.getValue() instanceof String) {
                out.put((String) e.getKey(), (String) e.getValue());
            }
        }
        return out;
    }

    /** Makes the certificate with keytool into target/, serves with it and trusts it JVM-wide. */
    static SSLContext makeTls() throws Exception {
        // The key and trust stores are written under target/ in user.dir.
        File dir = new File(System.getProperty("user.dir"), "target");
        dir.mkdirs();
        File keys = new File(dir, "backend-tls.p12");
        File trust = new File(dir, "backend-trust.p12");
        // keytool -genkeypair stops with an error when the alias already exists in the keystore,
        // so the file from an earlier run is removed first.
        keys.delete();
        // Sixteen random lower-case letters protect the keystore, its key and the trust store, and
        // are passed on through javax.net.ssl.trustStorePassword.
        char[] password = new char[16];
        for (int i = 0; i < password.length; i++) {
            password[i] = (char) ('a' + RANDOM.nextInt(26));
        }
        String pass = new String(password);
        // Builds SAN=dns:<name>,dns:<name>,… over TLS_NAMES, with a comma before every name but
        // the first.
        StringBuilder san = new StringBuilder("SAN=");
        for (int i = 0; i < TLS_NAMES.length; i++) {
            san.append(i == 0 ? "" : ",").append("dns:").append(TLS_NAMES[i]);
        }
        // The keytool of the running JDK is used, so none has to be on the PATH.
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + API_HOST, "-ext", san.toString(),
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass)
                .redirectErrorStream(true).start();
        // Output is read to its end before waitFor, so keytool cannot stall on a full pipe; errors
        // were merged into it, so a failure message carries them.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + output);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, password);
        }
        Certificate certificate = keyStore.getCertificate("backend");

        // Trust store: the JDK's own authorities plus this certificate.
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Copying the JDK's cacerts keeps the public authorities trusted for other HTTPS servers;
        // without that file the trust store holds only the new certificate.
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            try (InputStream in = new FileInputStream(cacerts)) {
                // A null password loads the entries without checking the store's integrity.
                trustStore.load(in, null);
            }
        } else {
            trustStore.load(null, null);
        }
        // Only certificate entries go into a fresh PKCS12 store, which then receives the new
        // certificate; it is written to disk so the system properties below can name it.
        KeyStore merged = KeyStore.getInstance("PKCS12");
        merged.load(null, null);
        for (String alias : java.util.Collections.list(trustStore.aliases())) {
            if (trustStore.isCertificateEntry(alias)) {
                merged.setCertificateEntry(alias, trustStore.getCertificate(alias));
            }
        }
        merged.setCertificateEntry("stand-in-backend", certificate);
        try (OutputStream out = new FileOutputStream(trust)) {
            merged.store(out, password);
        }
        // These properties point any trust manager later built from the system defaults at the
        // merged store.
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", pass);

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(merged);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), RANDOM);
        // The one context both serves the new certificate and trusts it; as the JVM default and
        // HttpsURLConnection's socket factory it lets clients in this JVM reach the HTTPS hosts.
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return context;
    }

    /** Binds both ports from a daemon thread, so the servers' own threads don't keep the JVM alive. */
    static void bind(SSLContext tls) throws Exception {
        // A one-element array carries an exception out of the lambda, whose captured locals must
        // be effectively final.
        Exception[] failure = new Exception[1];
        // A Java thread inherits daemon status from the thread that creates it, so the servers'
        // dispatcher threads, started from this daemon thread, are daemons too.
        Thread thread = new Thread(() -> {
            try {
                // Handlers run on a cached pool of daemon threads named backend, shared by both
                // servers.
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                });
                // The address the hosts file gives the app's hosts (127.0.0.1 unless a run picks another).
                InetAddress loopback = InetAddress.getByName(API_HOST);
                // Both servers bind the address the hosts file gives API_HOST, on ports 80 and
                // 443, with a backlog of 64.
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 64);
                // One serve method handles both servers; its flag tells route whether the request
                // came over TLS.
                http.createContext("/", exchange -> serve(exchange, false));
                http.setExecutor(pool);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                https.createContext("/", exchange -> serve(exchange, true));
                https.setExecutor(pool);
                http.start();
                https.start();
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "backend-start");
        thread.setDaemon(true);
        thread.start();
        // join makes bind return only after both servers started or the attempt failed, and the
        // failure is rethrown on the caller's thread.
        thread.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    // =====================================================================================
    // Routing
    // =====================================================================================

    static final class Reply {
        /**
         * A reply defaults to status 200, the JSON content type and an empty body; extra headers
         * are applied by serve in insertion order.
         */
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(Object value) {
            return text(GSON.toJson(value), "application/json; charset=utf-8");
        }

        static Reply text(String text, String type) {
            Reply reply = new Reply();
            reply.type = type;
            reply.body = text.getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        /**
         * Returns the same reply so the call can be chained after json or text.
         */
        Reply status(int status) {
            this.status = status;
            return this;
        }
    }

    static final class Request {
        String method;
        String host;
        String path;
        /**
         * Decoded query parameters; a name given twice keeps its last value.
         */
        Map<String, String> query = new LinkedHashMap<>();
        Headers headers;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, Object> json() {
            String text = text().trim();
            // A body that is not a JSON object, such as an empty body, form data or an array,
            // reads as an empty map instead of failing.
            if (!text.startsWith("{")) {
                return new LinkedHashMap<>();
            }
            Map<String, Object> map = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            return map == null ? new LinkedHashMap<>() : map;
        }
    }

    static void serve(HttpExchange exchange, boolean tls) {
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            // The Host header is lower-cased and its port cut off: "API.Example:443" becomes
            // "api.example"; a missing header gives "" and so ends in notFound.
            host = host == null ? "" : host.toLowerCase();
            int colon = host.indexOf(':');
            request.host = colon < 0 ? host : host.substring(0, colon);
            // URLDecoder reads + as a space, so a literal + in the path is escaped first and stays
            // a +: "/a+b.png" is read as "/a+b.png", not "/a b.png".
            request.path = URLDecoder.decode(exchange.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                // Pairs without = or with an empty name are skipped, e.g. "flag" and "=x"; names
                // and values are form-decoded, so a + in a value becomes a space.
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            request.headers = exchange.getRequestHeaders();
            try (InputStream in = exchange.getRequestBody()) {
                // The whole body is read before routing, so a handler can parse it more than once.
                request.body = in.readAllBytes();
            }
            Reply reply;
            try {
                // A handler's exception becomes a 500 reply with code 9999 in the usual envelope
                // instead of a dropped connection.
                reply = route(request, tls);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(envelope("9999", "系统错误", null)).status(500);
            }
            System.out.println("[backend] " + request.method + " " + (tls ? "https://" : "http://") + request.host
                    + request.path + " -> " + reply.status);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            boolean head = "HEAD".equals(request.method);
            // A length of -1 tells HttpServer that no body follows: HEAD replies and empty bodies
            // send -1, any other reply its exact byte count.
            exchange.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
            if (!head && reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the exchange is released even when reading or writing fails.
            exchange.close();
        }
    }

    static Reply route(Request r, boolean tls) throws Exception {
        if (tls) {
            if (API_HOST.equals(r.host)) {
                return api(r);
            }
            if (SMS_HOST.equals(r.host) && "/sms/sendSmsCodeByLogin".equals(r.path)) {
                return sendSms(r);
            }
            if (RONG_HOST.equals(r.host) && "/user/info.json".equals(r.path)) {
                return rongUserInfo(r);
            }
        } else {
            // Every /config/<name>.json path on the config host gets the same refusing licence.
            if (CONFIG_HOST.equals(r.host) && r.path.startsWith("/config/") && r.path.endsWith(".json")) {
                return config(r);
            }
            if (TOURIST_HOST.equals(r.host) && "/config/android/android_tourist_config.json".equals(r.path)) {
                return Reply.text(touristConfig, "application/json; charset=utf-8");
            }
            // The path minus its leading slash must be a DOCUMENTS key: "/agreement.html" looks up
            // "agreement.html".
            if (DOC_HOST.equals(r.host) && DOCUMENTS.containsKey(r.path.substring(1))) {
                return Reply.text(DOCUMENTS.get(r.path.substring(1)), "text/html; charset=utf-8");
            }
            // Bucket-style hosts <bucket>.<OSS_HOST> are accepted as well as the endpoint itself;
            // oss works out which bucket is meant.
            if (OSS_HOST.equals(r.host) || r.host.endsWith("." + OSS_HOST)) {
                return oss(r);
            }
        }
        return notFound();
    }

    static Reply notFound() {
        return Reply.json(envelope("404", "Not Found", null)).status(404);
    }

    /**
     * Every API reply has this shape, with code as a string such as "200"; a null data is still
     * written because GSON serializes nulls.
     */
    static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    static Reply ok(Object data) {
        return Reply.json(envelope("200", "成功", data));
    }

    static Reply fail(String code, String message) {
        return Reply.json(envelope(code, message, null));
    }

    // =====================================================================================
    // Remote config: a licence server that always refuses
    // =====================================================================================

    /**
     * The licence this install holds ended before the moment the client asks (its t parameter, in
     * ms, else the server's clock), so ConfigModel.effect() always finds it expired.
     */
    static Reply config(Request r) {
        long asked;
        try {
            // A missing or non-numeric t makes parseLong throw, and the server clock is used
            // instead.
            asked = Long.parseLong(r.query.get("t"));
        } catch (Exception e) {
            asked = System.currentTimeMillis();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", 107);
        data.put("api_host", API_HOST);
        data.put("api_port", 80);
        data.put("tls_api_port", 443);
        data.put("api_forced_tls", 1);
        data.put("sms_login_enbaled", 1);
        data.put("quick_login_enabled", 0);
        data.put("verfication_code_enabled", 0);
        data.put("verfication_code_url", "");
        data.put("url", "");
        data.put("is_update", 3);
        data.put("is_update_description", "");
        data.put("update_resume", "");
        data.put("update_resume_description", "");
        // valid_until is in seconds, one less than the asked moment: t = 1,700,000,000,500 gives
        // 1,700,000,000 after floorDiv and 1,699,999,999 after the subtraction; floorDiv also
        // rounds a negative t down rather than toward zero.
        data.put("valid_until", Math.floorDiv(asked, 1000L) - 1);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("data", data);
        // The signature is HMAC-SHA256 with this run's secret over the exact JSON text of data, in
        // Base64; the LinkedHashMap fixes the key order and so the signed text.
        config.put("signature", Base64.getEncoder().encodeToString(hmac(GSON.toJson(data))));
        return Reply.json(config);
    }

    // =====================================================================================
    // SMS
    // =====================================================================================

    static Reply sendSms(Request r) {
        // The body may be the bare phone number or a JSON object with mobile.
        String phone = r.text().trim();
        if (phone.startsWith("{")) {
            Object mobile = r.json().get("mobile");
            phone = mobile == null ? "" : mobile.toString();
        }
        // Only 11 digits beginning with 1 pass; a leading +86 or a missing digit fails with 1002.
        if (!phone.matches("1\\d{10}")) {
            return fail("1002", "手机号格式不正确");
        }
        // Zero-padded to six digits, so 4821 becomes "004821"; the new code replaces any code
        // still pending for the phone.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null);
    }

    // =====================================================================================
    // API host
    // =====================================================================================

    static Reply api(Request r) throws Exception {
        // A leading slash is dropped so the switch labels match bare paths such as login/mobile.
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        // These paths work without a token; every other path needs one that authenticate accepts.
        switch (path) {
            case "login/mobile":
                return loginMobile(r);
            case "login/password":
                return loginPassword(r);
            case "user/changePassword":
                return changePassword(r);
            case "token/refresh":
                return refreshToken(r);
            case "deviceInfo/saveDeviceInfo":
                return saveDeviceInfo(r);
            case "sms/getVerificationCode":
                return sendSms(r);
            default:
                break;
        }
        String userId = authenticate(r);
        // An absent, expired or foreign token, a cancelled or unknown user, or a userId header
        // naming someone else all end here with 1006.
        if (userId == null) {
            return fail("1006", "Token失效");
        }
        switch (path) {
            case "getMainPageV2":
                return getMainPage(r, userId);
            case "saveMyInfoV2":
                return saveMyInfo(r, userId);
            case "getAliStsOssToken":
                return getAliStsOssToken(userId);
            case "randomHeadOrName":
                return randomHeadOrName(r);
            case "uploadUserPositionV2":
                return uploadUserPosition(r, userId);
            default:
                break;
        }
        // Areas are asked in AREAS order and the first non-null reply wins, so a path two areas
        // claim goes to the earlier one.
        for (Area area : AREAS) {
            Reply reply = area.handle(path, r, userId);
            if (reply != null) {
                return reply;
            }
        }
        return notFound();
    }

    /** The endpoints of one group of screens (sign-in, home, people, ...), in a class of its own beside this one. */
    interface Area {
        /** Answers the path, or null when it is not this area's. */
        Reply handle(String path, Request r, String userId) throws Exception;
    }

    static final Area[] AREAS = {
            SignInArea::handle, HomeArea::handle, PeopleArea::handle, DynamicArea::handle,
            ProfileArea::handle, MoneyArea::handle, SettingsArea::handle, ExtraArea::handle};

    static Reply loginMobile(Request r) {
        Map<String, Object> body = r.json();
        String mobile = str(body.get("mobile"));
        String code = str(body.get("smscode"));
        // An empty code fails with 1003 before any lookup; a wrong or absent one fails with 1004
        // and leaves the pending code in place.
        if (code.isEmpty()) {
            return fail("1003", "验证码不能为空");
        }
        String sent = SMS.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return fail("1004", "验证码错误");
        }
        // remove(key, value) takes the code out only if it is still the one checked, so a code
        // sent meanwhile survives.
        SMS.remove(mobile, sent);
        String userId = PHONES.get(mobile);
        Account account;
        // An unknown phone registers a new account at code 1000, with an empty page and no
        // password.
        if (userId == null) {
            account = new Account();
            account.userId = String.valueOf(NEXT_ID.getAndIncrement());
            account.mobile = mobile;
            account.registerCode = 1000;
            ACCOUNTS.put(account.userId, account);
            PAGES.put(account.userId, newPage(account.userId));
            PHONES.put(mobile, account.userId);
        } else {
            account = ACCOUNTS.get(userId);
        }
        return loggedIn(account);
    }

    /** The app sends the SHA-256 hex of a 6–16 character password; it is compared with the stored hash. */
    static Reply loginPassword(Request r) {
        Map<String, Object> body = r.json();
        String userId = PHONES.get(str(body.get("mobile")));
        if (userId == null) {
            return fail("1002", "账号未注册，请验证码验证");
        }
        Account account = ACCOUNTS.get(userId);
        // equalsIgnoreCase lets upper-case hex from the app match the lower-case hex that sha256
        // stores; an account without a password always fails here.
        if (account.password == null || !account.password.equalsIgnoreCase(str(body.get("password")))) {
            return fail("1001", "账号密码错误");
        }
        return loggedIn(account);
    }

    /** The code the SMS stand-in sent to the phone sets its account's new password (the SHA-256 hex, as at login). */
    static Reply changePassword(Request r) {
        Map<String, Object> body = r.json();
        String mobile = str(body.get("mobile"));
        String sent = SMS.get(mobile);
        // The code is checked before registration, so an unregistered phone with a wrong code gets
        // 1004, not 1002; the code is consumed only on success.
        if (sent == null || !sent.equals(str(body.get("smscode")))) {
            return fail("1004", "验证码错误");
        }
        if (!PHONES.containsKey(mobile)) {
            return fail("1002", "账号未注册，请验证码验证");
        }
        SMS.remove(mobile, sent);
        // The sent value is stored unchanged and compared ignoring case at the next password
        // login.
        ACCOUNTS.get(PHONES.get(mobile)).password = str(body.get("password"));
        return ok(null);
    }

    static Reply loggedIn(Account account) {
        Map<String, Object> next = new LinkedHashMap<>();
        // The next step goes in data.code, while the token sits at the top level beside code,
        // message and data.
        next.put("code", loginCode(account));
        next.put("data", null);
        Map<String, Object> reply = envelope("200", "登录成功", next);
        reply.put("token", token(account.userId));
        return Reply.json(reply);
    }

    /**
     * Where a registered user's sign-in leads (DataFillingModel.nextApp): 1023 a woman whose photo
     * awaits the face check, 1026 a man whose ordered entry ticket is unpaid, 1030 a verified user
     * without a WeChat ID, else 200.
     */
    static String loginCode(Account account) {
        Map<String, Object> page = PAGES.get(account.userId);
        // An account not yet at 200, such as 1000 after SMS sign-up, reports that code as it is;
        // so does an account without a page.
        if (account.registerCode != 200 || page == null) {
            return String.valueOf(account.registerCode);
        }
        // Pages are LinkedHashMaps that handlers change while holding the page's own lock, so
        // these reads take it too.
        synchronized (page) {
            String sex = str(info(page).get("sex"));
            // Checks run in this order and the first match wins: a woman (女) awaiting the face
            // check gets 1023 even when her WeChat ID is also missing.
            if ("女".equals(sex) && "1".equals(page.get("authStatus"))) {
                return "1023";
            }
            if ("男".equals(sex) && SignInArea.ticketDue(account.userId)) {
                return "1026";
            }
            if (verified(page) && empty(page.get("wxNo"))) {
                return "1030";
            }
        }
        return "200";
    }

    /** Whether the user has passed the real-person check (authFlag 1, or 3 as some screens send it). */
    static boolean verified(Map<String, Object> page) {
        String auth = str(page.get("authFlag"));
        return "1".equals(auth) || "3".equals(auth);
    }

    static Reply refreshToken(Request r) {
        // Expiry is not checked here, so a genuinely signed but expired token can still be
        // exchanged for a fresh one; an unknown or cancelled user cannot.
        String subject = verify(r.headers.getFirst("token"), false);
        if (subject == null || !ACCOUNTS.containsKey(subject) || ACCOUNTS.get(subject).cancelled) {
            return fail("1006", "Token失效");
        }
        Map<String, Object> reply = envelope("200", "成功", null);
        reply.put("token", token(subject));
        return Reply.json(reply);
    }

    /** Decrypts the 3DES param, checks it against the ticket (MD5) and stores the device. */
    static Reply saveDeviceInfo(Request r) throws Exception {
        Map<String, Object> body = r.json();
        String ticket = str(body.get("ticket"));
        String param = str(body.get("param"));
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // The 24 ASCII bytes of the key make a three-key DESede key.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(THREE_DES_KEY.getBytes(StandardCharsets.US_ASCII), "DESede"));
            // Bad Base64, a wrong key or broken padding all end in the same 1011 failure.
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(param)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail("1011", "参数校验失败");
        }
        // The ticket must be the MD5 hex of the decrypted text, in either letter case.
        if (!hex(MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))).equalsIgnoreCase(ticket)) {
            return fail("1011", "参数校验失败");
        }
        // A plaintext that is not a JSON object makes Gson throw, which serve turns into a 500
        // reply.
        Map<String, Object> device = GSON.fromJson(plain, new TypeToken<Map<String, Object>>() { }.getType());
        String deviceNo = str(device.get("deviceNo"));
        if (deviceNo.isEmpty()) {
            return fail("1011", "参数校验失败");
        }
        // The token is optional: with a valid one the device is tied to its user, without one it
        // is stored anyway.
        String userId = authenticate(r);
        if (userId != null) {
            device.put("userId", userId);
        }
        DEVICES.put(deviceNo, device);
        return ok(null);
    }

    /** The own page (visited empty) or another user's; each other user who visits counts once. */
    static Reply getMainPage(Request r, String userId) {
        // visited may arrive as a JSON number; str turns 100000100000.0 back into "100000100000",
        // so it matches the PAGES key.
        String visited = str(r.json().get("visited"));
        String target = visited.isEmpty() ? userId : visited;
        Map<String, Object> page = PAGES.get(target);
        if (page == null) {
            return fail("204", "用户不存在");
        }
        synchronized (page) {
            // Only visits by another user count, and each viewer once, since VISITORS keeps a set.
            if (!target.equals(userId)) {
                Set<String> visitors = VISITORS.computeIfAbsent(target, k -> ConcurrentHashMap.newKeySet());
                visitors.add(userId);
                ExtraArea.visit(target, userId);
                page.put("visitorCount", visitors.size());
            }
            // photoCount is written as text and dynamicCount as a number, the same types newPage
            // starts them with.
            page.put("photoCount", String.valueOf(photoWall(page).size()));
            page.put("dynamicCount", dynamics(page).size());
            // The viewer's relations: whether they follow this user and whether they blocked them.
            info(page).put("followStatus", PeopleArea.follows(userId, target));
            // followStatus, userBlack, accostFlag and photoWallStatus depend on the viewer yet are
            // written into the stored page, so it holds the latest viewer's values; keeping the
            // lock until seenBy returns stops another request's values from mixing in.
            page.put("userBlack", PeopleArea.blocks(userId, target) ? "1" : "0");
            page.put("accostFlag", PeopleArea.accosted(userId, target) ? "1" : "0");
            // "1": the viewer's invite to upload photos is still open, "0": they may invite.
            page.put("photoWallStatus", ExtraArea.asked(userId, target, 2) ? "1" : "0");
            page.put("wxFlag", empty(page.get("wxNo")) ? "0" : "1");
            return ok(ProfileArea.seenBy(userId, page));
        }
    }

    /**
     * Takes the non-null values of the UserInformationBean: top-level tags and WeChat, and the
     * profile in userDetail. A profile with name, sex, birthday and photo completes registration.
     */
    static Reply saveMyInfo(Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            Map<String, Object> info = info(page);
            for (String key : new String[]{"relationships", "relationshipsDescribe", "ilike", "iunlike", "datingCity",
                    "channelCode", "agentName"}) {
                // Only non-null values are applied, so a field missing or null in the request
                // keeps its stored value.
                if (body.get(key) != null) {
                    page.put(key, str(body.get(key)));
                }
            }
            if (body.get("wxNo") != null) {
                page.put("wxNo", str(body.get("wxNo")));
            }
            // userDetail fields go into mainPageInfo, except datingCity, which is kept at the
            // page's top level, and the listed keys, which are skipped.
            Object detail = body.get("userDetail");
            if (detail instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) detail).entrySet()) {
                    String key = (String) e.getKey();
                    if (e.getValue() == null) {
                        continue;
                    }
                    String value = str(e.getValue());
                    switch (key) {
                        case "datingCity":
                            page.put("datingCity", value);
                            break;
                        case "iLike":
                        case "iUnlike":
                        case "relationships":
                        case "relationshipsDescribe":
                        case "channelCode":
                        case "originType":
                        case "deviceNo":
                        case "agentName":
                            break;
                        default:
                            info.put(key, value);
                            break;
                    }
                }
            }
            Account account = ACCOUNTS.get(userId);
            // This save moves only a 1000 account to 200, and only when name, sex, birthday and
            // headImg are all non-empty.
            if (account.registerCode == 1000 && !empty(info.get("name")) && !empty(info.get("sex"))
                    && !empty(info.get("birthday")) && !empty(info.get("headImg"))) {
                account.registerCode = 200;
            }
        }
        return ok(null);
    }

    /** Temporary OSS credentials for this user, valid one hour. */
    static Reply getAliStsOssToken(String userId) {
        Sts sts = new Sts();
        // The key id is "STS." plus 20 random letters and digits; oss looks the credential up by
        // it.
        String id = "STS." + randomText(20);
        sts.secret = randomText(30);
        sts.token = Base64.getEncoder().encodeToString(randomBytes(48));
        sts.userId = userId;
        // Valid for 3,600,000 ms; expiration is sent as an ISO-8601 UTC instant ending in Z.
        sts.expires = System.currentTimeMillis() + 3600_000L;
        STS.put(id, sts);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessKeyId", id);
        data.put("accessKeySecret", sts.secret);
        data.put("securityToken", sts.token);
        data.put("expiration", Instant.ofEpochMilli(sts.expires).toString());
        return ok(data);
    }

    /** type 1: a default avatar, 2: a name no user has, 3: both. */
    static Reply randomHeadOrName(Request r) {
        String type = str(r.json().get("type"));
        Map<String, Object> data = new LinkedHashMap<>();
        // Any other type gives an empty data object.
        if ("1".equals(type) || "3".equals(type)) {
            // The pick needs a seeded AVATARS: with an empty list nextInt(0) throws and serve
            // answers 500.
            data.put("imgUrl", AVATARS.get(RANDOM.nextInt(AVATARS.size())));
        }
        if ("2".equals(type) || "3".equals(type)) {
            // Names held by any page are removed, one occurrence each; when every name is taken
            // the whole list is used, so a duplicate can then be handed out.
            List<String> free = new ArrayList<>(NAMES);
            for (Map<String, Object> page : PAGES.values()) {
                free.remove(str(info(page).get("name")));
            }
            List<String> pool = free.isEmpty() ? NAMES : free;
            data.put("name", pool.get(RANDOM.nextInt(pool.size())));
        }
        return ok(data);
    }

    static Reply uploadUserPosition(Request r, String userId) {
        Map<String, Object> body = r.json();
        Map<String, Object> page = PAGES.get(userId);
        synchronized (page) {
            // llInfo is written under the page lock; city goes to the account, not to the page, so
            // datingCity stays as it was.
            if (body.get("llInfo") != null) {
                info(page).put("llInfo", str(body.get("llInfo")));
            }
        }
        if (body.get("city") != null) {
            ACCOUNTS.get(userId).city = str(body.get("city"));
        }
        return ok(null);
    }

    /** A new user's page in the shape of MinePageBean. */
    static Map<String, Object> newPage(String userId) {
        // Counts and flags start at zero, and the photo wall, interests, dynamics and activities
        // as empty lists that later handlers fill in place.
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("userId", userId);
        page.put("disturbStatus", "0");
        page.put("authStatus", "0");
        page.put("authFlag", "0");
        page.put("anchorFlag", "0");
        page.put("videoStatus", "0");
        page.put("vipFlag", "0");
        page.put("tangquanFlag", "0");
        page.put("tangquanStatus", "0");
        page.put("vipEndTime", 0);
        page.put("diamondCount", 0);
        page.put("integralCount", 0);
        page.put("visitorCount", 0);
        page.put("accostCount", 0);
        page.put("wxStatus", "0");
        page.put("wxFlag", "0");
        page.put("wxHideFlag", "0");
        page.put("userBlack", "0");
        page.put("isOpenPhoto", "1");
        page.put("photoWallStatus", "0");
        page.put("photoCount", "0");
        page.put("dynamicCount", 0);
        page.put("mainPageInfo", new LinkedHashMap<String, Object>());
        page.put("photoWall", new ArrayList<Object>());
        page.put("userInterest", new ArrayList<Object>());
        page.put("dynamics", new ArrayList<Object>());
        page.put("activities", new ArrayList<Object>());
        return page;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> info(Map<String, Object> page) {
        // Returns the live nested map, so callers change the page through it.
        return (Map<String, Object>) page.get("mainPageInfo");
    }

    @SuppressWarnings("unchecked")
    static List<Object> photoWall(Map<String, Object> page) {
        return (List<Object>) page.get("photoWall");
    }

    @SuppressWarnings("unchecked")
    static List<Object> dynamics(Map<String, Object> page) {
        return (List<Object>) page.get("dynamics");
    }

    // =====================================================================================
    // Rong server API: user info for the IM
    // =====================================================================================

    static Reply rongUserInfo(Request r) throws Exception {
        String userId = "";
        // The body is form-encoded; the last userId= pair wins, and without one the id stays ""
        // and no user is found.
        for (String pair : r.text().split("&")) {
            if (pair.startsWith("userId=")) {
                userId = URLDecoder.decode(pair.substring(7), "UTF-8");
            }
        }
        Map<String, Object> page = PAGES.get(userId);
        Map<String, Object> reply = new LinkedHashMap<>();
        // An unknown user still gets HTTP 200, with code 1004 in the body.
        if (page == null) {
            reply.put("code", 1004);
            reply.put("errorMessage", "user not found");
            return Reply.json(reply);
        }
        // Here code is a number, unlike the string codes of the API envelope.
        reply.put("code", 200);
        reply.put("userName", info(page).get("name"));
        reply.put("userPortrait", info(page).get("headImg"));
        reply.put("createTime", "");
        return Reply.json(reply);
    }

    // =====================================================================================
    // OSS: objects of the bucket behind the endpoint (CNAME) or a bucket-style host
    // =====================================================================================

    static Reply oss(Request r) {
        // The bucket is OSS_BUCKET for the endpoint itself, else the host minus "." and OSS_HOST:
        // for "<b>.<OSS_HOST>" the cut keeps just "<b>".
        String bucket = OSS_HOST.equals(r.host) ? OSS_BUCKET : r.host.substring(0, r.host.length() - OSS_HOST.length() - 1);
        String key = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        // Objects are keyed "bucket/key", so a putImage URL read through the endpoint finds its
        // object under OSS_BUCKET.
        String name = bucket + "/" + key;
        switch (r.method) {
            case "PUT": {
                String authorization = r.headers.getFirst("Authorization");
                Sts sts = null;
                // The access key id sits between "OSS " and the first colon: "OSS STS.abc:sig"
                // gives "STS.abc"; the > 4 test requires the id to be non-empty.
                if (authorization != null && authorization.startsWith("OSS ") && authorization.indexOf(':') > 4) {
                    sts = STS.get(authorization.substring(4, authorization.indexOf(':')));
                }
                // An unknown id, an expired credential or a differing security-token header all
                // give the same 403.
                if (sts == null || sts.expires < System.currentTimeMillis()
                        || !sts.token.equals(r.headers.getFirst("x-oss-security-token"))) {
                    return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                }
                // The bucket root itself cannot be written.
                if (key.isEmpty()) {
                    return ossError(400, "InvalidObjectName", "The specified object is not valid.");
                }
                StoredObject object = new StoredObject();
                // The body is stored as received, and its Content-Type, or
                // application/octet-stream when none is sent, is replayed on GET.
                object.bytes = r.body;
                String type = r.headers.getFirst("Content-Type");
                object.type = type == null ? "application/octet-stream" : type;
                OBJECTS.put(name, object);
                Reply reply = new Reply();
                // The ETag is the body's MD5 in upper-case hex within double quotes, the same form
                // GET and HEAD return.
                reply.headers.put("ETag", "\"" + md5Hex(r.body).toUpperCase() + "\"");
                reply.headers.put("x-oss-request-id", randomText(24));
                return reply;
            }
            // Reads need no credentials; for HEAD serve drops the body but keeps the headers.
            case "GET":
            case "HEAD": {
                StoredObject object = OBJECTS.get(name);
                if (object == null) {
                    return ossError(404, "NoSuchKey", "The specified key does not exist.");
                }
                Reply reply = new Reply();
                reply.type = object.type;
                reply.body = object.bytes;
                reply.headers.put("ETag", "\"" + md5Hex(object.bytes).toUpperCase() + "\"");
                return reply;
            }
            default:
                return ossError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    static Reply ossError(int status, String code, String message) {
        // The error body is XML with Code, Message, a random RequestId and the endpoint host as
        // HostId.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + randomText(24) + "</RequestId>\n  <HostId>" + OSS_HOST
                + "</HostId>\n</Error>";
        Reply reply = Reply.text(xml, "application/xml");
        reply.headers.put("x-oss-request-id", randomText(24));
        return reply.status(status);
    }

    /** Stores a solid-colour PNG in the bucket and returns the URL the app reads it from. */
    static String putImage(String key, String color) {
        StoredObject object = new StoredObject();
        // The colour is six hex digits: "FF8800" parses to 0xFF8800, and the 96×96 image is filled
        // with it.
        object.bytes = png(96, 96, Integer.parseInt(color, 16));
        object.type = "image/png";
        OBJECTS.put(OSS_BUCKET + "/" + key, object);
        // The URL names the endpoint host, which oss maps to OSS_BUCKET, so a GET of it returns
        // this object.
        return "http://" + OSS_HOST + "/" + key;
    }

    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            // DeflaterOutputStream writes the zlib format that PNG image data uses; closing it
            // finishes the stream before raw is read.
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                // Each scanline is a filter byte 0 followed by width RGB triplets; all rows are
                // alike, so one array is written height times: 96 rows of 289 bytes, 27,744 bytes
                // before compression.
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflate.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The fixed eight-byte PNG signature.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            // IHDR: width and height, then bit depth 8, colour type 2 (truecolour RGB), and
            // compression, filter and interlace methods 0.
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        // Each chunk is a big-endian data length, the type, the data and a CRC-32 over type and
        // data but not the length.
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        // getValue holds the CRC in the low 32 bits of a long; the int cast keeps exactly those
        // four bytes.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // =====================================================================================
    // Tokens: HS256 JWTs, sub = user id
    // =====================================================================================

    static String token(String userId) {
        // iat and exp are in seconds, as JWT claims are.
        long now = System.currentTimeMillis() / 1000;
        // JWT parts use URL-safe Base64 without padding.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", userId);
        claims.put("iat", now);
        claims.put("exp", now + TOKEN_SECONDS);
        String payload = b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        // The signature is HMAC-SHA256 over "header.payload" with this run's secret.
        return header + "." + payload + "." + b64.encodeToString(hmac(header + "." + payload));
    }

    /** The subject of a token signed here (and unexpired, if checkExpiry), else null. */
    static String verify(String token, boolean checkExpiry) {
        if (token == null) {
            return null;
        }
        // split takes a regular expression, hence the escaped dot; anything other than three parts
        // is rejected.
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] expected = hmac(parts[0] + "." + parts[1]);
            // The signature is compared with MessageDigest.isEqual; bad Base64 or JSON throws and
            // ends in the catch as null.
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
            Map<String, Object> claims = GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
            // Gson reads exp as a Double, hence the Number cast; a token stays valid up to and
            // including its exp second.
            if (checkExpiry && ((Number) claims.get("exp")).longValue() < System.currentTimeMillis() / 1000) {
                return null;
            }
            return (String) claims.get("sub");
        } catch (Exception e) {
            return null;
        }
    }

    /** The user of the request's token; its userId header, when sent, must name the same user. */
    static String authenticate(Request r) {
        String subject = verify(r.headers.getFirst("token"), true);
        if (subject == null || !ACCOUNTS.containsKey(subject) || ACCOUNTS.get(subject).cancelled) {
            return null;
        }
        String userId = r.headers.getFirst("userId");
        // The userId header is optional, but when sent it must equal the token's subject or the
        // request counts as unauthenticated.
        return userId == null || userId.equals(subject) ? subject : null;
    }

    // =====================================================================================
    // Helpers
    // =====================================================================================

    static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Before start has set secret the key is null, SecretKeySpec rejects it, and the call
            // ends in IllegalStateException.
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns a negative byte into 0–255, so -1 prints "ff"; output is lower-case,
            // two digits per byte.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static String randomText(int n) {
        // Letters and digits, 62 characters, each drawn uniformly from RANDOM.
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) {
            builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return builder.toString();
    }

    /** A JSON value as text; Gson reads numbers as doubles, so whole numbers lose their ".0". */
    static String str(Object value) {
        if (value == null) {
            return "";
        }
        // A whole finite Double prints without its fraction: 3.0 gives "3" while 3.5 stays "3.5";
        // infinity keeps its own text.
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    static boolean empty(Object value) {
        // Only null and the empty string count as empty; "0" and whitespace do not.
        return value == null || value.toString().isEmpty();
    }
}
