/*
 * Gathers the device's shareable files into static lists that other screens read. The constructor
 * stores the ContentResolver and starts arrayList_allfiles as a new empty list. startAll then
 * launches four background tasks, each reading one source: folders on external storage scanned by
 * video extension, images and songs from MediaStore, and launcher apps from PackageManager. Audio,
 * video and photo results are appended to arrayList_allfiles as jzz_GetSetAllFiles entries tagged
 * by type, and apps go into res. The image task also fills the camera and photo-folder lists. The
 * many public static flags and lists hold state shared with the rest of the app.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_CameraImagesGetting;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_GetPhotoFolders;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_Model_Camera;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_Model_Photo;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_AppList;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_VideoItems;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_recevingModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class jzz_LoadAllGetData {

    public static boolean apps_createview = false;

    public static boolean isSearched_open = false;

    public static ArrayList<jzz_recevingModel> PrevListSending;
    public static boolean isVideoFilesOpen = false;

    public static String CameraFolder = "Camera";
    public static ArrayList<jzz_Model_Camera> model_cameras_arraylist;


    public static boolean isPhotoFilesOpen = false;
    public static boolean photo_createview = false;
    public static ArrayList<jzz_Model_Photo> model_photoArrayListBack;

    public static boolean isImageFragment = false;
    public static boolean photo_isCamera = true;

    public static boolean music_createview = false;
    public static boolean music_isMusicFragment = false;

    public static boolean music_isMusicAlbumOpen = false;
    public static boolean music_isAllSong = true;

    /**
     * Paths of the files chosen for sending. Adapters add and remove entries, and its size is
     * shown on the send button.
     */
    public static ArrayList<String> list_path = new ArrayList<>();
    /**
     * GetInstalledAppList appends to this list on each run.
     */
    public static ArrayList<jzz_AppList> res = new ArrayList<>();


    private jzz_LoadAllGetData loadAllGetData;
    private Context context;

    /**
     * Every constructor call replaces this with a new empty list, so each new loader starts the
     * combined list from nothing.
     */
    public static ArrayList<jzz_GetSetAllFiles> arrayList_allfiles;
    /**
     * Kept static so the static LoadAllSomgs task can reach it. The constructor sets it, so it is
     * set before any call to startAll.
     */
    private static ContentResolver contentResolver;

    public jzz_LoadAllGetData(Context context, ContentResolver contentResolver) {
        this.context = context;
        jzz_LoadAllGetData.contentResolver = contentResolver;
        arrayList_allfiles = new ArrayList<>();
        // Returned as-is by getLoadAllGetData.
        loadAllGetData = this;

    }

    /**
     * The four tasks run at the same time on the thread pool, and three of them append to
     * arrayList_allfiles. The order of audio, video and photo entries in that list is therefore
     * not fixed. The methods that add to it are synchronized, so no entry is lost.
     */
    public void startAll() {
        // Gives the sending list a new empty instance on every startAll call.
        PrevListSending = new ArrayList<>();

        new LoadVideoFolder().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new LoadImageList(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new LoadAllSomgs().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new loadInstalledApps(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Lists each activity that answers ACTION_MAIN with CATEGORY_LAUNCHER. For each one it reads
     * the icon, label, package name, APK path and APK size, then keeps only the ones whose APK
     * sits under /data/app/.
     */
    private static void GetInstalledAppList(Context context) {

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Returns one ResolveInfo per matching activity, not one per package.
        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : pkgAppsList) {

            Drawable icon = context.getPackageManager().getApplicationIcon(info.activityInfo.applicationInfo);
            String strAppPath = info.activityInfo.applicationInfo.publicSourceDir;

            String strPackageName = info.activityInfo.applicationInfo.packageName;
            String title = String.valueOf((info != null) ? context.getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo) : "???");


            //getting app size
            long apkSize = new File(info.activityInfo.applicationInfo.publicSourceDir).length();

            // Only apps installed under /data/app are listed
            if (strAppPath.startsWith("/data/app/")) {

                try {
                    Log.i("iamin", "Package : " + strPackageName);
                    // This one package is left out of the list by name.
                    if (!strPackageName.equals("com.google.android.gms")) {
                        res.add(new jzz_AppList(title, icon, strPackageName, apkSize, false, strAppPath));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Looks only one level down from the external storage root. For each top-level entry it lists
     * the children, and as soon as one child ends in a video extension it passes that folder to
     * getVideosFiles.
     */
    private static void getVideosFolders() {

        String root_sd = Environment.getExternalStorageDirectory().toString();
        File file = new File(root_sd);
        ArrayList<jzz_GetSetAllFiles> arrayList_video = new ArrayList<>();

        // listFiles returns null if the root cannot be read. The loop then throws, and
        // LoadVideoFolder's catch stops the scan.
        File list[] = file.listFiles();

        for (File aList : list) {
            File mFile = new File(file, aList.getName());
            // Returns null for plain files, so only top-level directories are searched.
            File dirList[] = mFile.listFiles();
            if (dirList != null)
                for (File dirEntry : dirList) {

                    jzz_VideoItems videoItems = new jzz_VideoItems();
                    // A folder containing at least one video file is scanned once
                    if (dirEntry.getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") || dirEntry.getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") || dirEntry.getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") || dirEntry.getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                        getVideosFiles(arrayList_video, aList.getAbsolutePath());
                        // Stops after the first video child, so a folder holding several videos is
                        // scanned only once.
                        break;
                    }

                }
        }

    }

    /**
     * Being static synchronized, it locks on the class, the same lock that Imagelist and
     * getAllSongs use. Only direct children of the folder are added, not anything in subfolders.
     */
    private static synchronized void getVideosFiles(ArrayList<jzz_GetSetAllFiles> arrayList_video, String root_sd) {

        File file = new File(root_sd);

        File list[] = file.listFiles();

        for (File aList : list) {

            File mFile = new File(file, aList.getName());
            File dirList[] = mFile.listFiles();

            Log.i("iamin", " folder  = null = " + aList.getName());

            jzz_GetSetAllFiles videoItems = new jzz_GetSetAllFiles();
            // Names are lowercased first, so ".MKV" and ".mkv" both match.
            if (aList.getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") || aList.getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") || aList.getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") || aList.getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                videoItems.setAllfiles_name(aList.getName());
                videoItems.setAllfiles_size(aList.length());
                videoItems.setAllfiles_path(aList.getAbsolutePath());
                videoItems.setType(jzz_GetSetAllFiles.t_video);
                videoItems.setIsallfilesSelected(false);

                arrayList_allfiles.add(videoItems);
            }


        }

    }


    /**
     * Reads the path and display name of every image in MediaStore's external images table and
     * appends one photo entry for each row.
     */
    private static synchronized void Imagelist(Context context) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
        // A null cursor, one that is already closed, or one already past the end adds nothing. The
        // cursor is still closed below when it is open.
        if (cursor != null && !cursor.isClosed() && !cursor.isAfterLast()) {
            while (cursor.moveToNext()) {

                jzz_GetSetAllFiles photoItems = new jzz_GetSetAllFiles();

                photoItems.setAllfiles_name(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
                photoItems.setAllfiles_path(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                photoItems.setIsallfilesSelected(false);
                photoItems.setType(jzz_GetSetAllFiles.t_photo);

                arrayList_allfiles.add(photoItems);


            }


        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();

        }

    }

    public jzz_LoadAllGetData getLoadAllGetData() {
        return loadAllGetData;
    }


    /**
     * Appends one audio entry per row of MediaStore's external audio table. Rows are sorted by the
     * track column and then by title key.
     */
    private static synchronized void getAllSongs(ContentResolver resolver) {
        Uri music_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA
        };
        Cursor mCursor = resolver.query(
                music_uri,
                projection,
                null,
                null,
                "track, " + MediaStore.Audio.Media.TITLE_KEY);

        // moveToFirst returns false when there are no rows, so an empty library adds nothing.
        if (mCursor != null && mCursor.moveToFirst()) {

            do {
                long songId = mCursor.getLong(0);
                String songName = mCursor.getString(1);
                String albumName = mCursor.getString(2);
                String Artis = mCursor.getString(3);
                // The path is looked up by column name rather than by position.
                String songPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                jzz_GetSetAllFiles audioItems = new jzz_GetSetAllFiles();
                audioItems.setAllfiles_name(songName);
                // The size comes from the file on disk. A path that no longer exists gives 0.
                audioItems.setAllfiles_size(new File(songPath).length());
                audioItems.setAllfiles_path(songPath);
                audioItems.setType(jzz_GetSetAllFiles.t_audio);
                audioItems.setIsallfilesSelected(false);

                arrayList_allfiles.add(audioItems);


            } while (mCursor.moveToNext());
        }
        if (mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * Holds the context weakly. If the context has been collected by the time the task runs,
     * nothing is loaded.
     */
    static class LoadImageList extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context> ctx;

        public LoadImageList(Context contextImg) {
            this.ctx = new WeakReference<>(contextImg);
        }


        @Override
        protected void onPreExecute() {
            Log.i("iamins", " load Image List");

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Context context = ctx.get();
                if (context != null) {

                    Imagelist(context);


                    // Copies the returned camera images into a new list. Since all three loads
                    // share one try block, an exception in Imagelist leaves this list and the
                    // photo-folder list below as they were.
                    model_cameras_arraylist = new ArrayList<>(jzz_CameraImagesGetting.fn_imagespath(context));

                    model_photoArrayListBack = new ArrayList<>(new jzz_GetPhotoFolders()
                            .allimages_path(context));


                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

    /**
     * Runs getVideosFolders on a pool thread. Any exception is printed and the task ends.
     */
    static class LoadVideoFolder extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Log.i("iamins", " load all video folder");

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                getVideosFolders();

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

    /**
     * Reads songs through the static contentResolver that the constructor set.
     */
    static class LoadAllSomgs extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Log.i("iamins", " load all data pre");

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                getAllSongs(contentResolver);

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

    /**
     * Builds the installed-app list on a pool thread, using a weakly held context.
     */
    static class loadInstalledApps extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context> ctx;

        @Override
        protected void onPreExecute() {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            Log.i("iamins", " load Load Installed Apps");

        }

        /**
         * Private, but the outer class can still call it, as startAll does.
         */
        private loadInstalledApps(Context mcontext) {
            this.ctx = new WeakReference<>(mcontext);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Context context = ctx.get();
                if (context != null) {
                    GetInstalledAppList(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }


}
