/*
 * Checks that ordering the entry ticket never moves the user on by itself. Each tap on
 * vipPayButton creates an order in the backend, Alipay first and then WeChat after bugVipWx is
 * chosen, and the screen stays on DataFillingActivity09. Only after Backend.markPaid flags the
 * WeChat order does reopening the step forward to HomeActivity.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;
import com.gardevex.yipaijihe.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entry ticket is ordered but stays unpaid; only a paid order lets the user on to Home. */
@RunWith(RobolectricTestRunner.class)
public class DataFillingActivity09Test {
    private final AppStart app = new AppStart();

    @Test
    public void ordersStayUnpaidUntilTheTestPaysOne() throws Exception {
        // His entry ticket is ordered but unpaid (1026).
        MainActivityTest.signIn(app, "13800000106");
        String userId = Backend.userId("13800000106");
        assertTrue(app.top() instanceof DataFillingActivity09);
        assertEquals(3, ((RecyclerView) app.find("menpiao_list")).getAdapter().getItemCount());

        app.play("tap:vipPayButton");
        app.play("wait:1000");
        String alipay = Backend.lastOrder(userId);
        assertNotNull(alipay);
        assertTrue(app.top() instanceof DataFillingActivity09);

        app.play("tap:bugVipWx");
        app.play("tap:vipPayButton");
        app.play("wait:1000");
        String wechat = Backend.lastOrder(userId);
        // The second order must differ from the first, which shows the WeChat tap created a fresh
        // order and did not reuse the Alipay one.
        assertTrue(wechat != null && !wechat.equals(alipay));
        assertTrue(app.top() instanceof DataFillingActivity09);

        assertTrue(Backend.markPaid(wechat));
        // Reopening the step makes it ask for the order state again. The wait lets that answer
        // arrive before HomeActivity is expected.
        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity09.class));
        app.play("wait:1000");
        assertTrue(app.top() instanceof HomeActivity);
    }
}
