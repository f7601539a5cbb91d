package com.pellaro.testing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.milalor.util.MyExceptionHandler;
import com.milalor.util.Util;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.network.APIClient;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app under Robolectric the way a device would: the backend stand-in on a loopback port, the app's
 * host settings pointed at it, activities started from the intents the app itself sends.
 */
public final class AppHost {
    public static BackendServer server;

    static {
        // the app's host is Android: Retrofit then delivers its callbacks on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * MainActivity installs the app's crash handler, which schedules a restart and ends the process: in the test JVM
     * the default handler is put back once an activity is created, so a background fault fails a test, not the run.
     */
    private static final Application.ActivityLifecycleCallbacks KEEP_JVM = new Application.ActivityLifecycleCallbacks() {
        public void onActivityPostCreated(Activity a, Bundle b) {
            if (Thread.getDefaultUncaughtExceptionHandler() instanceof MyExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(null);
            }
        }
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    };
    private static Application watched;

    private AppHost() {
    }

    /** Starts a backend stand-in with a fresh store and points the app's host settings at it. */
    public static String startBackend() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        // ButterKnife's click guard is static and re-armed by a posted runnable: a new test starts with it armed
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // each test has new folders, and FileProvider keeps the roots it read first
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // the Snackbar queue is static and freed by a posted timeout that ends with the former test: a snackbar left
        // showing there keeps a new one queued, held weakly, and a GC then drops it unshown
        Object snackbars = ReflectionHelpers.callStaticMethod(
                Class.forName("com.google.android.material.snackbar.SnackbarManager"), "getInstance");
        ReflectionHelpers.setField(snackbars, "currentSnackbar", null);
        ReflectionHelpers.setField(snackbars, "nextSnackbar", null);
        // the app's folders are static and fixed by the JVM's first test, while each test has new folders
        Util.FILE_PATH = ReflectionHelpers.callStaticMethod(Util.class, "baseFolder") + "/";
        Util.FILE_PATH_SHARE = Util.FILE_PATH + "share/";
        Util.FILE_PATH_CUSTOMIZATION = Util.FILE_PATH + "customization/";
        String host = "http://127.0.0.1:" + server.getPort() + "/";
        ClientConfig.APP_HOSTNAME = host;
        ClientConfig.FILES_HOSTNAME = host;
        ClientConfig.REST_HOSTNAME = host;
        APIClient.BASE_DOMAIN_CONFIG = host;
        return host;
    }

    /**
     * Logs in through the app's own Login screen (EULA already accepted) and returns the screen it opens next,
     * normally MainActivity.
     */
    public static Activity loginAs(String loginId, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("eula" + Util.getVersionCode(), true).commit();
        Login login = start(Login.class, null);
        ((EditText) login.findViewById(R.id.udemail)).setText(loginId);
        ((EditText) login.findViewById(R.id.udmobile)).setText(password);
        login.findViewById(R.id.login).performClick();
        settle(5000);
        Activity next = follow(login);
        return next == null ? login : next;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (watched != RuntimeEnvironment.getApplication()) {
            watched = RuntimeEnvironment.getApplication();
            watched.registerActivityLifecycleCallbacks(KEEP_JVM);
        }
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        c.setup();
        settle(3000);
        return c.get();
    }

    /** Lets the main looper and the app's background threads run until nothing is left, or for at most ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 6) {
            boolean idle = Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Follows the activity that the given one started, if any: builds it from the intent the app sent. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Lays the list out and returns the item view at the given adapter position. */
    public static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the item at the given adapter position the way a finger does (down, up). */
    public static void tapItem(RecyclerView rv, int position) {
        View child = item(rv, position);
        float x = (child.getLeft() + child.getRight()) / 2f;
        float y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(3000);
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
