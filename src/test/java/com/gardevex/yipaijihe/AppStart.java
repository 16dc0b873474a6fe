package com.gardevex.yipaijihe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.server.Backend;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: runs it in Robolectric with the stand-in backend, from the launcher activity or
 * a named one, follows the activities it starts, prints each screen and saves a PNG of it, and plays
 * the steps it is given. Run it through the README's start command:
 * -Dstart=activity.StartAppActivity (default) and -Dsteps="tap:id;hold:id;type:id=text;back;wait:ms".
 * Tests drive screens through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File shots = new File(System.getProperty("shots", "target/screens"));
    private final java.util.Map<Activity, Intent> intents = new java.util.HashMap<>();
    private int shot;

    /**
     * Each run, and each test, begins with the backend's store as seeded, new event buses and no
     * last tap or toast: the app drops taps within 500 ms of the last one and toasts within 350 ms,
     * timed by static fields, and Robolectric's clock starts again with each test.
     */
    public AppStart() {
        Backend.reset();
        for (String[] field : new String[][]{{"com.gardevex.yipaijihe.utils.BaseActivity", "lastClickTime"},
                {"com.gardevex.yipaijihe.utils.BaselazyFragment", "lastClickTime"},
                {"com.gardevex.yipaijihe.utils.BaseFragment", "lastClickTime"},
                {"com.gardevex.yipaijihe.modle.BaseModle", "lastClickTime"},
                {"com.gardevex.yipaijihe.modle.ActivityFragmentModle", "lastClickTime"},
                {"com.gardevex.yipaijihe.utils.ToastUtils", "showTimestamp"}}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(
                    getClass().getClassLoader(), field[0]), field[1], 0L);
        }
        // Screens of an earlier test no longer hear the events of this one.
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The device stands in Shenzhen: its location service reports a fix there (settle) and its
        // geocoder names the place. The app has cached no fix of an earlier test.
        ShadowGeocoders.place = new Address(Locale.CHINA);
        ShadowGeocoders.place.setAdminArea("广东省");
        ShadowGeocoders.place.setLocality("深圳市");
        ShadowGeocoders.place.setLatitude(22.533);
        ShadowGeocoders.place.setLongitude(113.930);
        OpenConstruction.Companion.setLa(0);
        OpenConstruction.Companion.setLo(0);
        OpenConstruction.Companion.setNearOnlineCity("-1");
        OpenConstruction.Companion.setNearLocation("");
        TimeetPublic.setLatitude(0);
        TimeetPublic.setLongitude(0);
        // The app's HTTP calls (its client's and its OSS uploads') are counted until they are done.
        Counted.over(com.gardevex.yipaijihe.utils.Http.class, "EXECUTOR");
        Counted.over(com.alibaba.sdk.android.oss.internal.InternalRequestOperation.class, "executorService");
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "activity.StartAppActivity");
        // The person allows the location when the app asks for it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        open(new Intent().setClassName("com.gardevex.yipaijihe", "com.gardevex.yipaijihe." + name));
        show();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            play(step);
            show();
        }
    }

    /** Starts the backend stand-in and the activity of the intent, and lets it settle. */
    public Activity open(Intent intent) throws Exception {
        Backend.start();
        // This device's IM gets what the server sends through Rong to or from its user.
        Backend.connect(m -> new android.os.Handler(Looper.getMainLooper()).post(() -> {
            String me = com.gardevex.yipaijihe.utils.MainApplication.getInstance().getAppKeyValue("nUserId");
            if (m[0].equals(me) || m[1].equals(me)) {
                io.rong.imlib.MessageStore.get().receive(io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                        m[0].equals(me) ? m[1] : m[0], m[0], m[2], m[3].getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }));
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        android.provider.Settings.System.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        // Its location is on.
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle(Duration.ofMillis(200));
        return top();
    }

    /**
     * Answers the open picker (PictureSelector) as a person choosing these files would: each is
     * written to the cache as a small PNG, a video when a duration (ms) is given, and handed back.
     */
    public java.util.List<File> pick(long duration, String... names) throws Exception {
        Activity picker = top();
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        java.util.List<File> files = new java.util.ArrayList<>();
        for (String name : names) {
            File file = new File(picker.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(30 + files.size(), 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getPath());
            media.setAndroidQToPath(file.getPath());
            media.setCut(true);
            media.setCutPath(file.getPath());
            media.setMimeType(duration > 0 ? "video/mp4" : "image/png");
            media.setDuration(duration);
            picked.add(media);
            files.add(file);
        }
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        picker.finish();
        settle(Duration.ofMillis(200));
        return files;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** One step: tap:id, hold:id (a long press), type:id=text, back, wait:ms. Views are looked up in the top screen's open dialogs first. */
    public void play(String step) throws Exception {
        String[] parts = step.split(":", 2);
        switch (parts[0]) {
            case "tap":
                find(parts[1]).performClick();
                break;
            case "hold":
                find(parts[1]).performLongClick();
                break;
            case "type": {
                String[] kv = parts[1].split("=", 2);
                // The field typed into has the focus, as on a device.
                shadowOf(top()).setCurrentFocus(find(kv[0]));
                ((TextView) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
                break;
            }
            case "back":
                java.util.List<Dialog> dialogs = dialogsOnTop();
                if (!dialogs.isEmpty()) dialogs.get(0).onBackPressed();
                else top().onBackPressed();
                break;
            case "wait":
                settle(Duration.ofMillis(Long.parseLong(parts[1])));
                return;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(Duration.ofMillis(200));
    }

    /** The showing dialogs that the top screen opened, the newest first; a dialog of a screen below is hidden under it. */
    private java.util.List<Dialog> dialogsOnTop() {
        java.util.List<Dialog> dialogs = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == top() && dialog.isShowing() && dialog.getWindow() != null) dialogs.add(0, dialog);
        }
        return dialogs;
    }

    public View find(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", "com.gardevex.yipaijihe");
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        // The open dialogs first, the newest on top; a later one (e.g. an answer that came late) may not hold it.
        View view = null;
        for (Dialog dialog : dialogsOnTop()) {
            view = dialog.getWindow().getDecorView().findViewById(id);
            if (view != null) break;
        }
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return view;
    }

    /** The list's row at this position, scrolled to as a person would and laid out by the screen's own layout pass. */
    public static View shown(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LocationManager locations() {
        return (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Lets background work and the main looper finish, then follows started and finished activities. */
    public void settle(Duration time) throws Exception {
        long end = System.currentTimeMillis() + Math.max(600, time.toMillis());
        // The device's clock goes on by at least the time waited, however slowly this machine runs.
        long advanced = 0;
        do {
            Thread.sleep(50);
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(ShadowGeocoders.place.getLatitude());
            fix.setLongitude(ShadowGeocoders.place.getLongitude());
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations()).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            advanced += 50;
            follow();
        } while (System.currentTimeMillis() < end || advanced < time.toMillis());
        // Then until the calls in flight, and those that their answers and the screens they open make, are done.
        do {
            answered();
            follow();
        } while (Counted.running.get() > 0);
    }

    /**
     * Waits until the app's HTTP calls in flight have been answered and their callbacks have run on
     * the main looper, with the calls those callbacks make; a call still unanswered after a minute fails.
     */
    public static void answered() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        do {
            while (Counted.running.get() > 0) {
                if (System.currentTimeMillis() > end) throw new AssertionError("an HTTP call unanswered after a minute");
                Thread.sleep(10);
            }
            // A call's task posts its callbacks before it ends: they run here.
            shadowOf(Looper.getMainLooper()).idle();
        } while (Counted.running.get() > 0);
    }

    /** A pool of the app's HTTP calls, counting each from the moment it is handed over until it has run. */
    private static final class Counted extends java.util.concurrent.AbstractExecutorService {
        static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();
        private final java.util.concurrent.ExecutorService pool;

        private Counted(java.util.concurrent.ExecutorService pool) {
            this.pool = pool;
        }

        /** Puts a count over the pool in this static field, once. */
        static void over(Class<?> owner, String field) {
            Object pool = org.robolectric.util.ReflectionHelpers.getStaticField(owner, field);
            if (!(pool instanceof Counted)) {
                org.robolectric.util.ReflectionHelpers.setStaticField(owner, field, new Counted((java.util.concurrent.ExecutorService) pool));
            }
        }

        @Override
        public void execute(Runnable task) {
            running.incrementAndGet();
            try {
                pool.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        running.decrementAndGet();
                    }
                });
            } catch (RuntimeException refused) {
                running.decrementAndGet();
                throw refused;
            }
        }

        @Override
        public void shutdown() {
            pool.shutdown();
        }

        @Override
        public java.util.List<Runnable> shutdownNow() {
            return pool.shutdownNow();
        }

        @Override
        public boolean isShutdown() {
            return pool.isShutdown();
        }

        @Override
        public boolean isTerminated() {
            return pool.isTerminated();
        }

        @Override
        public boolean awaitTermination(long timeout, java.util.concurrent.TimeUnit unit) throws InterruptedException {
            return pool.awaitTermination(timeout, unit);
        }
    }

    private void follow() throws Exception {
        boolean uncovered = false;
        while (!stack.isEmpty() && top().isFinishing()) {
            Activity done = top();
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty() && intents.containsKey(done)) {
                stack.peek().restart();
                uncovered = true;
                try {
                    shadowOf(top()).receiveResult(intents.remove(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code: no result to hand back
                }
            }
        }
        if (uncovered && !stack.isEmpty() && !top().isFinishing()) stack.peek().resume();
        // A screen that finishes as it starts the next one (the last on the stack, too) is followed.
        Intent next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivity();
        if (next == null) next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.peek();
            stack.push(Robolectric.buildActivity(type, next).setup());
            if (below != null && !below.get().isFinishing()) {
                below.pause().stop();
                intents.put(top(), next);
            }
            follow();
        }
    }

    /** Prints what the screen shows (texts, the open dialog, the last toast) and saves its PNG. */
    public void show() {
        Activity activity = top();
        if (activity == null) {
            System.out.println("== (no screen: the app has closed)");
            return;
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        java.util.List<Dialog> dialogs = dialogsOnTop();
        Dialog dialog = dialogs.isEmpty() ? null : dialogs.get(0);
        if (dialog != null) {
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        if (dialog != null) {
            save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty() || !id.isEmpty()) System.out.println(indent + id + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private void save(View view, String name) {
        try {
            int width = view.getWidth() > 0 ? view.getWidth() : 1080;
            int height = view.getHeight() > 0 ? view.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            shots.mkdirs();
            File file = new File(shots, String.format("%02d-%s.png", ++shot, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [png] " + file);
        } catch (Throwable e) {
            System.out.println("  [png] not saved: " + e);
        }
    }
}
