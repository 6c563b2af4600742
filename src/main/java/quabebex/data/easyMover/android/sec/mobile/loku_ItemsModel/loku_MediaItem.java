/*
 * Describes one file offered for transfer, with an id, byte size, path, title and optional
 * thumbnail. It is built from a media store cursor row, a file on disk, or a Properties map keyed
 * by media store column names or by loku_ReciveMediaItems keys. Two static fields hold a total
 * size and a selection count shared by every instance.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.Properties;

import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_FileSizesGetting;

public class loku_MediaItem {
    public Bitmap img;
    public long mId;
    public long mSize;
    public String mData;
    public String mTitle;
    public long total_size;
    public String totalFiles;
    /**
     * The file constructor takes the current value and then increments it, so ids run 0, 1, 2
     * across all instances in the process.
     */
    static int id = 0;
    String dn;
    public static long total_files_size ;
    public static int selectCount;

    public static long getTotal_files_size() {
        return total_files_size;
    }

    public static void setTotal_files_size(long total_files_size) {
        loku_MediaItem.total_files_size = total_files_size;
    }

    public static int getSelectCount() {
        return selectCount;
    }

    public static void setSelectCount(int selectCoun) {
        selectCount = selectCoun;
    }

    public loku_MediaItem() {

    }

    public loku_MediaItem (Cursor cursor) {
       // Reads only the row the cursor already points at. A null, closed or exhausted cursor
       // leaves every field at its default.
       if((cursor!=null)&&(!cursor.isClosed())&&(!cursor.isAfterLast())) {

           mId= cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

           mSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));

           mData = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
           mTitle = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
           dn = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
           // The platform returns null when it cannot make a video thumbnail from the path, and
           // img then stays null.
           img = ThumbnailUtils.createVideoThumbnail(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)), MediaStore.Images.Thumbnails.MICRO_KIND);
       }
    }

    public loku_MediaItem(File file, Context context) {
        mId = id++;
        mSize = file.length();
        mData = file.getAbsolutePath();
        // Only an exact, case-sensitive match is relabelled, so an installed archive gets a title
        // such as Camera.apk instead of its file name.
        if (file.getName().equals("base.apk")){
            mTitle = apk_file(file, context);
        }else {
            mTitle = file.getName();
        }
        img = null;

        Log.i("iaminszd"," apk name = "+mTitle);
    }

    public loku_MediaItem(Properties p) {

        try {
            // A missing or non-numeric value makes parseInt throw NumberFormatException. It is
            // caught, so mId stays 0 and construction goes on.
            this.mId = Integer.parseInt(p.getProperty(MediaStore.MediaColumns._ID));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.mSize = Long.parseLong(p.getProperty(MediaStore.MediaColumns.SIZE));
            Log.i("sizevalue", "" + mSize);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.mData = p.getProperty(MediaStore.MediaColumns.DATA);
        this.mTitle = p.getProperty(MediaStore.MediaColumns.TITLE);

    }

    public loku_MediaItem(Properties p, Context context) {

        // Only the key names come from this object, and they must match the keys used when the
        // Properties were written.
        loku_ReciveMediaItems receiveMediaItems = new loku_ReciveMediaItems();
        try {
            this.mId = Integer.parseInt(p.getProperty(receiveMediaItems.mId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.mSize = Long.parseLong(p.getProperty(receiveMediaItems.mSize));
            Log.i("sizevalue", "" + receiveMediaItems.mSize);
            Log.i("iaminrl", " loku_lines  size = " + loku_FileSizesGetting.getHumanReadableSize(mSize,context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.mData = p.getProperty(receiveMediaItems.mData);
        this.mTitle = p.getProperty(receiveMediaItems.mTitle);
        // This parse has no catch, so a missing or malformed total size throws
        // NumberFormatException out of the constructor after the other fields are set.
        this.total_size = Long.parseLong(p.getProperty(receiveMediaItems.mTotalSize));

        Log.i("iaminrl"," loku_lines  Total size = "+total_size);

    }

    /**
     * Returns the archive's label with ".apk" appended. For example, the label Camera gives
     * "Camera.apk". An archive that does not parse keeps its file name.
     */
    public String apk_file(File file,Context context){
        Log.i("iaminszd","file.getAbsolutePath() =  "+file.getAbsolutePath());

        String APKFilePath=file.getAbsolutePath();


       PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(APKFilePath, 0);
        if (pi == null) {
            return file.getName();
        }
        // Point the archive's application info at the file so label and icon can be resolved
        pi.applicationInfo.sourceDir = APKFilePath;
        pi.applicationInfo.publicSourceDir = APKFilePath;
        pi.applicationInfo.loadIcon(pm);

        String AppName = (String) pi.applicationInfo.loadLabel(pm);

        Log.i("iaminszd","file.getName() =  "+AppName);
        return  AppName+".apk";
    }

    /**
     * Decodes the whole file at four bytes per pixel, so a 4000 by 3000 photo needs about 48 MB.
     * decodeFile returns null when the path cannot be decoded.
     */
    public Bitmap getImgbm(String photoPath) {
        BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
        btmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(photoPath, btmapOptions);
    }

}
