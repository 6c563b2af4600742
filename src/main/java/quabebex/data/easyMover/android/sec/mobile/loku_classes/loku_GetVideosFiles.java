/*
 * Finds video files on external storage by name, matching ".mp4", ".mkv", ".3gp" and ".webm" in
 * any letter case. getVideosFolders lists the first-level folders that directly hold a video, each
 * with a count from getFile. getVideosFiles then lists the videos of one chosen folder.
 * getHumanReadableSize formats a byte count for logging.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_classes;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_VideoItems;

public class loku_GetVideosFiles {


    public static boolean isSendingAgain=false;

    /**
     * Looks only one level below the storage root. Videos stored in the root itself, or only
     * deeper than the first level, do not make a folder appear.
     */
    public static ArrayList<loku_VideoItems> getVideosFolders(Context context) {

        String root_sd = Environment.getExternalStorageDirectory()
                .toString();
        File file = new File(root_sd);
        final ArrayList<loku_VideoItems> arrayList_video = new ArrayList<>();
        // The names come from the root listing, and each entry is rebuilt as a child of root
        // before being listed.
        final File[] list = file.listFiles();
        // An unreadable root gives an empty list.
        if (list == null) {
            return arrayList_video;
        }
        for (int i = 0; i < list.length; i++) {
            File mFile = new File(file, list[i].getName());
            final File[] dirList = mFile.listFiles();
            // listFiles returns null for plain files and unreadable folders, so those are skipped.
            if (dirList != null) {
                for (int j = 0; j < dirList.length; j++) {
                    loku_VideoItems videoItems = new loku_VideoItems();
                    // Names are lower-cased with the default locale, so "CLIP.MP4" matches ".mp4".
                    if (dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                        videoItems.setFolder_name(list[i].getName());
                        // The count is stored as text; it comes from getFile on the folder's
                        // absolute path.
                        videoItems.setFolder_itemsSize(String.valueOf(getFile(list[i].getAbsolutePath())));
                        videoItems.setFolder_path(list[i].getAbsolutePath());
                        arrayList_video.add(videoItems);
                        // Stops at the first match, so each folder is added once however many
                        // videos it holds.
                        break;
                    }
                }

            }
        }
        return arrayList_video;
    }

    /**
     * Counts entries of dirPath whose names end in one of the four extensions; a subfolder named
     * like "x.mp4" counts too. A path that cannot be listed gives 0.
     */
    public static int getFile(String dirPath) {
        int count = 0;
        File f = new File(dirPath);
        File[] files = f.listFiles();

        if (files != null)
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") ||
                        files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") ||
                        files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") ||
                        files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                    count++;
                }
                File file = files[i];
                if (file.isDirectory()) {
                    getFile(file.getAbsolutePath());
                }
            }
        return count;
    }

    /**
     * Lists matching files directly in folderPath, each unselected, with its byte size and
     * absolute path. Subfolders are not entered.
     */
    public static ArrayList<loku_VideoItems> getVideosFiles(Context context, String folderPath) {

        File file = new File(folderPath);
        final ArrayList<loku_VideoItems> arrayList_video = new ArrayList<>();
        final File[] list = file.listFiles();
        // An unreadable folder gives an empty list.
        if (list == null) {
            return arrayList_video;
        }
        for (int i = 0; i < list.length; i++) {
            File mFile = new File(file, list[i].getName());
            mFile.listFiles();
            Log.i("iamin", " folder  = null = " + list[i].getName());
            loku_VideoItems videoItems = new loku_VideoItems();
            // Only the name is tested, so a subfolder whose name ends in ".mp4" is listed as a
            // video with its directory length as size.
            if (list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                Log.i("iamin", " folder  = " + list[i].getName() + " items = " + getHumanReadableSize(context, list[i].length()) + " path = " + list[i].getAbsolutePath());
                videoItems.setVideo_name(list[i].getName());
                videoItems.setVideo_size(list[i].length());
                videoItems.setVideo_icon_path(list[i].getAbsolutePath());
                videoItems.setIsVideoSelected(false);
                arrayList_video.add(videoItems);
            }
        }
        return arrayList_video;
    }

    /**
     * Picks the unit by the thresholds 1024, 1024² and 1024³ and divides as double. For example,
     * 1024 gives 1.0 in the KiB format and 3145728 gives 3.0 in the MiB format; the resource
     * strings decide how the number is printed.
     */
    private static String getHumanReadableSize(Context context, long apkSize) {

        String size = null;
        if(apkSize < 1024) {
            // Get from your strings the size unit for Bytes
            size = String.format(context.getString(R.string.app_size_b), (double) apkSize);
        } else if(apkSize < Math.pow(1024, 2)) {
            // Get from your strings the size unit for KiB
            size = String.format(context.getString(R.string.app_size_kib), (double) apkSize / 1024);
        } else if(apkSize < Math.pow(1024, 3)) {
            // Get from your strings the size unit for MiB
            size = String.format(context.getString(R.string.app_size_mib), apkSize / Math.pow(1024, 2));
        } else {
            // Get from your strings the size unit for GiB
            size = String.format(context.getString(R.string.app_size_gib), apkSize / Math.pow(1024, 3));
        }

        return size;
    }
}
