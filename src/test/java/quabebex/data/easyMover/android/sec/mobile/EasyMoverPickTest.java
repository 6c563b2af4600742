/*
 * Tests easyMover's start screen, its five-tab picker and its search under Robolectric, using rows
 * inserted into the shadow MediaStore and a fake app in the shadow package manager. putMedia runs
 * before each test: it seeds the media and clears the static pick lists in loku_LoadAllGetData,
 * which otherwise carry over between tests. The helpers open the main screen, follow its send
 * button into loku_SendingMainActivity, and build list rows from their adapters so they can tap,
 * open or read them. Each action idles the main looper so posted work lands. Some tests queue
 * AsyncTask work by hand to reproduce screens used before their lists load.
 */
package quabebex.data.easyMover.android.sec.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_MainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_ReceivedFolder;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_ReceivingActivity;

/** easyMover's start, picking in the five tabs, and search, on media put in Robolectric's stores. */
@RunWith(RobolectricTestRunner.class)
public class EasyMoverPickTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Absolute paths that put returns, compared with the static list of picked paths.
     */
    private String clip1, cam2, beach, song1, song2, notes;
    /**
     * Set as the fake app's sourceDir below; picking the app in the Apps tab adds this path.
     */
    private static final String APK = "/data/app/com.example.notes/base.apk";

    @Before
    public void putMedia() throws Exception {
        // Runs each AsyncTask's background work at once on the calling thread. Two tests replace
        // this executor with a queue so the loads wait until runAll.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the loaders run one after another
        // Granted up front so the screens start without asking for storage permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loku_LoadAllGetData.list_path.clear();
        loku_LoadAllGetData.res.clear();
        clip1 = put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "clip1.mp4", new ContentValues());
        put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "clip2.mp4", new ContentValues());
        put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/", "cam1.jpg", taken(1714564800000L));
        // cam2 has the later taken time, so with newest first its date group comes first in the
        // camera list.
        cam2 = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/", "cam2.jpg", taken(1717243200000L));
        beach = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Holiday/", "beach.jpg", new ContentValues());
        song1 = put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "track1.mp3", song("Song One", 1));
        song2 = put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "track2.mp3", song("Song Two", 2));
        // Written straight to storage, not through MediaStore, so only the Files tab can list it.
        notes = new File(storage, "notes.txt").getPath();
        Files.write(new File(notes).toPath(), new byte[10]);

        // A launcher entry for MAIN/LAUNCHER makes the package manager report one installed app
        // labelled Notes, with an icon set for it.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.notes";
        info.sourceDir = info.publicSourceDir = APK;
        info.nonLocalizedLabel = "Notes";
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = "Main";
        launcher.activityInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        shadowOf(app.getPackageManager()).setApplicationIcon(info.packageName, new ColorDrawable(Color.GREEN));
    }

    /** Puts one media row in as a device would and writes its bytes where the store says. */
    private String put(Uri uri, String folder, String name, ContentValues values) throws Exception {
        // The shadow store works out the DATA path from RELATIVE_PATH and DISPLAY_NAME; the query
        // reads that path back so the helper can write 100 bytes there. Without this the row would
        // point at no file.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri row = app.getContentResolver().insert(uri, values);
        try (Cursor c = app.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // The store does not create the folder, so mkdirs makes it before the write.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[100]);
            return file.getPath();
        }
    }

    private static ContentValues taken(long millis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, millis);
        return values;
    }

    /**
     * Both songs share album "Road" and album id 7, so the album tab shows one album holding both;
     * TRACK gives their order within it.
     */
    private static ContentValues song(String title, int track) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ALBUM, "Road");
        values.put(MediaStore.Audio.Media.ALBUM_ID, 7);
        values.put(MediaStore.Audio.Media.ARTIST, "Band");
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.TRACK, track);
        return values;
    }

    /**
     * Runs only work that is due now; tests that need delayed posts to run use idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private loku_MainActivity start() {
        loku_MainActivity main = Robolectric.buildActivity(loku_MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Clicking send only records an intent, so the picker is built from that intent, then idled so
     * its tab loads post their results.
     */
    private loku_SendingMainActivity picker() {
        loku_MainActivity main = start();
        main.findViewById(R.id.btn_send).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        loku_SendingMainActivity picker = Robolectric.buildActivity(loku_SendingMainActivity.class, intent).setup().get();
        idle();
        return picker;
    }

    /** The row the list's adapter shows at position. */
    private static View row(Activity screen, int list, int position) {
        AdapterView<?> view = screen.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    private static void tap(Activity screen, int list, int position, int target) {
        row(screen, list, position).findViewById(target).performClick();
        idle();
    }

    /**
     * Calls the list's item-click listener the way a user tap would, passing the position as the
     * id too.
     */
    private static void open(Activity screen, int list, int position) {
        AdapterView<?> view = screen.findViewById(list);
        view.performItemClick(row(screen, list, position), position, position);
        idle();
    }

    private static int count(Activity screen, int list) {
        return ((AdapterView<?>) screen.findViewById(list)).getAdapter().getCount();
    }

    private static String text(Activity screen, int list, int position, int id) {
        return ((TextView) row(screen, list, position).findViewById(id)).getText().toString();
    }

    /**
     * Checks the static path list in pick order and the send button's count. The regex allows an
     * optional space, so for two picks it accepts "Send Files  (2)" or "Send Files  (2 )".
     */
    private static void assertPicked(Activity screen, String... paths) {
        assertEquals(Arrays.asList(paths), loku_LoadAllGetData.list_path);
        String label = ((Button) screen.findViewById(R.id.btnMorph1)).getText().toString();
        assertTrue(label, label.matches("Send Files  \\(" + paths.length + " ?\\)"));
    }

    @Test
    public void startLoadsTheListsAndOpensTheThreeScreens() {
        loku_MainActivity main = start();
        // After start, PrevListSending is empty and arrayList_allfiles has been filled by the
        // loads, which the overridden executor ran at once.
        assertEquals(0, loku_LoadAllGetData.PrevListSending.size());
        assertTrue(loku_LoadAllGetData.arrayList_allfiles.size() > 0);
        int[] buttons = {R.id.btn_send, R.id.btn_receive, R.id.btn_received};
        Class<?>[] screens = {loku_SendingMainActivity.class, loku_ReceivingActivity.class, loku_ReceivedFolder.class};
        // Each click records one intent and getNextStartedActivity consumes it, so the intents are
        // checked in click order.
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachTabListsAndPicksItsFiles() {
        loku_SendingMainActivity picker = picker();

        // Videos: the folder opens, a tap picks a file, back returns to the folders.
        assertEquals("2 File(s)", text(picker, R.id.lv_video_folder, 0, R.id.audio_size));
        open(picker, R.id.lv_video_folder, 0);
        assertEquals(2, count(picker, R.id.lv_video_files));
        // Adapter order is not assumed; whichever row shows clip1's name is the one tapped.
        int clip = text(picker, R.id.lv_video_files, 0, R.id.audio_name).equals(new File(clip1).getName()) ? 0 : 1;
        tap(picker, R.id.lv_video_files, clip, R.id.rel_videos);
        assertPicked(picker, clip1);
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lv_video_folder).getVisibility());

        // Images: two camera dates, each a header and a row (newest first); a folder opens and back returns.
        assertEquals(4, count(picker, R.id.lv_camera_images));
        // Row 0 is the newer date's header and row 1 holds its images; child 0 of that row is
        // cam2's tile.
        LinearLayout cameraRow = (LinearLayout) row(picker, R.id.lv_camera_images, 1);
        cameraRow.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        assertPicked(picker, clip1, cam2);
        picker.findViewById(R.id.btn_folder).performClick();
        assertEquals(2, count(picker, R.id.gv_folder));
        // Two folders are expected; the tile labelled Pictures opens to the single image
        // beach.jpg.
        int holiday = text(picker, R.id.gv_folder, 0, R.id.tv_folder).equals("Pictures") ? 0 : 1;
        open(picker, R.id.gv_folder, holiday);
        assertEquals(1, count(picker, R.id.gv_folder_images));
        tap(picker, R.id.gv_folder_images, 0, R.id.iv_image);
        assertPicked(picker, clip1, cam2, beach);
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.gv_folder).getVisibility());

        // Apps: the installed app is listed and picked.
        int notesApp = 0;
        while (!text(picker, R.id.gridview_appslist, notesApp, R.id.list_app_name).equals("Notes")) notesApp++;
        tap(picker, R.id.gridview_appslist, notesApp, R.id.rel_items);
        assertPicked(picker, clip1, cam2, beach, APK);

        // Music: select all songs; the album shows them picked; back returns to the albums.
        assertEquals(2, count(picker, R.id.lv_songs));
        // Selecting all adds both songs after the earlier picks, in list order.
        picker.findViewById(R.id.check_boxSelectAllMuc).performClick();
        assertPicked(picker, clip1, cam2, beach, APK, song1, song2);
        picker.findViewById(R.id.btn_album).performClick();
        assertEquals("Road", text(picker, R.id.lv_album, 0, R.id.audio_namea));
        open(picker, R.id.lv_album, 0);
        // The album's song rows show a song picked from the songs list as selected.
        assertEquals(View.VISIBLE, row(picker, R.id.lv_songs, 1).findViewById(R.id.btn_selectedmusica).getVisibility());
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lv_album).getVisibility());

        // Files: a folder opens, ".." goes up, a file is picked.
        String[] root = {"DCIM", "Movies", "Music", "Pictures", "notes.txt"};
        // The root listing must come in exactly this order, folders and the plain file alike.
        for (int i = 0; i < root.length; i++) assertEquals(root[i], text(picker, R.id.lv_files, i, R.id.tv_file_name));
        // Opening Movies (index 1) gives ".." plus the two clips; ".." at index 0 goes back to the
        // root, where index 4 is notes.txt.
        open(picker, R.id.lv_files, 1);
        assertEquals("..", text(picker, R.id.lv_files, 0, R.id.tv_file_name));
        assertEquals(3, count(picker, R.id.lv_files));
        open(picker, R.id.lv_files, 0);
        open(picker, R.id.lv_files, 4);
        assertPicked(picker, clip1, cam2, beach, APK, song1, song2, notes);

        // A second tap removes each pick; with nothing picked the button says so.
        open(picker, R.id.lv_files, 4);
        // Switches the music tab from albums back to the full song list, where the select-all box
        // lives.
        picker.findViewById(R.id.btn_allsong).performClick();
        picker.findViewById(R.id.check_boxSelectAllMuc).performClick(); // checked
        picker.findViewById(R.id.check_boxSelectAllMuc).performClick(); // unchecked: unselect all
        tap(picker, R.id.gridview_appslist, notesApp, R.id.rel_items);
        open(picker, R.id.gv_folder, holiday);
        tap(picker, R.id.gv_folder_images, 0, R.id.iv_image);
        ((LinearLayout) row(picker, R.id.lv_camera_images, 1)).getChildAt(0).findViewById(R.id.iv_pic).performClick();
        open(picker, R.id.lv_video_folder, 0);
        tap(picker, R.id.lv_video_files, clip, R.id.rel_videos);
        assertPicked(picker);
        // With nothing picked, send shows a toast. Idling 3 seconds lets any delayed start run,
        // and the test then checks that none was started and the picker stayed open.
        picker.findViewById(R.id.btnMorph1).performClick();
        assertEquals("No file is selected", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aPickerOpenedBeforeTheListsLoadSearchesAndLeavesCleanly() {
        List<Runnable> loads = new ArrayList<>();
        // Background loads are only queued, so the picker opens and searches while its lists are
        // still empty.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        loku_MainActivity main = start();
        main.findViewById(R.id.btn_send).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<loku_SendingMainActivity> first = Robolectric.buildActivity(loku_SendingMainActivity.class, intent).setup();
        idle();
        // A copy of the dialogs the first picker has shown, so they can be checked after it is
        // destroyed.
        List<Dialog> firstDialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        SearchView search = (SearchView) ((Toolbar) first.get().findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("song", false);

        // A second picker opens; the first one is left while its tabs still load.
        loku_SendingMainActivity second = Robolectric.buildActivity(loku_SendingMainActivity.class, intent).setup().get();
        first.get().finish();
        first.pause().stop().destroy();
        // btnMorph1 is static; destroying the first picker after the second was set up must leave
        // it pointing at the second picker's button.
        assertEquals(second.findViewById(R.id.btnMorph1), loku_SendingMainActivity.btnMorph1);
        for (Dialog dialog : firstDialogs) assertFalse(dialog.isShowing());
        // The queued loads finish only after the first picker is gone.
        runAll(loads);

        // The second picker waits for the lists; left during its wait, it is not opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        second.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void foldersTappedWhileImagesLoadShowEachCameraImageOnce() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        loku_MainActivity main = start();
        // The start screen's loads finish before the picker opens; the picker's own loads then
        // stay queued while the folder button is tapped.
        runAll(loads);
        main.findViewById(R.id.btn_send).performClick();
        loku_SendingMainActivity picker = Robolectric.buildActivity(loku_SendingMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        picker.findViewById(R.id.btn_folder).performClick(); // the folders are not loaded yet
        runAll(loads);
        // The second runAll catches work queued during the timed idle. Afterwards the camera list
        // must still hold exactly two headers and two rows, with no image repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        runAll(loads);
        assertEquals(2, count(picker, R.id.gv_folder));
        picker.findViewById(R.id.btn_camera).performClick();
        assertEquals(4, count(picker, R.id.lv_camera_images));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    /** Runs the queued background work, and what it posts, until none is left. */
    private static void runAll(List<Runnable> loads) {
        // Work runs in queue order; idling after each task lets its posted results run, which may
        // queue more tasks, so the loop repeats until the queue is empty.
        while (!loads.isEmpty()) {
            loads.remove(0).run();
            idle();
        }
    }

    @Test
    public void searchFiltersTheAllFilesListAndKeepsThePicks() {
        loku_SendingMainActivity picker = picker();
        // Adapter order is not assumed; the row showing "Song One" is tapped.
        int song = text(picker, R.id.lv_songs, 0, R.id.audio_names).equals("Song One") ? 0 : 1;
        tap(picker, R.id.lv_songs, song, R.id.rel_music);
        assertPicked(picker, song1);

        SearchView search = (SearchView) ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.findViewById(R.id.search_button).performClick();
        // The query is lower case but both titles contain "Song", so both rows are expected in the
        // all-files list.
        search.setQuery("song", false);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lv_alldata).getVisibility());
        assertEquals(2, count(picker, R.id.lv_alldata));
        int one = text(picker, R.id.lv_alldata, 0, R.id.tv_allitems).equals("Song One") ? 0 : 1;
        // The row for the song already picked shows the selected mark in the search results; the
        // other row is then tapped to pick song2.
        assertEquals(View.VISIBLE, row(picker, R.id.lv_alldata, one).findViewById(R.id.btn_selecteditem).getVisibility());
        tap(picker, R.id.lv_alldata, 1 - one, R.id.rel_allitems);

        search.findViewById(R.id.search_close_btn).performClick(); // clears the text
        search.findViewById(R.id.search_close_btn).performClick(); // closes the search
        idle();
        // Closing the search keeps picks made from the results, hides the search list and shows
        // the tab menu again, where song2's row shows as picked.
        assertPicked(picker, song1, song2);
        assertEquals(View.GONE, picker.findViewById(R.id.lv_alldata).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rel_menu).getVisibility());
        assertEquals(View.VISIBLE, row(picker, R.id.lv_songs, 1 - song).findViewById(R.id.btn_selectedmusic).getVisibility());
    }
}
