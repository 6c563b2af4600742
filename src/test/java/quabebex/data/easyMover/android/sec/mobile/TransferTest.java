/*
 * Runs whole transfers between the two programs in one Robolectric process. A receiver activity is
 * opened and sent the hotspot broadcast so it shows its name and listens on
 * loku_SocketServer.PORT; a sender launcher then picks files in the picker, Wi-Fi scan results and
 * a joined network are faked through shadows, and the bytes travel over a real socket to
 * 127.0.0.1. Results are checked on disk, in the history database and in both screens' lists.
 * Transfer work runs on other threads, so helpers poll with short sleeps between main looper
 * drains. State shared across helpers includes the sender and vanishing fields, static lists and
 * flags of the activities, and the screens list that close() tears down.
 */
package quabebex.data.easyMover.android.sec.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_MainActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_SenderActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetVideosFiles;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases.jzz_Database;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases.jzz_GetSetHistoryData;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import quabebex.data.easyMover.android.sec.mobile.loku_Server.loku_WebServerActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_MainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SenderActivitySec;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_GetVideosFiles;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_ReceivingActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketClient;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketServer;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_WifiApManagerMain;

/** Send and receive over the receiver's hotspot: Robolectric's Wi-Fi stands in for the radio, the bytes go over 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Every controller opened through open is kept here so close can destroy it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by send, or directly in a scan check; close presses back on it.
     */
    private Activity sender;
    /**
     * Per test instance and null unless sendsAFileThatGoes sets it; send deletes it after picking
     * and before joining.
     */
    private File vanishing;

    @Before
    public void grant() {
        // Permissions go in before any screen is built, so storage reads and writes are allowed
        // from the first onCreate.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void easyMoverSendsToShareAll() throws Exception {
        // Each seed gives a different byte pattern, so a copy written from the wrong source fails
        // the byte comparison.
        File photo = write("photo.jpg", 100_000, 7);
        File song = write("song.mp3", 3_000, 11);
        File apk = write("app.apk", 1_000, 13);
        File tune = write("tune.aac", 2_000, 17);
        File apk2 = write("app2.apk", 500, 19);
        // The receiver is opened first so it is listening before the sender joins.
        Activity receiver = receiver(jzz_ReceivingActivityActual.class, "ShareAll_");
        send(loku_MainActivity.class, "smartswicth_", photo, song, apk, tune, apk2);
        // the first apk that holds no package is titled NameNotFound, a later one by its file name
        waitForFiles(receiver, "SHAREALL", photo, song, tune, apk2);
        // The repeated broadcast goes through the same code as the first join.
        joined(); // a repeated "connected" starts no second transfer
        // The send-again button still shows after the second broadcast.
        assertEquals(View.VISIBLE, sender.findViewById(R.id.btn_sendfilesagain).getVisibility());

        // a tap on a received or sent row opens the file by its type
        Intent view = tap(receiver, "photo.jpg");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The opened path is the copy under SHAREALL on storage.
        assertEquals(new File(storage, "SHAREALL/photo.jpg").getPath(), view.getData().getPath());
        assertEquals("audio/*", tap(receiver, "tune.aac").getType());
        // On the sender the unparsable apk row is found by its NameNotFound title and still opens
        // as a package archive.
        view = tap(sender, "NameNotFound");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

    /**
     * Clicks linear_items in each row whose title equals name, on a fresh row view built by the
     * adapter, then returns the next started intent.
     */
    private static Intent tap(Activity screen, String name) {
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title(list, i).equals(name)) list.getAdapter().getView(i, null, list).findViewById(R.id.linear_items).performClick();
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void shareAllSendsToEasyMoverAndAnExistingFileIsRefused() throws Exception {
        File photo = write("photo.jpg", 50_000, 3);
        File song = write("song.mp3", 70_000, 5);
        File clip = write("clip.mp4", 2_000, 9);
        File apk = write("one.apk", 300, 23);
        File apk2 = write("two.apk", 400, 29);
        // clip.mp4 already exists in the receiver's folder with content "old" before anything is
        // sent.
        File kept = new File(storage, "smartswicth/clip.mp4");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), "old".getBytes(StandardCharsets.US_ASCII));

        Activity receiver = receiver(loku_ReceivingActivity.class, "smartswicth_");
        send(jzz_MainActivity.class, "ShareAll_", photo, song, clip, apk, apk2);
        // clip.mp4 is refused as existing, and one.apk is not among the names checked; the other
        // three must arrive.
        waitForFiles(receiver, "smartswicth", photo, song, apk2);
        assertTrue(ShadowToast.showedToast("File already exist ."));
        // The refused name keeps its old bytes instead of being overwritten.
        assertEquals("old", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.US_ASCII));
    }

    @Test
    public void scanShowsNoReceiverOrEachReceiverFound() throws Exception {
        // notes.txt gets only a path; the browser share below passes the paths without reading the
        // files.
        File notes = new File(storage, "notes.txt");
        File broken = write("base.apk", 10, 1); // an archive that does not parse
        loku_SendingMainActivity.Allfiles.clear(); // as the picker's send button leaves it
        loku_SendingMainActivity.Allfiles.add(broken);
        loku_SendingMainActivity.Allfiles.add(notes);
        sender = open(Robolectric.buildActivity(loku_SenderActivitySec.class));
        // selectedfiles is built from Allfiles, so it holds both entries.
        assertEquals(2, ((loku_SenderActivitySec) sender).selectedfiles.size());
        // Neither name starts with smartswicth_, the prefix this sender looks for, so no receiver
        // is shown.
        scan("HomeNet", "ShareAll_other");
        TextView status = sender.findViewById(R.id.searchingreceviers);
        assertEquals("No receiver found", status.getText().toString());
        assertEquals(View.VISIBLE, sender.findViewById(R.id.button_retry).getVisibility());
        assertEquals(View.VISIBLE, sender.findViewById(R.id.share_by_browser).getVisibility());
        assertEquals(View.INVISIBLE, sender.findViewById(R.id.foundDevice).getVisibility());
        // Two matches fill the first two device slots, the second name in textViewfoundDevice2.
        scan("smartswicth_one", "smartswicth_two");
        assertEquals("smartswicth_two", ((TextView) sender.findViewById(R.id.textViewfoundDevice2)).getText().toString());
        scan("smartswicth_one", "smartswicth_two", "smartswicth_three");
        // After three matches, a scan with one hides slots 2 and 3, so the slots follow the latest
        // scan only.
        scan("smartswicth_one");
        assertEquals(View.INVISIBLE, sender.findViewById(R.id.foundDevice2).getVisibility());
        assertEquals(View.INVISIBLE, sender.findViewById(R.id.foundDevice3).getVisibility());

        // The browser share starts loku_WebServerActivity with the selected paths in Allfiles
        // order under "file_paths".
        sender.findViewById(R.id.share_by_browser).performClick();
        Intent share = shadowOf(sender).getNextStartedActivity();
        assertEquals(loku_WebServerActivity.class.getName(), share.getComponent().getClassName());
        assertArrayEquals(new String[]{broken.getPath(), notes.getPath()}, share.getStringArrayExtra("file_paths"));
    }

    @Test
    public void aSendAgainScreenMadeAfreshSelectsEachFileOnceScansAndCloses() throws Exception {
        File notes = write("notes.txt", 10, 1);
        // Reset to empty lists before the loop, as the start screens leave them.
        loku_LoadAllGetData.PrevListSending = new ArrayList<>(); // as the start screens leave them
        jzz_LoadAllGetData.PrevListSending = new ArrayList<>();
        // Runs both sender classes once with Wi-Fi disconnected and once still connected to the
        // first receiver.
        for (boolean stillJoined : new boolean[]{false, true}) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The last argument of newInstance is the connected flag, so it follows stillJoined.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    stillJoined ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, stillJoined));
            // The current SSID matches ConnectedSSID, the name of the first send's receiver.
            shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setSsid("smartswicth_one".getBytes(StandardCharsets.UTF_8)).build());
            for (Class<? extends Activity> type : Arrays.asList(loku_SenderActivitySec.class, jzz_SenderActivity.class)) {
                loku_SendingMainActivity.Allfiles.clear(); // as each picker's send button leaves it
                loku_SendingMainActivity.Allfiles.add(notes);
                jzz_AllItemsActivity.Allfiles.clear();
                jzz_AllItemsActivity.Allfiles.add(notes);
                loku_WifiApManagerMain.ConnectedSSID = "smartswicth_one"; // the receiver of the first send
                // Only the flag of the class being built is true, so each screen starts in its
                // send-again mode.
                loku_GetVideosFiles.isSendingAgain = type == loku_SenderActivitySec.class;
                jzz_GetVideosFiles.isSendingAgain = type == jzz_SenderActivity.class;
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
                // After a pause and resume selectedfiles must still hold notes.txt once, so a
                // resume does not add the file again.
                screen.pause().resume();
                assertEquals(1, ((List<?>) type.getField("selectedfiles").get(screen.get())).size());
                if (!stillJoined) { // the search screen is back, and a receiver found can be joined
                    // Each program scans for its own prefix, so the jzz_ sender is given a
                    // ShareAll_ name.
                    scan(type == jzz_SenderActivity.class ? "ShareAll_two" : "smartswicth_two");
                    screen.get().findViewById(R.id.foundDevice).performClick();
                }
                screen.get().onBackPressed();
                // These controllers are not in screens, so they are destroyed here rather than in
                // close.
                screen.pause().stop().destroy();
            }
        }
    }

    @Test
    public void easyMoverSendingAFileThatCannotBeReadEndsAndSaysSo() throws Exception {
        receiver(jzz_ReceivingActivityActual.class, "ShareAll_");
        sendsAFileThatGoes(loku_MainActivity.class, "smartswicth_");
    }

    @Test
    public void shareAllSendingAFileThatCannotBeReadEndsAndSaysSo() throws Exception {
        receiver(loku_ReceivingActivity.class, "smartswicth_");
        sendsAFileThatGoes(jzz_MainActivity.class, "ShareAll_");
    }

    /** The picked file is gone when the transfer starts: the sender shows its failure panel, not "done". */
    private void sendsAFileThatGoes(Class<? extends Activity> launcher, String prefix) throws Exception {
        vanishing = write("gone.txt", 1_000, 3);
        send(launcher, prefix, vanishing);
        View failed = sender.findViewById(R.id.rel_oops);
        // Polls up to 400 times at 25 ms, about 10 seconds, for the failure panel.
        for (int i = 0; i < 400 && failed.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(View.VISIBLE, failed.getVisibility());
        // The send-again button stays hidden, so a failed transfer is not shown as done.
        assertEquals(View.GONE, sender.findViewById(R.id.btn_sendfilesagain).getVisibility());
    }

    @Test
    public void receiverReadsTheHeaderAndKeepsTheBytesAfterIt() throws Exception {
        Activity receiver = receiver(jzz_ReceivingActivityActual.class, "ShareAll_");
        byte[] body = "line one\r\n\r\nline two".getBytes(StandardCharsets.US_ASCII);
        // keys in any case and spacing, a line without a colon skipped, the body in the header's packet
        String head = "_MTitle : report.txt\r\nignored\r\n_msize:" + body.length + "\r\n_mtptalsize:" + body.length
                + "\r\n_mdata:/sdcard/report.txt\r\n_id:4\r\n\r\n";
        // Header and body go in one write; closing the socket ends the stream.
        try (Socket socket = new Socket("127.0.0.1", loku_SocketServer.PORT)) {
            socket.getOutputStream().write((head + new String(body, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII));
        }
        ProgressBar done = receiver.findViewById(R.id.received_progress);
        // Polls up to 800 times at 25 ms, about 20 seconds, until the receiver's progress reaches
        // 100.
        for (int i = 0; i < 800 && done.getProgress() < 100; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(100, done.getProgress());
        // The body holds its own CRLFCRLF, yet the file keeps every body byte, so the header ends
        // at the first blank line only.
        assertArrayEquals(body, Files.readAllBytes(new File(storeDir(receiver), "report.txt").toPath()));
        assertTrue(historyPaths().contains(new File(storage, "SHAREALL/report.txt").getPath()));
    }

    @Test
    public void serverGoesOnAfterAFailedConnection() throws Exception {
        // Holds the two messages the loop sends, one per connection.
        BlockingQueue<String> got = new ArrayBlockingQueue<>(2);
        loku_SocketServer server = new loku_SocketServer(new loku_SocketServer.SocketListener() {
            @Override
            public void onReceive(InputStream input) {
                try {
                    String text = new String(input.readAllBytes(), StandardCharsets.US_ASCII);
                    got.add(text);
                    // The throw comes after "first" is queued; "second" still arriving shows the
                    // server accepts again after a listener fails.
                    if (text.equals("first")) throw new IllegalStateException("broken transfer");
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onSend(OutputStream output) {
            }
        });
        try {
            for (String text : new String[]{"first", "second"}) {
                loku_SocketClient client = new loku_SocketClient("127.0.0.1");
                // Building a client sets the static isNetworAvailable flag, and close clears it.
                assertTrue(loku_SocketClient.isNetworAvailable);
                client.send(out -> {
                    try {
                        out.write(text.getBytes(StandardCharsets.US_ASCII));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                });
                client.close();
                assertEquals(false, loku_SocketClient.isNetworAvailable);
                // poll waits up to 5 seconds; a null result fails the equality.
                assertEquals(text, got.poll(5, TimeUnit.SECONDS));
            }
        } finally {
            // exit is called in finally so it runs even when an assertion above fails.
            server.exit();
            server.exit(); // twice is harmless
        }
    }

    /** Opens a receiver; on the hotspot-enabled broadcast it shows its hotspot's name and listens. */
    private Activity receiver(Class<? extends Activity> type, String prefix) {
        // Before the broadcast the hotspot name is empty.
        Activity receiver = open(Robolectric.buildActivity(type));
        TextView name = receiver.findViewById(R.id.tv_hotspot);
        assertEquals("", name.getText().toString());
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        idle();
        // The name is the prefix plus Build.MODEL, "robolectric" under Robolectric, the same name
        // send puts in its scan.
        assertEquals(prefix + Build.MODEL, name.getText().toString());
        return receiver;
    }

    /** From the launcher: pick the files in the files tab, send, find the receiver, tap it and join. */
    private void send(Class<? extends Activity> launcher, String prefix, File... files) {
        // btn_send on the launcher starts the picker, which next opens from the recorded intent.
        Activity main = open(Robolectric.buildActivity(launcher));
        main.findViewById(R.id.btn_send).performClick();
        Activity picker = next(main);
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(4);
        idle();
        ListView browser = picker.findViewById(R.id.lv_files);
        for (File file : files) {
            for (int i = 0; i < browser.getAdapter().getCount(); i++) {
                // Items are compared as File objects, and each picked file gets one click at its
                // position.
                if (file.equals(browser.getAdapter().getItem(i))) browser.performItemClick(null, i, i);
            }
        }
        picker.findViewById(R.id.btnMorph1).performClick();
        // Advances the main looper clock by 3 seconds so work the send button posts with a delay
        // runs before the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        sender = next(picker);

        // HomeNet has no prefix, so only the prefixed entry is shown, in the first slot.
        scan("HomeNet", prefix + "robolectric");
        assertEquals(View.VISIBLE, sender.findViewById(R.id.foundDevice).getVisibility());
        assertEquals(View.INVISIBLE, sender.findViewById(R.id.foundDevice2).getVisibility());
        assertEquals(prefix + "robolectric", ((TextView) sender.findViewById(R.id.tvfoundDevice)).getText().toString());
        sender.findViewById(R.id.foundDevice).performClick();

        // After the tap the connection reports the receiver's SSID and a loopback gateway, where
        // the bytes then go.
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setSsid((prefix + "robolectric").getBytes(StandardCharsets.UTF_8)).build());
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Deleting here, after the pick and before the join, is what makes the transfer fail.
        if (vanishing != null) vanishing.delete(); // gone after it was picked
        joined();
    }

    /**
     * Broadcasts a connected Wi-Fi network state and drains the looper so the sender reacts before
     * returning.
     */
    private void joined() {
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, joined));
        idle();
    }

    /** Waits for the transfer; each file then has its bytes, a history row and a row in both lists. */
    private void waitForFiles(Activity receiver, String folder, File... files) throws Exception {
        View again = sender.findViewById(R.id.btn_sendfilesagain);
        ListView received = receiver.findViewById(R.id.listView);
        // Polls up to 600 times at 50 ms, about 30 seconds, until send-again shows and the
        // received list has a row per file.
        for (int i = 0; i < 600 && (again.getVisibility() != View.VISIBLE || received.getAdapter().getCount() < files.length); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, again.getVisibility());
        for (File file : files) {
            File copy = new File(storeDir(receiver), file.getName());
            // The copy's path is the failure message; the bytes must match the source exactly.
            assertArrayEquals(copy.getPath(), Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()));
            // The history path is built from storage and the folder name, not from storeDir.
            assertTrue(historyPaths().contains(new File(storage, folder + "/" + file.getName()).getPath()));
        }
        ListView sent = sender.findViewById(R.id.listView);
        for (ListView list : new ListView[]{sent, received}) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                titles.add(title(list, i));
                View row = list.getAdapter().getView(i, null, list);
                // Every row in both lists must show full progress, not only the expected names.
                assertEquals(100, ((ProgressBar) row.findViewById(R.id.received_progress_lv)).getProgress());
            }
            // The title list is the failure message, so a missing name shows what was listed
            // instead.
            for (File file : files) assertTrue(titles.toString(), titles.contains(file.getName()));
        }
        // The sender's total bar must also reach 100.
        assertEquals(100, ((ProgressBar) sender.findViewById(R.id.pb_total)).getProgress());
    }

    /** Where a receiver writes: its STORE_DIR is fixed when its class loads, perhaps in an earlier test's storage. */
    private static File storeDir(Activity receiver) throws Exception {
        // STORE_DIR is a static field read by reflection; get(null) works because it is static.
        Field dir = receiver.getClass().getDeclaredField("STORE_DIR");
        dir.setAccessible(true);
        return new File((String) dir.get(null));
    }

    private void scan(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            // Only SSID is set on each result; the scan handlers here read nothing else.
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
    }

    private List<String> historyPaths() {
        // The same jzz_Database reader is used whichever receiver ran, so the checks expect rows
        // of both programs through it.
        jzz_Database db = new jzz_Database(app);
        db.open();
        List<String> paths = new ArrayList<>();
        for (jzz_GetSetHistoryData row : db.getHistoryData()) paths.add(row.getHisPath());
        db.close();
        return paths;
    }

    private File write(String name, int size, int seed) throws Exception {
        byte[] bytes = new byte[size];
        // Each byte is i times seed cut to 8 bits: with seed 7, index 37 gives 259, stored as 3.
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * seed);
        File file = new File(storage, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textView1)).getText().toString();
    }

    private Activity open(ActivityController<? extends Activity> controller) {
        // The controller is recorded before setup so close destroys it even if setup throws.
        screens.add(controller);
        Activity activity = controller.setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The next screen is built with the started intent, so its extras reach it.
            return open(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent));
        } catch (ClassNotFoundException e) {
            // A class named in the intent that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Back on the sender resets the send session's shared state; every screen is destroyed (the receiver stops listening). */
    @After
    public void close() {
        // Back on the sender comes first, before any screen is destroyed.
        if (sender != null) sender.onBackPressed();
        // Controllers are torn down in the order they were opened.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
