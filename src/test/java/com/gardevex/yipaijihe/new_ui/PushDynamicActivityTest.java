package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragmentTest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18: post a dynamic with a tag and a photo; it heads the newest feed. */
@RunWith(RobolectricTestRunner.class)
public class PushDynamicActivityTest {
    private final AppStart app = new AppStart();

    /** Hands the picker's result (one photo) to the screen, as PictureSelector returns it. */
    static void pickPhoto(AppStart app, Activity screen) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dynamic.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC", 0));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        media.setMimeType("image/png");
        media.setWidth(1);
        media.setHeight(1);
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 1008, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        app.play("wait:300");
    }

    /** Without media the post is refused; two photos picked through the gallery and a tag are posted and head the feed. */
    @Test
    public void photosPickedThroughThePickerArePostedWithATagAndHeadTheFeed() throws Exception {
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000101");
        app.play("tap:dynamicButton");
        app.play("tap:iv_send");
        Activity push = app.top();
        app.play("type:dynamicDescribe=海边的周末");
        app.play("tap:pushDynamicButton");
        assertEquals("请上传照片/视频", ShadowToast.getTextOfLatestToast());

        RecyclerView labels = push.findViewById(R.id.rv_label);
        assertEquals("#旅行", ((TextView) DynamicFragmentTest.row(labels, 1).findViewById(R.id.ad)).getText().toString());
        DynamicFragmentTest.row(labels, 1).performClick();
        RecyclerView media = push.findViewById(R.id.resRecyclerView);
        DynamicFragmentTest.row(media, 0).findViewById(R.id.add).performClick();
        ((ViewGroup) app.find("bottomDialogSelectLayout")).getChildAt(0).performClick();
        app.play("wait:300");
        Activity picker = app.top();
        assertTrue(picker != push);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(picker.getCacheDir(), "dynamic" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(30 + i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia photoMedia = new LocalMedia();
            photoMedia.setPath(photo.getPath());
            photoMedia.setAndroidQToPath(photo.getPath());
            photoMedia.setMimeType("image/png");
            picked.add(photoMedia);
        }
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        picker.finish();
        app.play("wait:300");
        assertEquals(3, media.getAdapter().getItemCount());

        app.play("tap:pushDynamicButton");
        app.play("wait:3000");
        assertTrue(app.top() == home);
        RecyclerView feed = DynamicFragmentTest.newest(home);
        assertEquals("海边的周末", DynamicFragmentTest.feelings(feed).get(1));
        home.getDynamicFragment().getDynamicFragmentSameNew().refreshData();
        app.play("wait:1000");
        assertEquals("海边的周末", DynamicFragmentTest.feelings(feed).get(1));
        DynamicFragmentTest.row(feed, 1).performClick();
        app.play("wait:1000");
        ViewPager photos = (ViewPager) app.find("imageViewPager");
        assertEquals(2, photos.getAdapter().getCount());
        RecyclerView tags = (RecyclerView) app.find("dynamicLabelRecyclerView");
        assertEquals(1, tags.getAdapter().getItemCount());
        assertEquals("旅行", ((TextView) DynamicFragmentTest.row(tags, 0).findViewById(R.id.tableText)).getText().toString());
    }

    @Test
    public void withoutVerificationOrVipTheGateDialogShows() throws Exception {
        SignIn.asSeedUser(app, "13800000103");
        app.play("tap:dynamicButton");
        app.play("tap:iv_send");
        Activity push = app.top();
        pickPhoto(app, push);
        app.play("tap:pushDynamicButton");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate != null && gate.isShowing() && gate.findViewById(R.id.payment) != null);
        assertTrue(app.top() == push);
    }
}
