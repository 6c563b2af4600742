/*
 * Robolectric tests that drive ShareAll's launcher, picker and search on files and media-store
 * rows the test itself creates, plus the easyMover picker and both variants' camera adapters.
 * setUp clears the app's static pick lists and writes two clips. Tests reach the picker from the
 * launcher through openPicker, and settle waits for AsyncTask loads and main-thread work before
 * each check. Picks are checked both in jzz_LoadAllGetData.list_path and in the send button's
 * label, whose number must track every pick and unpick across tabs.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_MainActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_ReceiveFolder;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter.jzz_VideoFilesAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_GenericModelAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_GetSetAllFiles;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_MainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_GenericModelAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShareAll's start, picking across the five tabs, and search, from the launcher on media made here. */
@RunWith(RobolectricTestRunner.class)
public class ShareAllPickTest {
    Application app;
    File movies;
    /**
     * Kept so a test can drive the picker's lifecycle later, as the destroy step does.
     */
    ActivityController<jzz_AllItemsActivity> pickerScreen;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the loaders read storage without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app's statics outlive one test here, as they outlive one screen in the app.
        jzz_LoadAllGetData.list_path.clear();
        jzz_LoadAllGetData.res.clear();
        // The two clips are written straight to disk with no media-store row, yet the video tab is
        // still expected to show one folder holding both.
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        write(new File(movies, "clip_a.mp4"));
        write(new File(movies, "clip_b.mp4"));
    }

    @Test
    public void startLoadsFilesAndOpensTheThreeScreens() throws Exception {
        // Starting the launcher must fill jzz_LoadAllGetData.arrayList_allfiles from storage
        // before any button is used.
        jzz_MainActivity main = Robolectric.buildActivity(jzz_MainActivity.class).setup().get();
        settle();
        assertTrue(allFilesHold(new File(movies, "clip_a.mp4").getPath()));
        int[] buttons = {R.id.btn_send, R.id.btn_receive, R.id.btn_received};
        Class<?>[] screens = {jzz_AllItemsActivity.class, jzz_ReceivingActivityActual.class, jzz_ReceiveFolder.class};
        // buttons and screens are parallel arrays: each button must start the screen at the same
        // index.
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachTabPicksAndUnpicks() throws Exception {
        // Two camera images taken far enough apart to fall on different days, plus one picture in
        // another folder; taken times are in milliseconds.
        image("Camera/", "cam1.jpg", 1500000000000L);
        image("Camera/", "cam2.jpg", 1600000000000L);
        String pic = image("Pictures/", "pic.jpg", 1400000000000L);
        song("tune_a.mp3");
        String songB = song("tune_b.mp3");
        File note = new File(Environment.getExternalStorageDirectory(), "note.txt");
        write(note);
        // Registers one launcher app, so the apps grid has a single entry.
        installApp();
        jzz_AllItemsActivity picker = openPicker();
        Button send = picker.findViewById(R.id.btnMorph1);

        send.performClick();
        assertEquals("No file is selected", ShadowToast.getTextOfLatestToast());
        // Three seconds after the empty send, nothing has started and the picker is still open, so
        // no delayed step follows the toast either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // Videos: a folder opens its files; a tap picks, a second tap unpicks, select-all picks both.
        AdapterView<?> folders = picker.findViewById(R.id.lv_video_folder);
        assertEquals(1, folders.getAdapter().getCount());
        itemClick(folders, 0);
        settle();
        AdapterView<?> videos = picker.findViewById(R.id.lv_video_files);
        // Both clips of the single Movies folder.
        assertEquals(2, videos.getAdapter().getCount());
        tap(videos, 0, R.id.rel_videos);
        assertEquals(1, jzz_LoadAllGetData.list_path.size());
        assertEquals("Send Files  (1)", send.getText().toString());
        tap(videos, 0, R.id.rel_videos);
        assertEquals(0, jzz_LoadAllGetData.list_path.size());
        // Select-all after an unpick picks both clips, and a second press clears them; the third
        // press leaves both picked for the counts below.
        picker.findViewById(R.id.check_boxSelectAllVideo).performClick();
        assertEquals("Send Files  (2)", send.getText().toString());
        assertEquals(2, jzz_VideoFilesAdapter.SendData().size());
        picker.findViewById(R.id.check_boxSelectAllVideo).performClick(); // unselect all
        assertEquals(0, jzz_VideoFilesAdapter.SendData().size());
        picker.findViewById(R.id.check_boxSelectAllVideo).performClick();
        picker.onBackPressed();
        // Back from a folder's files returns to the folder list without leaving the picker.
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());

        // Images: the camera list has a header per date; a folder opens its images and goes back.
        AdapterView<?> camera = picker.findViewById(R.id.lv_camera_images);
        // Two sections of one image each, so each section is one header plus one row.
        assertEquals(4, camera.getAdapter().getCount());
        // Row 1 is the first image row, and its first cell picks an image, giving three picks
        // together with the two clips.
        ViewGroup row = (ViewGroup) camera.getAdapter().getView(1, null, camera);
        row.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        assertEquals("Send Files  (3)", send.getText().toString());
        picker.findViewById(R.id.btn_folder).performClick();
        AdapterView<?> photoFolders = picker.findViewById(R.id.gv_folder);
        assertEquals(2, photoFolders.getAdapter().getCount());
        // The Pictures cell is found by its label rather than assumed to be at a fixed position.
        for (int i = 0; i < 2; i++) {
            View cell = photoFolders.getAdapter().getView(i, null, photoFolders);
            if ("Pictures".equals(((TextView) cell.findViewById(R.id.tv_folder)).getText().toString())) itemClick(photoFolders, i);
        }
        AdapterView<?> photos = picker.findViewById(R.id.gv_folder_images);
        assertEquals(1, photos.getAdapter().getCount());
        tap(photos, 0, R.id.iv_image);
        // pic is the path the store assigned, as returned by media.
        assertTrue(jzz_LoadAllGetData.list_path.contains(pic));
        picker.onBackPressed();
        assertEquals(View.VISIBLE, photoFolders.getVisibility());

        // Apps.
        AdapterView<?> apps = picker.findViewById(R.id.gridview_appslist);
        assertEquals(1, apps.getAdapter().getCount());
        tap(apps, 0, R.id.rel_items);
        // The app is picked by the source APK path set in installApp.
        assertTrue(jzz_LoadAllGetData.list_path.contains("/data/app/com.example.notes/base.apk"));

        // Music: all songs, then an album's songs, and back to the albums.
        AdapterView<?> songs = picker.findViewById(R.id.lv_songs);
        assertEquals(2, songs.getAdapter().getCount());
        // The sixth pick: two clips, a camera image, the picture, the app and this song.
        tap(songs, 0, R.id.rel_music);
        assertEquals("Send Files  (6)", send.getText().toString());
        picker.findViewById(R.id.btn_album).performClick();
        AdapterView<?> albums = picker.findViewById(R.id.lv_album);
        // Both songs carry album id 1, so there is one album.
        assertEquals(1, albums.getAdapter().getCount());
        itemClick(albums, 0);
        // The album's songs reuse lv_songs, and position 1 is expected to be tune_b.
        assertEquals(2, songs.getAdapter().getCount());
        tap(songs, 1, R.id.rel_musica);
        assertTrue(jzz_LoadAllGetData.list_path.contains(songB));
        picker.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals(View.GONE, songs.getVisibility());

        // Files: a folder opens, ".." goes up, a file toggles.
        AdapterView<?> files = picker.findViewById(R.id.lv_files);
        // Movies opens to three rows: the parent row and the two clips.
        itemClick(files, position(files, movies.getName()));
        assertEquals(3, files.getAdapter().getCount());
        // Row 0 is the parent, so this returns to the storage root where note.txt lives.
        itemClick(files, 0);
        itemClick(files, position(files, note.getName()));
        assertTrue(jzz_LoadAllGetData.list_path.contains(note.getPath()));
        // The note makes eight picks; tapping it again brings the count back to seven.
        assertEquals("Send Files  (8)", send.getText().toString());
        itemClick(files, position(files, note.getName()));
        assertEquals("Send Files  (7)", send.getText().toString());
    }

    @Test
    public void searchFiltersAllFilesAndKeepsPicksInStep() throws Exception {
        // Starts with one clip picked from the video tab.
        jzz_AllItemsActivity picker = openPicker();
        Button send = picker.findViewById(R.id.btnMorph1);
        AdapterView<?> folders = picker.findViewById(R.id.lv_video_folder);
        itemClick(folders, 0);
        settle();
        AdapterView<?> videos = picker.findViewById(R.id.lv_video_files);
        tap(videos, 0, R.id.rel_videos);
        String picked = jzz_LoadAllGetData.list_path.get(0);

        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // Searching the picked clip's file name must show just that row, marked as picked.
        search.setQuery(new File(picked).getName(), false);
        AdapterView<?> all = picker.findViewById(R.id.lv_alldata);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(1, all.getAdapter().getCount());
        View row = all.getAdapter().getView(0, null, all);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_selecteditem).getVisibility());
        // Unpicking through the search row also changes the shared list.
        row.findViewById(R.id.rel_allitems).performClick();
        assertFalse(jzz_LoadAllGetData.list_path.contains(picked));
        // The partial name matches both clips.
        search.setQuery("clip", false);
        assertEquals(2, all.getAdapter().getCount());

        search.setQuery("", false);
        search.setIconified(true);
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rel_menu).getVisibility());
        // Closing the search rewrites the label in its own format, with a space before the
        // parenthesis. The video row must no longer show the pick that was undone in search.
        assertEquals("Send Files  (0 )", send.getText().toString());
        assertEquals(View.GONE, videos.getAdapter().getView(0, null, videos).findViewById(R.id.btn_selectedvideo).getVisibility());
    }

    @Test
    public void withNothingLoadedThePickerStaysSearchesAndStopsLookingForFolders() throws Exception {
        // With the clips deleted, the picker opens on a device with no media.
        new File(movies, "clip_a.mp4").delete();
        new File(movies, "clip_b.mp4").delete();
        jzz_AllItemsActivity picker = openPicker();
        SearchView search = (SearchView) ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // A search that matches nothing must not disturb the later folder tap.
        search.setQuery("clip", false);

        tapFoldersAndSeeTheLookingStop(picker); // past the wait for the lists too
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // A newer picker's button outlives this one's end.
        jzz_AllItemsActivity newer = Robolectric.buildActivity(jzz_AllItemsActivity.class).setup().get();
        // The newer picker is built before the older one is destroyed, and the older one's end
        // must leave the static button on the newer screen.
        pickerScreen.pause().stop().destroy();
        assertEquals(newer.findViewById(R.id.btnMorph1), jzz_AllItemsActivity.btnMorph1);

        // easyMover's picker, on the same empty device, stops looking for folders too.
        loku_MainActivity easyMoverMain = Robolectric.buildActivity(loku_MainActivity.class).setup().get();
        settle();
        easyMoverMain.findViewById(R.id.btn_send).performClick();
        // The easyMover picker is built from the intent its launcher started, as a user's tap
        // would produce.
        loku_SendingMainActivity easyMoverPicker = Robolectric.buildActivity(loku_SendingMainActivity.class,
                shadowOf(easyMoverMain).getNextStartedActivity()).setup().get();
        settle();
        tapFoldersAndSeeTheLookingStop(easyMoverPicker);
    }

    /** On a device with no images, once the lists' wait is over no load is shown again. */
    static void tapFoldersAndSeeTheLookingStop(Activity picker) throws InterruptedException {
        picker.findViewById(R.id.btn_folder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        // The dialog count after the first wait is the baseline, and three more seconds must leave
        // it unchanged.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cameraRowsFollowTheirSectionsAsTheyChange() {
        // Each section maps one date to its images at three per row, so n images take one header
        // and ceil(n/3) rows: 4 images give 1+2 rows and 1 image gives 1+1.
        List<Map<String, List<Object>>> items = new ArrayList<>();
        items.add(section("A", 4));
        items.add(section("B", 1));
        jzz_GenericModelAdapter shareAll = new jzz_GenericModelAdapter(app, R.layout.list_item, items, 3, null, null);
        loku_GenericModelAdapter easyMover = new loku_GenericModelAdapter(app, R.layout.loku_list_item, items, 3, null, null);
        assertEquals(5, shareAll.getCount()); // A: header 0, rows 1-2; B: header 3, row 4
        assertEquals(5, easyMover.getCount());
        // The same list is changed in place, and both adapters must recompute from it so that
        // counts and header positions follow without a new adapter.
        items.set(0, section("A", 1));
        items.set(1, section("B", 4));
        assertEquals(5, shareAll.getCount()); // A: header 0, row 1; B: header 2, rows 3-4
        assertEquals(5, easyMover.getCount());
        assertTrue(shareAll.isHeaderPosition(2) && easyMover.isHeaderPosition(2));
        assertFalse(shareAll.isHeaderPosition(3) || easyMover.isHeaderPosition(3));
    }

    static Map<String, List<Object>> section(String date, int images) {
        // Each image is only the date string repeated, since these checks only count rows and
        // headers.
        return Collections.singletonMap(date, new ArrayList<Object>(Collections.nCopies(images, date)));
    }

    jzz_AllItemsActivity openPicker() throws Exception {
        // Goes through the launcher's send button so the picker gets the intent the app builds,
        // then waits for the picker's loads.
        jzz_MainActivity main = Robolectric.buildActivity(jzz_MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_send).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        pickerScreen = Robolectric.buildActivity(jzz_AllItemsActivity.class, intent).setup();
        settle();
        return pickerScreen.get();
    }

    /** Runs the main thread's due work until it and the AsyncTask threads have nothing left. */
    static void settle() throws InterruptedException {
        // Three quiet rounds in a row are required because a finished background task can post to
        // the main thread just after a check. The 1000-round cap bounds the sleeping at about ten
        // seconds.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing submitted and completed counts of the AsyncTask pool treats both queued
            // and running tasks as busy.
            boolean idle = pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    static void itemClick(AdapterView<?> list, int position) {
        // A fresh row view is built for the click, and the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static void tap(AdapterView<?> list, int position, int id) {
        // Click listeners are set on the views getView makes, so a new view from the adapter is
        // enough to reach them.
        list.getAdapter().getView(position, null, (ViewGroup) list).findViewById(id).performClick();
    }

    /**
     * Finds a row by the name it shows, so tests do not depend on sort order; the failure message
     * names the missing file.
     */
    static int position(AdapterView<?> files, String name) {
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) files.getAdapter().getView(i, null, files).findViewById(R.id.tv_file_name)).getText().toString())) return i;
        }
        throw new AssertionError(name);
    }

    static boolean allFilesHold(String path) {
        for (jzz_GetSetAllFiles f : jzz_LoadAllGetData.arrayList_allfiles) {
            if (path.equals(f.getAllfiles_path())) return true;
        }
        return false;
    }

    static void write(File file) throws IOException {
        // Parent folders are created first, and the content is 64 zero bytes, so the file is not
        // empty.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
    }

    String image(String dir, String name, long taken) throws IOException {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The taken time in milliseconds decides both the newest-first order and the date section.
        v.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        return media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dir, name, v);
    }

    String song(String name) throws IOException {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        v.put(MediaStore.Audio.Media.TITLE, name);
        v.put(MediaStore.Audio.Media.ALBUM, "Album");
        // Every song gets album id 1 and the music flag, so the IS_MUSIC filters keep it.
        v.put(MediaStore.Audio.Media.ALBUM_ID, 1L);
        v.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        return media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", name, v);
    }

    /** Inserts a row as a device's media scanner would and writes the file where the store puts it. */
    String media(Uri table, String dir, String name, ContentValues v) throws IOException {
        // RELATIVE_PATH and DISPLAY_NAME let the store choose the file path. That DATA path is
        // read back and the file is written there, so the row points at a real file.
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri row = app.getContentResolver().insert(table, v);
        Cursor c = app.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        c.moveToFirst();
        String path = c.getString(0);
        c.close();
        write(new File(path));
        return path;
    }

    void installApp() {
        // sourceDir and publicSourceDir share one path, and the apps tab picks that path.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = "com.example.notes";
        ai.sourceDir = ai.publicSourceDir = "/data/app/com.example.notes/base.apk";
        ai.nonLocalizedLabel = "Notes";
        PackageInfo pi = new PackageInfo();
        pi.packageName = ai.packageName;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ai.packageName;
        ri.activityInfo.name = "com.example.notes.Main";
        ri.activityInfo.applicationInfo = ai;
        // This ResolveInfo answers a query for launcher activities, so such a query returns this
        // app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }
}
