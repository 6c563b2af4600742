/*
 * Gathers the device's videos, photos, songs and launchable apps into shared static lists that
 * other screens read. The constructor stores the context and content resolver and creates an empty
 * arrayList_allfiles. startAll then launches four background tasks. The video, image and song
 * tasks each append loku_GetSetAllFiles entries tagged t_video, t_photo or t_audio to that one
 * list, while the app task fills res with loku_AppList entries. An instance must be constructed
 * before startAll runs, because the song loader reads the static content resolver and the media
 * loaders add to arrayList_allfiles, both of which the constructor sets.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AppList;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_VideoItems;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_recevingModel;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_CameraImagesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_GetPhotoFolders;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_ModelCamera;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_ModelPhoto;

public class loku_LoadAllGetData {

    /**
     * Filled by GetInstalledAppList with one loku_AppList per kept launcher activity; startAll
     * does not reset it before the app loader runs.
     */
    public static ArrayList<loku_AppList> res = new ArrayList<>();

    //.......................................For apps Loading ............................................  //
    public static boolean apps_createview = false;


    // .............................Videos data Loading ..................................................  //

    public static boolean isSearched_open = false;
    public static boolean isVideoFilesOpen = false;
    public static String CameraFolder = "Camera";

    /**
     * Shared result list for videos, photos and songs. Each constructor call replaces it with a
     * new empty list, so it is null until an instance exists. Photo entries get no size set in
     * this class, unlike video and audio entries.
     */
    public static ArrayList<loku_GetSetAllFiles> arrayList_allfiles;

    // .............Images data Loading ..........................................................  //

    public static boolean isPhotoFilesOpen = false;

    public static boolean photo_createview = false;
    public static boolean isImageFragment = false;
    public static boolean photo_isCamera = true;
    /**
     * Set by LoadImageList as copies of the lists returned by loku_CameraImagesGetting and
     * loku_GetPhotoFolders; both stay null until that task reaches them.
     */
    public static ArrayList<loku_ModelCamera> model_cameras_arraylist;
    public static ArrayList<loku_ModelPhoto> model_photoArrayListBack;

    //......................................Music data Loading ..........................................//

    public static boolean music_createview = false;
    public static boolean music_isMusicFragment = false;
    public static boolean music_isMusicAlbumOpen = false;
    public static boolean music_isAllSong = true;

    //...............................LoadAll... Data Class...............................................//


    private loku_LoadAllGetData loadAllGetData;


    private Context context;

    /**
     * Static so the static song loader can reach it; every new instance overwrites the value
     * stored by the previous one.
     */
    private static ContentResolver contentResolver;



    public  loku_LoadAllGetData(Context context,ContentResolver contentResolver){
        this.context = context;
        loku_LoadAllGetData.contentResolver = contentResolver;

        // Creating the list here is what lets the loaders started by startAll append to it.
        arrayList_allfiles = new ArrayList<>();

        loadAllGetData = this;
    }


    /**
     * startAll replaces this with a fresh empty list on every call; nothing in this class adds to
     * it.
     */
    public static ArrayList<loku_recevingModel> PrevListSending;

    public void startAll() {

        PrevListSending = new ArrayList<>();

        // The four loaders run in parallel on the shared thread pool instead of one after another,
        // so videos, photos and songs land in arrayList_allfiles in no fixed order. The methods
        // that add to it are synchronized, so no entry is lost.
        new LoadVideoFolder().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new LoadImageList(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new LoadAllSomgs().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new loadInstalledApps(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Builds the installed-app list. The context is held weakly, so if it has been collected by
     * the time the task runs, doInBackground skips the work and res stays as it was.
     */
    static class loadInstalledApps extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context>ctx;


        @Override
        protected void onPreExecute() {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            Log.i("iamins"," load Load Installed Apps");
        }

        private loadInstalledApps(Context context){

            ctx = new WeakReference<>(context);
        }


        @Override
        protected Void doInBackground(Void... voids) {


         // Any exception is printed and swallowed, so a failure part way through leaves res
         // holding the apps added before it and does not stop the other loaders.
         try {

             Context context = ctx.get();
             if (context != null) {
                 GetInstalledAppList(context);
             }

        }catch (Exception e){e.printStackTrace();}

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }



    /**
     * Runs getVideosFolders on a pool thread. Like the other tasks, onPostExecute only calls
     * super, so callers get no completion signal from here.
     */
    static class LoadVideoFolder extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Log.i("iamins"," load all video folder");
        }


        @Override
        protected Void doInBackground(Void... voids) {

          try {

              getVideosFolders();

          }catch (Exception e){e.printStackTrace();}

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }





    static class LoadImageList extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context>ctx;

        public LoadImageList(Context contextImg){

            ctx = new WeakReference<>(contextImg);

        }


        @Override
        protected void onPreExecute() {
            Log.i("iamins"," load Image List");
        }


        @Override
        protected Void doInBackground(Void... voids) {

        try {

            Context context = ctx.get();
            if (context != null) {
                Imagelist(context);

                // These run after Imagelist returns; each result is copied into a new ArrayList
                // assigned to the static field, replacing whatever an earlier run left there.
                model_cameras_arraylist = new ArrayList<>(loku_CameraImagesGetting.fn_imagespath(context));
                model_photoArrayListBack = new ArrayList<>(new loku_GetPhotoFolders().allimages_path(context));
            }
        }catch (Exception e){e.printStackTrace();}


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }



 /**
  * Takes no context and uses the static contentResolver instead, so it depends on the constructor
  * having set it.
  */
 static class LoadAllSomgs extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Log.i("iamins"," load all data pre");
        }


        @Override
        protected Void doInBackground(Void... voids) {

            try {

                getAllSongs(contentResolver);

            }catch (Exception e){e.printStackTrace();}


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
        }
    }




        public static ArrayList<String> list_path = new ArrayList<>();


            /**
             * Asks the package manager for every activity that handles ACTION_MAIN with
             * CATEGORY_LAUNCHER and builds one entry per resolved activity, so an app with two
             * launcher activities is seen twice.
             */
            private static void GetInstalledAppList(Context context) {


                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);


                List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(intent, 0);

                for (ResolveInfo info : pkgAppsList) {


                    Drawable icon = context.getPackageManager().getApplicationIcon(info.activityInfo.applicationInfo);
                    String strAppPath = info.activityInfo.applicationInfo.publicSourceDir;
                    String strPackageName = info.activityInfo.applicationInfo.packageName;
                    String appname =  info != null ? context.getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo).toString() : "???";
                    // Size is the length of the APK at publicSourceDir; File.length returns 0 if
                    // that path cannot be read.
                    long apkSize = new File(info.activityInfo.applicationInfo.publicSourceDir).length();


                    // Only entries whose APK path begins with /data/app/ are kept; the others are
                    // dropped after their icon, label and size have been read.
                    if (strAppPath.startsWith("/data/app/")) {
                        try {



                            Log.i("iamin", "Package : " + strPackageName);
                            // One package name is excluded by exact match; every kept app starts
                            // with its selection flag false.
                            if (!strPackageName.equals("com.google.android.gms")) {
                                res.add(new loku_AppList(appname, icon, strPackageName, apkSize, false, strAppPath));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }


            }


        // Collects videos from every top-level folder that directly contains at least one video file
        private static void getVideosFolders() {

            String root_sd = Environment.getExternalStorageDirectory().toString();
            File root = new File(root_sd);
            ArrayList<loku_GetSetAllFiles> arrayList_video = new ArrayList<>();
            File[] folders = root.listFiles();
            // Scans only one level below the storage root. For a folder Movies holding clip.MP4,
            // the lowercased name ends in .mp4, getVideosFiles is called once for Movies, and the
            // break stops checking that folder's remaining entries.
            for (File folder : folders) {
                File dir = new File(root, folder.getName());
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        loku_VideoItems videoItems = new loku_VideoItems();
                        // Names are lowercased with the default locale before the suffix test, so
                        // clip.MKV and clip.mkv both match.
                        if (file.getName().toLowerCase(Locale.getDefault()).endsWith(".mp4")||
                                file.getName().toLowerCase(Locale.getDefault()).endsWith(".mkv")||
                                file.getName().toLowerCase(Locale.getDefault()).endsWith(".3gp")||
                                file.getName().toLowerCase(Locale.getDefault()).endsWith(".webm") ) {
                            getVideosFiles(arrayList_video, folder.getAbsolutePath());
                            break;

                        }


                    }


                }

            }
        }


    /**
     * Adds every direct entry of path whose name ends in one of the four video suffixes;
     * subfolders are not entered. Being static synchronized, it shares the class lock with
     * Imagelist and getAllSongs, so whichever runs first finishes all its appends before another
     * starts.
     */
    private static synchronized void getVideosFiles(ArrayList<loku_GetSetAllFiles> arrayList_video, String path) {
        String folder_name;
        File root = null;
        File folder =new File(path);
        File[] entries = folder.listFiles();
        for (File file: entries){
            root = new File(folder,file.getName());
            File[] files = root.listFiles();
            folder_name = file.getName();

            Log.i("iamin", " folder  = null = "+folder_name);

            loku_GetSetAllFiles videoItems = new loku_GetSetAllFiles();

            if (file.getName().toLowerCase(Locale.getDefault()).endsWith(".mp4")||
                    file.getName().toLowerCase(Locale.getDefault()).endsWith(".mkv")||
                    file.getName().toLowerCase(Locale.getDefault()).endsWith(".3gp")||
                    file.getName().toLowerCase(Locale.getDefault()).endsWith(".webm") ) {

                // Each video entry records name, byte length and absolute path, with selection
                // cleared.
                videoItems.setAllfiles_name(file.getName());
                videoItems.setAllfiles_size(file.length());
                videoItems.setAllfiles_path(file.getAbsolutePath());
                videoItems.setType(loku_GetSetAllFiles.t_video);
                videoItems.setIsallfilesSelected(false);
                arrayList_allfiles.add(videoItems);
            }
        }
    }



    /**
     * Reads MediaStore's external images, taking only the file path and display name of each row,
     * and appends one t_photo entry per row.
     */
    private static synchronized void Imagelist(Context context) {

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null && !cursor.isClosed() && ! cursor.isAfterLast()) {

            // The cursor starts before the first row, so moveToNext visits every row; an empty
            // result skips the loop.
            while (cursor.moveToNext()) {

                loku_GetSetAllFiles photoItems = new loku_GetSetAllFiles();
                photoItems.setAllfiles_name(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                photoItems.setAllfiles_path(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                photoItems.setIsallfilesSelected(false);
                photoItems.setType(loku_GetSetAllFiles.t_photo);
                arrayList_allfiles.add(photoItems);

            }

        }
        // A null cursor from the query adds nothing; otherwise the cursor is closed once reading
        // ends.
        if (cursor != null && !cursor.isClosed()){
            cursor.close();
        }

    }

    /**
     * Returns the instance stored by the constructor, which is this same object.
     */
    public loku_LoadAllGetData getLoadAllGetData() {
        return loadAllGetData;
    }



    /**
     * Reads external audio from MediaStore and appends one t_audio entry per row to
     * arrayList_allfiles.
     */
    private static synchronized void getAllSongs(ContentResolver cr) {

        String[] selection = new String[] {
                MediaStore.Audio.Media._ID,  //00
                MediaStore.Audio.Media.TITLE,//01
                MediaStore.Audio.Media.ALBUM,//02
                MediaStore.Audio.Media.ALBUM,//03
                MediaStore.Audio.Media.DATA  //04
        };

        // Rows come sorted by track number, then by title key, and entries are appended in that
        // order.
        String order = MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY ;

        Cursor mCursor = cr.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                selection,
                null,
                null,
                order
        );
        if (mCursor != null) {
            // moveToFirst returns false on an empty result, which skips the do-while entirely.
            if (mCursor.moveToFirst()) {
                do {
                    long songId = mCursor.getLong(0);
                    String songTitle = mCursor.getString(1);
                    String artistName = mCursor.getString(2);
                    String albumName = mCursor.getString(3);
                    // The path is looked up by column name rather than by position; both point to
                    // the DATA column.
                    int indexColumn = mCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    String songPath = mCursor.getString(indexColumn);


                    loku_GetSetAllFiles audioItems = new loku_GetSetAllFiles();
                    audioItems.setAllfiles_name(songTitle);
                    // Size comes from the file on disk; File.length gives 0 for a path that does
                    // not exist, so such songs are listed with size 0.
                    audioItems.setAllfiles_size(new File(songPath).length());
                    audioItems.setAllfiles_path(songPath);
                    audioItems.setType(loku_GetSetAllFiles.t_audio);
                    audioItems.setIsallfilesSelected(false);
                    arrayList_allfiles.add(audioItems);


                } while (mCursor.moveToNext());
            }
        }

        if (mCursor != null) {
            mCursor.close();
        }
    }



}
