/*
 * Queries MediaStore for images inside a folder segment named jzz_LoadAllGetData.CameraFolder. It
 * builds one unselected jzz_Model_Camera per row and publishes the two parallel lists to the
 * static fields.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

/**
 * The images of the camera folder (any folder named CameraFolder), newest first. arrayList_images
 * and arrayList_date are parallel lists: the image path and its date text share an index.
 */
public class jzz_CameraImagesGetting {

    public static boolean camera_boolean_folder = false;
    public static ArrayList<String> arrayList_images = new ArrayList<>();
    public static ArrayList<String> arrayList_date = new ArrayList<>();

    public static ArrayList<jzz_Model_Camera> fn_imagespath(Context context) {
        ArrayList<jzz_Model_Camera> al_camera = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED};
        // Both values go through selectionArgs rather than being joined into the SQL text. In
        // LIKE, any '%' or '_' in CameraFolder still acts as a wildcard.
        String selection = MediaStore.Images.Media.DATA + " like ? and " + MediaStore.Images.Media.MIME_TYPE + " like ?";
        // Example: if CameraFolder were "Camera", "/sdcard/DCIM/Camera/x.jpg" would match but
        // "/sdcard/MyCamera/x.jpg" would not, because the slashes require a whole segment.
        String[] selectionArgs = {"%/" + jzz_LoadAllGetData.CameraFolder + "/%", "image/%"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // A null cursor leaves all three lists empty, and the static lists are still replaced with
        // the empty ones.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Images without a taken date fall back to the date they were added (seconds).
                long taken = cursor.getLong(1) > 0 ? cursor.getLong(1) : cursor.getLong(2) * 1000;
                images.add(path);
                dates.add(format.format(new Date(taken)));
                al_camera.add(new jzz_Model_Camera(path, false));
            }
            cursor.close();
        }
        // The lists are built locally and assigned only after the loop, so the static fields
        // change only once complete. Code holding the old references keeps the previous lists.
        arrayList_images = images;
        arrayList_date = dates;
        return al_camera;
    }
}
