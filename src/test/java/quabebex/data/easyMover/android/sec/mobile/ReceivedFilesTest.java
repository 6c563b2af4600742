/*
 * Checks the received-files screens of both programs against one folder layout on external
 * storage. listOpenDelete writes five files of known size and modification time, runs AsyncTask
 * work inline, launches the given screen and then checks which files survive loading, how a row is
 * formatted, what a tap on a row opens, what the row's delete does and that back closes the
 * screen. The two tests differ only in the activity class and the folder name it reads.
 */
package quabebex.data.easyMover.android.sec.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_ReceiveFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_ReceivedFolder;

@RunWith(RobolectricTestRunner.class)
public class ReceivedFilesTest {

    @Test
    public void easyMoverListsOpensAndDeletes() throws Exception {
        listOpenDelete(loku_ReceivedFolder.class, "smartswicth");
    }

    @Test
    public void shareAllListsOpensAndDeletes() throws Exception {
        listOpenDelete(jzz_ReceiveFolder.class, "SHAREALL");
    }

    private void listOpenDelete(Class<? extends Activity> screen, String folderName) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        assertTrue(folder.mkdirs());
        // Times are in milliseconds: pic 3,000,000, song 2,000,000, app 1,000,000, so among the
        // files that stay listed the expected row order is newest first.
        File pic = write(folder, "pic.jpg", 2048, 3_000_000L);
        File song = write(folder, "song.mp3", 5, 2_000_000L);
        File apk = write(folder, "app.apk", 7, 1_000_000L);
        // The zero-byte file and the name ending in a dot are both expected to be deleted on load
        // rather than listed.
        File empty = write(folder, "empty.txt", 0, 4_000_000L);
        File helo = write(folder, "zHelo.", 3, 4_000_000L);

        // AsyncTask work then runs on the calling thread, so the listing is finished once setup
        // and the idle loop return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.exists());
        assertFalse(helo.exists());

        ListView list = activity.findViewById(R.id.lvReceivefileitem);
        ListAdapter adapter = list.getAdapter();
        // Five files were written and two removed, leaving three rows.
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("pic.jpg", text(row, R.id.item_name));
        // 2048 bytes shows as 2.00 KB: the size divided by 1024 with two decimals.
        assertEquals("2.00 KB", text(row, R.id.app_pkgsize));
        // The expected date text uses the same pattern and the default locale, so the check holds
        // in any time zone.
        assertEquals(new SimpleDateFormat("MMM dd,yyyy  hh:mm a", Locale.getDefault()).format(new Date(pic.lastModified())),
                text(row, R.id.app_pkgdnt));
        assertEquals("song.mp3", text(adapter.getView(1, null, list), R.id.item_name));

        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(song), open.getData());
        assertEquals("audio/*", open.getType());
        // Position 2 is app.apk, opened with the package-archive type.
        list.performItemClick(null, 2, 2);
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(apk), open.getData());
        assertEquals("application/vnd.android.package-archive", open.getType());

        // row is the position 0 view, so delete targets pic.jpg; the file goes only after the
        // dialog's positive button and a looper drain.
        row.findViewById(R.id.delete_hsitory_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pic.exists());
        // The adapter fetched before the delete drops from 3 to 2, so the list is updated in
        // place.
        assertEquals(2, adapter.getCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes size zero bytes and sets the modification time, failing at once if the file system
     * refuses the time.
     */
    private static File write(File folder, String name, int size, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
