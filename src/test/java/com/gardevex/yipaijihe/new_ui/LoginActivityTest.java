/*
 * Covers LoginActivity's consent flow. Tapping yes on the privacy dialog stores the consent flag,
 * starts the SDKs and saves a device id, after which startLogin moves to MainActivity. Without the
 * agreement tick, startLogin only shows a toast and the screen stays. Each of the two document
 * links opens WebActivity with the URL that BaseUrl supplies.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivity;
import com.gardevex.yipaijihe.activity.WebActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The privacy dialog, the agreement tick and the document links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final AppStart app = new AppStart();

    private void open() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void consentStoresTheFlagStartsTheSdksAndSavesTheDevice() throws Exception {
        open();
        app.play("tap:yes");
        // The wait lets the consent work finish, after which the consent flag is stored and a
        // device id other than "nNull" is saved.
        app.play("wait:1000");
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals("agree", application.getAppKeyValue("nJurisdiction"));
        assertTrue(!"nNull".equals(application.getAppKeyValue("nDeviceId")));
        // Set only when the backend accepted the encrypted device info.
        assertEquals("3.6.7", application.getSharedPreferences("NoClean", Context.MODE_PRIVATE).getString("VERSION_UP", null));
        app.play("tap:startLogin");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void withoutTheTickLoginIsRefused() throws Exception {
        ((MainApplication) RuntimeEnvironment.getApplication()).setAppKeyValue("nJurisdiction", "agree");
        // The consent flag was stored first, so no tap on yes is played before startLogin.
        open();
        app.play("tap:startLogin");
        assertEquals("您需要勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void theDocumentLinksOpenTheirPages() throws Exception {
        open();
        app.play("tap:ysagreement");
        assertEquals(BaseUrl.getUserAgreement(), app.top().getIntent().getStringExtra("url"));
        assertTrue(app.top() instanceof WebActivity);
        // Closing the first page and waiting brings LoginActivity back on top before the second
        // link is tapped.
        app.top().finish();
        app.play("wait:300");
        app.play("tap:policy");
        assertTrue(app.top() instanceof WebActivity);
        assertEquals(BaseUrl.getPrivacyPolicy(), app.top().getIntent().getStringExtra("url"));
    }
}
