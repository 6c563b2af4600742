/*
 * Finds video files on external storage, one folder level below the root. getVideosFolders returns
 * one item per top-level folder that directly holds a video file, with its name, path and a video
 * count from getFile. getVideosFiles then lists the video files of one chosen folder as selectable
 * items. A private formatter turns sizes into text for logging only. The set of video extensions
 * is the same in all three methods.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_VideoItems;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class jzz_GetVideosFiles {

    public static boolean isSendingAgain = false;

    /**
     * The order of folders follows listFiles, which has no defined order. Plain files in the
     * storage root are skipped, because listFiles on them returns null.
     */
    public static ArrayList<jzz_VideoItems> getVideosFolders(Context context) {

        String root_sd = Environment.getExternalStorageDirectory()
                .toString();

        File file = new File(root_sd);
        ArrayList<jzz_VideoItems> arrayList_video = new ArrayList<>();

        File list[] = file.listFiles();
        if (list == null) {
            return arrayList_video;
        }

        for (int i = 0; i < list.length; i++) {
            File mFile = new File(file, list[i].getName());
            File dirList[] = mFile.listFiles();
            if (dirList != null) {
                for (int j = 0; j < dirList.length; j++) {

                    jzz_VideoItems videoItems = new jzz_VideoItems();
                    // The test is case-insensitive, so "Clip.MP4" counts as a video.
                    if (dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                        // count the videos directly inside the folder
                        int items_size = getFile(list[i].getAbsolutePath());

                        videoItems.setFolder_name(list[i].getName());
                        videoItems.setFolder_itemsSize(String.valueOf(items_size));
                        videoItems.setFolder_path(list[i].getAbsolutePath());
                        arrayList_video.add(videoItems);
                        // Stopping at the first video adds each folder at most once, however many
                        // videos it holds.
                        break;

                    } else {
                        continue;
                    }

                }
            }


        }


        return arrayList_video;
    }


    public static int getFile(String path) {
        int count = 0;
        File f = new File(path);

        File[] files = f.listFiles();

        if (files != null)

            for (int i = 0; i < files.length; i++) {

                {
                    if (files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") ||
                            files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") ||
                            files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") ||
                            files[i].getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                        count++;
                    }
                }

                File file = files[i];


                if (file.isDirectory()) {
                    getFile(file.getAbsolutePath());

                }

            }

        return count;
    }

    /**
     * Returns a new list of the video files directly inside folderPath, each starting unselected.
     * Subfolders are not entered, and an unreadable path gives an empty list.
     */
    public static ArrayList<jzz_VideoItems> getVideosFiles(Context context, String folderPath) {

        File file = new File(folderPath);
        // A fresh list is built on every call, whereas the audio version appends to a list
        // supplied by the caller.
        ArrayList<jzz_VideoItems> arrayList_video = new ArrayList<>();

        File list[] = file.listFiles();
        if (list == null) {
            return arrayList_video;
        }

        for (int i = 0; i < list.length; i++) {
            // dirList is not consulted, so subfolders are neither entered nor listed.
            File mFile = new File(file, list[i].getName());
            File dirList[] = mFile.listFiles();
            Log.i("iamin", " folder  = null = " + list[i].getName());
            jzz_VideoItems videoItems = new jzz_VideoItems();
            if (list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mkv") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".3gp") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".webm")) {
                Log.i("iamin", " folder  = " + list[i].getName() + " items = " + getHumanReadableSize(context, list[i].length()) + " path = " + list[i].getAbsolutePath());
                videoItems.setVideo_name(list[i].getName());
                // File.length gives the size in bytes, and 0 if the file cannot be read.
                videoItems.setVideo_size(list[i].length());
                videoItems.setVideo_icon_path(list[i].getAbsolutePath());
                videoItems.setIsVideoSelected(false);
                // update with videos
                arrayList_video.add(videoItems);
            } else {
                continue;
            }


        }

        return arrayList_video;
    }

    /**
     * Uses the same powers of 1024 as the public formatters. For example, 3221225472 bytes fails
     * the MiB test, and dividing by 1073741824 gives 3.0 GiB.
     */
    private static String getHumanReadableSize(Context context, long apkSize) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = String.format(context.getString(R.string.app_size_b), (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            // Keeps the fraction, so 1536 bytes logs as 1.5 KiB.
            human_readable_size = String.format(context.getString(R.string.app_size_kib), (double) apkSize / 1024);
        } else if (apkSize < Math.pow(1024, 3)) {
            human_readable_size = String.format(context.getString(R.string.app_size_mib), apkSize / Math.pow(1024, 2));
        } else {
            human_readable_size = String.format(context.getString(R.string.app_size_gib), apkSize / Math.pow(1024, 3));
        }
        return human_readable_size;
    }

}
