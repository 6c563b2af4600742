/*
 * Checks two storage layers under Robolectric: the history database, through its add,
 * exists-check, update, read and delete calls on paths in the app's files folder, and two
 * preference stores, through their mode id and mode name. The database calls depend on order: open
 * before any call, rows read back in insertion order, close at the end. The preference checks show
 * that a value written through one instance is read by every later instance, including one built
 * with a null context.
 */
package quabebex.data.easyMover.android.sec.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases.jzz_GetSetHistoryData;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases.jzz_SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.loku_databases.loku_Database;
import quabebex.data.easyMover.android.sec.mobile.loku_databases.loku_SharedPreference;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndSettingsTest {

    @Test
    public void historyAddsUpdatesReadsAndDeletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // kept.txt is really created while gone.txt only gets a path, so the two history rows
        // differ in whether their file exists.
        File kept = new File(context.getFilesDir(), "kept.txt");
        assertTrue(kept.createNewFile());
        String gone = new File(context.getFilesDir(), "gone.txt").getPath();

        loku_Database db = new loku_Database(context);
        db.open();
        assertFalse(db.checkHistoryDataExist(kept.getPath()));
        db.addHistoryData(kept.getPath(), "kept.txt", "1", 10);
        db.addHistoryData(gone, "gone.txt", "2", 20);
        assertTrue(db.checkHistoryDataExist(kept.getPath()));
        // Updating by path changes the existing row's time and size instead of adding one: two
        // rows remain below, and the first now has time "3" and size 2048.
        db.updateHistoryData(kept.getPath(), "kept.txt", "3", 2048);

        List<jzz_GetSetHistoryData> rows = db.getHistoryData();
        assertEquals(2, rows.size());
        assertEquals(kept.getPath(), rows.get(0).getHisPath());
        assertEquals("3", rows.get(0).getHisTime());
        assertEquals(2048, rows.get(0).getHisSize());
        // The existence flag follows the file on disk: true for the created kept.txt, false for
        // gone.txt, which was never written.
        assertTrue(rows.get(0).getIsHisFileExit());
        assertFalse(rows.get(1).getIsHisFileExit());

        // The delete call returns the number of rows removed, 1 for the id of the gone.txt row.
        assertEquals(1, db.deleteHistoryData(rows.get(1).getHisId()));
        assertEquals(1, db.getHistoryData().size());
        db.close();
    }

    @Test
    public void settingsReadBackAndDefault() {
        loku_SharedPreference pref = new loku_SharedPreference(RuntimeEnvironment.getApplication());
        // A store with nothing written yet reads mode id 1 and a null mode name.
        assertEquals(1, pref.getMode_id());
        assertNull(pref.getMode_name());
        pref.setMode_id(7);
        pref.setMode_name("phone");
        assertEquals(7, pref.getMode_id());
        // A second instance with the app context sees the name, so the value lives in shared
        // storage rather than in the instance.
        assertEquals("phone", new loku_SharedPreference(RuntimeEnvironment.getApplication()).getMode_name());
        // made without a context, a store keeps the one it had
        assertEquals("phone", new loku_SharedPreference(null).getMode_name());
        // The jzz_ store behaves the same way: written with a context, read back through an
        // instance made with null.
        new jzz_SharedPreference(RuntimeEnvironment.getApplication()).setMode_name("tablet");
        assertEquals("tablet", new jzz_SharedPreference(null).getMode_name());
    }
}
