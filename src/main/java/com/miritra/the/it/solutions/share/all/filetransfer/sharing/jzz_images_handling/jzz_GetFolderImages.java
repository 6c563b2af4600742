/*
 * Scans every external image, newest DATE_TAKEN first, and returns an unselected jzz_Model_Photo
 * for each one whose bucket display name equals folder, in that order. All rows are read and
 * filtered in Java rather than in the query's selection.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

/**
 * This Class includes the handling of the folder contains Images.
 *
 */
public class jzz_GetFolderImages {

    public static ArrayList<jzz_Model_Photo> photo_folder_path(Context c, String folder) {

        String folder_name = folder;
        ArrayList<jzz_Model_Photo> al_images = new ArrayList<>();

        al_images.clear();

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        Cursor cur = c.getContentResolver().query(images, proj, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // getColumnIndexOrThrow throws if a column is absent; both columns are in the projection.
        int column_index_data = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cur.moveToNext()) {

            String splitString1 = cur.getString(column_index_folder_name);

            // Exact, case-sensitive match on the bucket name; an image with no bucket name matches
            // no folder.
            if (folder_name.equals(splitString1)) {

                String absolutePathOfImage = cur.getString(column_index_data);

                Log.e("Column", absolutePathOfImage);
                Log.e("Folder", cur.getString(column_index_folder_name));

                    jzz_Model_Photo photo = new jzz_Model_Photo();
                    photo.setImages_path(absolutePathOfImage);
                    photo.setIsImageSel(false);
                    al_images.add(photo);


            }
        }
        // Closed once the scan finishes; the returned list holds only copied path strings.
        cur.close();

        return al_images;
    }

}
