/*
 * Returns the images in the media store whose bucket display name equals folder exactly, newest
 * DATE_TAKEN first, each as a loku_ModelPhoto holding its file path with selection cleared. The
 * query fetches every external image and filters the rows here, so the match is exact and
 * case-sensitive, and the cost grows with the whole library, not just the folder.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

public class loku_GetFolderImages {

    public static ArrayList<loku_ModelPhoto> photo_folder_path(Context c, String folder) {
        String folder_name = folder;

        ArrayList<loku_ModelPhoto> al_images = new ArrayList<loku_ModelPhoto>();
        al_images.clear();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = c.getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // Both columns are in the projection, so these lookups find them.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {

            // An image with no bucket name matches no folder.
            if (folder_name.equals(cursor.getString(column_index_folder_name))) {
                String absolutePathOfImage = cursor.getString(column_index_data);

                Log.e("Column", absolutePathOfImage);
                Log.e("Folder", cursor.getString(column_index_folder_name));

                loku_ModelPhoto photo = new loku_ModelPhoto();
                photo.setImages_path(absolutePathOfImage);
                photo.setIsImageSel(false);
                al_images.add(photo);

            }
        }
        cursor.close();
        return al_images;
    }
}
