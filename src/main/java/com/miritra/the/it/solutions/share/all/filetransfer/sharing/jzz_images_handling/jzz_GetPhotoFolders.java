/*
 * Queries MediaStore for external images whose MIME type matches image/%, reading rows newest
 * first by DATE_TAKEN. It keeps the first row seen for each bucket name and makes one model from
 * it. The result is therefore ordered by each bucket's newest image, newest bucket first.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * One jzz_Model_Photo per image bucket, named by the bucket, with its newest image as cover.
 */
public class jzz_GetPhotoFolders {

    public static boolean boolean_folder = false;

    public ArrayList<jzz_Model_Photo> allimages_path(Context context) {
        ArrayList<jzz_Model_Photo> al_folders = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();

        // Column order matters here: getString(0) below reads the file path and getString(1) reads
        // the bucket name.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + " like ?", new String[]{"image/%"},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String folder = cursor.getString(1);
                // Rows with no bucket name are skipped, and names holds the buckets already taken,
                // so later and older rows of a seen bucket add nothing. For example, rows A/new,
                // B/x, A/old give two models: A with A/new and B with B/x.
                if (folder != null && !names.contains(folder)) {
                    names.add(folder);
                    jzz_Model_Photo model = new jzz_Model_Photo();
                    model.setFloder_name(folder);
                    model.setFolder_pic(cursor.getString(0));
                    al_folders.add(model);
                }
            }
            cursor.close();
        }
        return al_folders;
    }
}
