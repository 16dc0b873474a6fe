/*
 * Walks the older registration steps and checks what reaches the backend. A signed-in user gets a
 * city from a hand-built reverse-geocoding result fed straight into the activity's callback, then
 * types a nickname, picks an avatar and waits for the save. The test then fetches getMainPageV2
 * over raw HTTP with the token and user id the app stored, and compares the profile fields and the
 * uploaded image bytes. The OpenConstruction values set before the run are static state on its
 * companion, so reset clears them after every test.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older registration steps: city on the map (04), nickname (05), avatar and save (07). */
@RunWith(RobolectricTestRunner.class)
public class DataFillingActivity04Test {
    private final AppStart app = new AppStart();

    @After
    public void reset() {
        // These companion values outlive the activity and the test. Without clearing them, a later
        // test in the same JVM would start with the tags and birthday left here.
        OpenConstruction.Companion.setQidai("");
        OpenConstruction.Companion.setXingrongci("");
        OpenConstruction.Companion.setIlike("");
        OpenConstruction.Companion.setIjujue("");
        OpenConstruction.Companion.setBirthday("");
    }

    /** The map's reverse-geocoding answer for its centre, as the AMap service gives it. */
    private void geocoded(String province, String city) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince(province);
        address.setCity(city);
        ((DataFillingActivity04) app.top()).onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
    }

    /** The signed-in user's own page as the backend stores it (getMainPageV2). */
    static JsonObject page(BaseActivity activity) throws Exception {
        // The request is built by hand with HttpURLConnection. The token and userId headers are
        // read from the app key-value store that sign-in filled, the body sends an empty visited
        // field, and only the data object of the JSON reply is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(com.gardevex.yipaijihe.utils.BaseUrl.HOST + "getMainPageV2").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("token", activity.getAppKeyValue("nUserToken"));
        c.setRequestProperty("userId", activity.getAppKeyValue("nUserId"));
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"visited\":\"\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("data");
        }
    }

    @Test
    public void cityNameAndAvatarAreSavedToTheUsersProfile() throws Exception {
        MainActivityTest.signIn(app, "13900000701");
        // What the newer steps collect before this save (birthday, the tag lists with their separators).
        OpenConstruction.Companion.setBirthday("1996-03-08");
        // Each tag value carries a trailing comma. The relationships assertion further down
        // expects the page to hold 恋爱 with no comma.
        OpenConstruction.Companion.setQidai("恋爱,");
        OpenConstruction.Companion.setXingrongci("温柔,");
        OpenConstruction.Companion.setIlike("旅行,");
        OpenConstruction.Companion.setIjujue("美食,");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity04.class));
        geocoded("广东省", "深圳市");
        assertEquals("广东省 深圳市", ((TextView) app.find("cityText")).getText().toString());
        app.play("tap:commit");
        assertTrue(app.top() instanceof DataFillingActivity05);

        app.play("type:nameEdit=小雨");
        app.play("tap:commit");
        assertTrue(app.top() instanceof DataFillingActivity07);
        app.play("tap:commit");
        // The first file returned by pick is kept so its bytes can be compared with the image
        // served at the stored headImg URL.
        File photo = app.pick(0, "me.png").get(0);
        app.play("wait:3000");
        // The three-second wait gives the upload and the save time to finish before the flow is
        // expected on DataFillingActivity06.
        assertTrue(app.top() instanceof DataFillingActivity06);

        JsonObject page = page((BaseActivity) app.top());
        JsonObject info = page.getAsJsonObject("mainPageInfo");
        assertEquals("小雨", info.get("name").getAsString());
        assertEquals("深圳市", info.get("liveAddress").getAsString());
        assertEquals("深圳市", page.get("datingCity").getAsString());
        assertEquals("恋爱", page.get("relationships").getAsString());
        String head = info.get("headImg").getAsString();
        // The avatar URL the backend stored must equal the one the app keeps under
        // nRegisterTempFace, the same key the face-check test seeds.
        assertEquals(head, ((BaseActivity) app.top()).getAppKeyValue("nRegisterTempFace"));
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void anUnsupportedPlaceOrAnEmptyNameStopsTheStep() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity04.class));
        // With an empty province and city, the label shows 暂不支持该位置 and commit is refused with a
        // toast, leaving this step on top.
        geocoded("", "");
        assertEquals("暂不支持该位置", ((TextView) app.find("cityText")).getText().toString());
        app.play("tap:commit");
        assertEquals("请选择你的位置", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof DataFillingActivity04);

        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity05.class));
        // A nickname made only of spaces is refused like an empty one.
        app.play("type:nameEdit=   ");
        app.play("tap:commit");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof DataFillingActivity05);
    }
}
