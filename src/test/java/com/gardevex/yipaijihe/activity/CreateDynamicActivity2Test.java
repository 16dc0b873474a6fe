/*
 * Tests the older post page as 小美. Releasing with empty text is refused first. The test then types
 * a title, picks two tags in the tag dialog and chooses a place in LocationSelectActivity before
 * releasing again. Finally the post is read back from the backend and its feeling, city, place and
 * labels are compared.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.CreateLocationBean;
import com.gardevex.yipaijihe.modle.LocationSelectActivityModle;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older post page: a text dynamic with tags and a place picked in LocationSelectActivity is released. */
@RunWith(RobolectricTestRunner.class)
public class CreateDynamicActivity2Test {
    private final AppStart app = new AppStart();

    @Test
    public void aTextDynamicWithTagsAndAPlaceIsReleased() throws Exception {
        MineUser me = MineUser.signIn("小美", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), CreateDynamicActivity2.class));
        app.play("wait:300");
        app.play("tap:release");
        assertEquals("还是说点什么吧", ShadowToast.getTextOfLatestToast());

        app.play("type:dynamicTitle=周末去爬山");
        app.play("tap:addLable");
        app.play("wait:300");
        // Items 0 and 2 are checked before the positive button; the stored labels come back as 日常
        // then 美食.
        AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(tags).clickOnItem(0);
        shadowOf(tags).clickOnItem(2);
        tags.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.play("wait:300");

        // The map's place search never answers offline: the test hands the list one place.
        app.play("tap:textLocation");
        assertTrue(app.top() instanceof LocationSelectActivity);
        // The model field is fetched by reflection so the test can fill the place list itself; the
        // name string must match the screen's field name.
        Field model = LocationSelectActivity.class.getDeclaredField("locationSelectActivityModle");
        model.setAccessible(true);
        ((LocationSelectActivityModle) model.get(app.top())).setRecyclerViewAdapter(new ArrayList<>(Arrays.asList(
                new CreateLocationBean("深圳湾公园", "深圳市", "0755", "南山区", 22.52, 113.95))));
        app.play("wait:200");
        ((RecyclerView) app.find("recyclerView")).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemRoot).performClick();
        app.play("wait:500");
        assertTrue(app.top() instanceof CreateDynamicActivity2);
        assertEquals("深圳湾公园", ((TextView) app.find("textLocation")).getText().toString());

        app.play("tap:release");
        app.play("wait:1000");
        JsonObject posted = me.post("getDynamicByUserId", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("周末去爬山", posted.get("feeling").getAsString());
        // The bean's city is 深圳市 but the post stores 深圳, so the city is not saved exactly as the
        // bean gives it.
        assertEquals("深圳", posted.get("city").getAsString());
        assertEquals("深圳湾公园", posted.get("place").getAsString());
        assertEquals("[\"日常\",\"美食\"]", posted.get("dynamic_labels").toString());
    }
}
