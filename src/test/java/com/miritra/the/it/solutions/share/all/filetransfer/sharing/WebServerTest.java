/*
 * Runs the share-by-browser path end to end under Robolectric. Two files go into the picker's
 * static list, the sender finds no receiver, and its browser button starts WebServerActivity. The
 * test reads the address that activity shows, then fetches the index page and each linked file
 * over real HTTP on loopback. It also checks that an unshared path gives 404 and that destroying
 * the activity makes later requests fail. The two private helpers read a whole response body into
 * a byte array.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.Server.WebServerActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_SenderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void noReceiverFoundSharesThePickedFilesWithABrowser() throws Exception {
        File notes = folder.newFile("my notes.txt");
        Files.write(notes.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        File photo = folder.newFile("photo.jpg");
        // At 70000 bytes the photo is larger than the 8192-byte buffer in read, so it arrives over
        // several reads; the i * 31 pattern means bytes that come back out of order fail the array
        // compare.
        byte[] photoBytes = new byte[70000];
        for (int i = 0; i < photoBytes.length; i++) photoBytes[i] = (byte) (i * 31);
        Files.write(photo.toPath(), photoBytes);
        // Allfiles is static, so it keeps files from earlier tests unless it is cleared here.
        jzz_AllItemsActivity.Allfiles.clear(); // as the picker's send button leaves it
        jzz_AllItemsActivity.Allfiles.add(notes);
        jzz_AllItemsActivity.Allfiles.add(photo);

        // The sender scans and finds no receiver.
        Activity sender = Robolectric.buildActivity(jzz_SenderActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // An empty scan list plus the scan-results broadcast makes the sender's receiver see no
        // devices; idling the main looper runs that receiver before the label is checked.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<ScanResult>());
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No receiver found", ((TextView) sender.findViewById(R.id.searchingreceviers)).getText().toString());
        sender.findViewById(R.id.share_by_browser).performClick();
        // Robolectric only records the started intent, so the test builds WebServerActivity from
        // it itself.
        Intent share = shadowOf(sender).getNextStartedActivity();
        assertEquals(WebServerActivity.class.getName(), share.getComponent().getClassName());

        ActivityController<WebServerActivity> controller = Robolectric.buildActivity(WebServerActivity.class, share).setup();
        TextView address = controller.get().findViewById(R.id.tv_web_address);
        // The address appears only after the server starts and posts it, so this polls up to 200
        // times with 25 ms sleeps, about 5 seconds in all, idling the main looper each time.
        for (int i = 0; i < 200 && address.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Matcher shown = Pattern.compile("http://\\d+\\.\\d+\\.\\d+\\.\\d+:(\\d+)/").matcher(address.getText());
        assertTrue(address.getText().toString(), shown.matches());
        String base = "http://127.0.0.1:" + shown.group(1);

        String page = new String(get(base + "/"), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Robin") && page.contains("my notes.txt") && page.contains("photo.jpg"));
        List<String> links = new ArrayList<>();
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (href.find()) links.add(href.group(1));
        // One link per shared file. The checks below rely on the links coming in Allfiles order:
        // notes first, photo second.
        assertEquals(2, links.size());
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), get(base + links.get(0)));
        // Opened as a connection rather than a stream so the Content-Type header can be checked
        // for the .jpg file.
        HttpURLConnection image = (HttpURLConnection) new URL(base + links.get(1)).openConnection();
        assertEquals("image/jpeg", image.getContentType());
        assertArrayEquals(photoBytes, read(image.getInputStream()));

        HttpURLConnection other = (HttpURLConnection) new URL(base + "/other.txt").openConnection();
        // getResponseCode is used because reading the body of a 404 would throw.
        assertEquals(404, other.getResponseCode());

        controller.destroy();
        // Once the activity is destroyed the server no longer accepts connections, so the fetch
        // must fail with an IOException.
        assertThrows(IOException.class, () -> get(base + "/"));
    }

    private static byte[] get(String url) throws IOException {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which ends the loop; the buffer is never empty, so 0
        // does not occur.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
