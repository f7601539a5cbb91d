package com.pellaro.misc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MyFirebaseMessagingService;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;
import com.ralrolor.hotline.adapter.MessageAdapter;
import com.ralrolor.hotline.db.MessageStore;
import com.ralrolor.hotline.tasks.FileDownloader;
import com.ralrolor.hotline.util.UserIdFileStore;
import com.sun.net.httpserver.HttpServer;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The support chat: a chat push handled by the chat, a message bound by its adapter, a file it downloads. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Bound to port 0, so the system picks a free port for each test; stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Holds "METHOD path" entries. It is synchronized because the server's handler threads add to
     * it while the test thread reads it and prints it in failure messages.
     */
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private String base;
    /**
     * The PNG encoding of a 40x20 bitmap. It is served for .png paths and compared byte for byte
     * with downloaded files.
     */
    private byte[] png;
    /**
     * Holds every /slow request until it is counted down, either in
     * manyDownloadsStartedTogetherAllComplete or in tearDown. Each handler waits at most 20
     * seconds.
     */
    private final CountDownLatch slow = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // The width of 40 is what adapterShowsTextAndPictureMessages checks on the loaded bitmap.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bos);
        png = bos.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.add(ex.getRequestMethod() + " " + path);
            // A length of -1 sends the 404 with no body at all.
            if (path.startsWith("/gone")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            // After the latch opens, or after 20 seconds, a /slow path falls through to the normal
            // reply below. A /slowN.png path therefore still gets the PNG.
            if (path.startsWith("/slow")) {
                try {
                    slow.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            if (path.startsWith("/cut")) {
                // the connection drops halfway through the file
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(png, 0, png.length / 2);
                ex.getResponseBody().flush();
                throw new IOException("connection lost");
            }
            // Any other path gets a 200 reply: the PNG when it ends in ".png", otherwise the two
            // bytes "{}". The chat push test only needs some request to arrive.
            byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? png : "{}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            OutputStream o = ex.getResponseBody();
            o.write(body);
            o.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // commit() writes these values synchronously, so they are stored before any test starts
        // the chat code.
        RuntimeEnvironment.getApplication().getSharedPreferences("hotline_config", Context.MODE_PRIVATE).edit()
                .putString("domain", base).putString("user_alias", "user-2").commit();
    }

    @After
    public void tearDown() {
        // The latch is released first, so no handler thread is still blocked when stop(0) shuts
        // the server down without delay.
        slow.countDown();
        // One test sets this static flag, so it is reset here and the next test does not see it.
        ClientConfig.showHotline = false;
        server.stop(0);
    }

    /**
     * Parses the same message JSON that a push carries, so the adapter tests build Message objects
     * without going through the store.
     */
    private static Message message(String json) {
        return new GsonHelper().fromJson(json, Message.class);
    }

    @Test
    public void chatPushIsKeptByTheChatInsteadOfANotification() throws Exception {
        // With the flag on and "source" set to "konotor", the push is expected to go to the chat
        // and not to become a notification.
        ClientConfig.showHotline = true;
        RemoteMessage push = new RemoteMessage.Builder("shop@fcm").addData("source", "konotor")
                .addData("message", "{\"alias\":\"m1\",\"channelId\":\"c1\",\"text\":\"Your frames shipped\","
                        + "\"messageType\":1,\"createdMillis\":1000,\"agentMessage\":true}").build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);

        Context app = RuntimeEnvironment.getApplication();
        // The push's text must be readable as the latest message of channel "c1", and no
        // notification may be posted.
        assertEquals("Your frames shipped", new MessageStore(app).getLatestMessage("c1").getText());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
        // After the wait, at least one request must have reached the local server; the failure
        // message prints hits.
        AppHost.settle(1500);
        assertTrue(hits.toString(), !hits.isEmpty());
    }

    @Test
    public void adapterShowsTextAndPictureMessages() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Message> list = new ArrayList<>();
        list.add(message("{\"alias\":\"m1\",\"channelId\":\"c1\",\"text\":\"hello there\",\"messageType\":1,"
                + "\"createdMillis\":1000,\"agentMessage\":true}"));
        list.add(message("{\"alias\":\"m2\",\"channelId\":\"c1\",\"text\":\"pic\",\"messageType\":3,\"createdMillis\":2000,"
                + "\"picUrl\":\"" + base + "/a.png\",\"picWidth\":40,\"picHeight\":20}"));
        // The activity is passed both as the context and as the third argument.
        MessageAdapter adapter = new MessageAdapter(a, list, a);
        FrameLayout parent = new FrameLayout(a);

        // Position 0 is the messageType 1 entry, which renders its text. Position 1 is messageType
        // 3, whose picUrl points to /a.png on the local server.
        View text = adapter.getView(0, null, parent);
        assertEquals("hello there", ((TextView) text.findViewById(R.id.hotline_message_text)).getText().toString());

        ImageView picture = adapter.getView(1, null, parent).findViewById(R.id.hotline_message_image);
        // Polls at most 50 times, calling settle(100) between checks, until the image view holds a
        // BitmapDrawable.
        for (int i = 0; i < 50 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            AppHost.settle(100);
        }
        // A width of 40 matches the PNG built in setUp, so the bitmap came from the server, which
        // must also have logged "GET /a.png".
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertTrue(hits.toString(), hits.contains("GET /a.png"));
    }

    @Test
    public void attachmentIsDownloadedToItsFile() throws Exception {
        // The file sits in a "chat" subfolder of the cache directory, and the test does not create
        // that folder itself.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/voice.png");
        // The test expects the future to yield 1 for a completed download, and getProgress to
        // return -1 for "m3" once it is done.
        assertEquals(1, (int) FileDownloader.download(f, "m3", base + "/voice.png").get());
        assertArrayEquals(png, Files.readAllBytes(f.toPath()));
        assertEquals(-1, FileDownloader.getProgress("m3"));
    }

    @Test
    public void pictureThatFailsToLoadStopsItsSpinner() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Message> list = new ArrayList<>();
        list.add(message("{\"alias\":\"m4\",\"channelId\":\"c1\",\"text\":\"pic\",\"messageType\":3,\"createdMillis\":2000,"
                + "\"picUrl\":\"" + base + "/gone.png\",\"picWidth\":40,\"picHeight\":20}"));
        View item = new MessageAdapter(a, list, a).getView(0, null, new FrameLayout(a));
        ProgressBar spinner = item.findViewById(R.id.hotline_message_loading_progress_bar);
        // First waits until the 404 request has been logged, then allows a further 500 ms for the
        // failure to reach the view.
        for (int i = 0; i < 50 && !hits.contains("GET /gone.png"); i++) {
            AppHost.settle(100);
        }
        AppHost.settle(500);
        assertTrue(hits.toString(), hits.contains("GET /gone.png"));
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void downloadCutOffMidwayIsReportedFailedAndNotKept() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/cut.png");
        // The bounded get makes a download that hangs fail the test instead of blocking it. The
        // result must be -1, and no partial file may remain.
        assertEquals(-1, (int) FileDownloader.download(f, "m5", base + "/cut.png").get(10, TimeUnit.SECONDS));
        assertFalse(f.exists());
    }

    @Test
    public void manyDownloadsStartedTogetherAllComplete() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat");
        List<Future<Integer>> downloads = new ArrayList<>();
        try {
            // All 12 requests go to /slow paths, so every one is held at the server until the
            // latch opens. This keeps all 12 downloads in flight at the same time.
            for (int i = 0; i < 12; i++) {
                downloads.add(FileDownloader.download(new File(dir, "v" + i + ".png"), "v" + i, base + "/slow" + i + ".png"));
            }
        } finally {
            // Done in finally, so the held handlers are released even if starting one of the
            // downloads throws.
            slow.countDown();
        }
        for (Future<Integer> d : downloads) {
            // Each download must yield 1 within 20 seconds of its own get.
            assertEquals(1, (int) d.get(20, TimeUnit.SECONDS));
        }
    }

    @Test
    public void userIdSavedOverAnEarlierOneIsReadBackAlone() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the storage permission and marks external storage as mounted, so UserIdFileStore
        // has somewhere to write.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The second save must replace the first, so reading back returns only "id-new".
        UserIdFileStore.saveUserIdToFile(app, "id-old");
        UserIdFileStore.saveUserIdToFile(app, "id-new");
        assertEquals("id-new", UserIdFileStore.getOrCreateUserId(app));
    }
}
