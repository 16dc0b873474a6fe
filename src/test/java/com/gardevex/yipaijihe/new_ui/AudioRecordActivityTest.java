/*
 * Follows a voice introduction from the profile editor through recording, saving and reading back.
 * The test writes the take file itself and registers its 8 s length with ShadowMediaPlayer, so the
 * screen shows "录制完成08s". The save must return to the editor, and the URL from
 * voice/getVoiceSignature must point to an .mp3 under the test OSS path whose bytes equal the
 * file. Reopening the editor shows the audio block in place of the empty one.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The voice introduction is recorded, uploaded to OSS and stored by addVoiceSignature. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordActivityTest {
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aRecordingIsUploadedAndShowsInTheProfile() throws Exception {
        MineUser user = MineUser.signIn("有声音", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        assertEquals(View.VISIBLE, app.find("none_audio").getVisibility());
        app.play("tap:audio_record");
        assertTrue(app.top() instanceof AudioRecordActivity);
        // The prompt may start with any of three openings, so only its start is checked.
        assertTrue(text("audio_speak_tv").startsWith("你好") || text("audio_speak_tv").startsWith("我喜欢")
                || text("audio_speak_tv").startsWith("如果你"));

        app.play("tap:record_start_icon");
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        // MediaRecorder is a Robolectric shadow that writes nothing: the take is put in its output file
        // here, and the player is told how long it is.
        File take = new File(app.top().getExternalFilesDir(null), "MediaPlayer/user_audio.mp3");
        Files.write(take.toPath(), "ID3 voice take".getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.top(), Uri.fromFile(take)),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        app.play("wait:1000");
        app.play("tap:recording_btn");
        assertEquals("录制完成", ShadowToast.getTextOfLatestToast());
        assertEquals("录制完成08s", text("record_prompt_tv"));

        app.play("tap:record_save_btn");
        // The 3 s wait covers the upload and the addVoiceSignature call before the editor is on
        // top.
        app.play("wait:3000");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof EditingMaterials);
        assertEquals(View.VISIBLE, app.find("audio_play_info_ll").getVisibility());

        JsonObject voice = user.post("voice/getVoiceSignature", "{\"toUserId\":\"" + user.userId + "\"}").getAsJsonObject("data");
        String url = voice.get("voiceUrl").getAsString();
        assertTrue(url, url.startsWith("http://oss.service-a.example/app/audio/") && url.endsWith(".mp3"));
        // The URL is opened with plain java.net.URL, so the uploaded bytes are fetched back from
        // the test OSS and compared with the take byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(take.toPath()), in.readAllBytes());
        }
        // The editor is opened anew so both visibility checks come from the saved signature, not
        // from the screen's state just after saving.
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        assertEquals(View.GONE, app.find("none_audio").getVisibility());
        assertEquals(View.VISIBLE, app.find("audio_play_info_ll").getVisibility());
    }
}
