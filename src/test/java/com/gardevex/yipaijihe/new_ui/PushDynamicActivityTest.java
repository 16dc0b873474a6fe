package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
