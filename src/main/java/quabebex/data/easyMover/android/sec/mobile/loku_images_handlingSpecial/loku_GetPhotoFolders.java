/*
 * Walks all images, newest taken first, and keeps the first row seen for each bucket name, so each
 * folder's cover is its newest image. Rows without a bucket name are skipped, and a null cursor
 * gives an empty list.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * One loku_ModelPhoto per image bucket, named by the bucket, with its newest image as cover.
 */
public class loku_GetPhotoFolders {

    public static boolean boolean_folder = false;

    public ArrayList<loku_ModelPhoto> allimages_path(Context context) {
        ArrayList<loku_ModelPhoto> al_folders = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + " like ?", new String[]{"image/%"},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String folder = cursor.getString(1);
                // names stays in step with al_folders and is searched linearly; buckets that share
                // a display name produce a single entry.
                if (folder != null && !names.contains(folder)) {
                    names.add(folder);
                    loku_ModelPhoto model = new loku_ModelPhoto();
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
