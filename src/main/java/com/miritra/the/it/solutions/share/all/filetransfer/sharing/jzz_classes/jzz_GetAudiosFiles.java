/*
 * Scans external storage one folder level deep and builds a single flat list of audio file items.
 * getAudioFolders walks the top-level folders and stops at the first direct entry with an audio
 * extension. It then hands that folder to getAudioFiles, which appends every direct audio file in
 * it to the same shared list. Extension tests lowercase the name first, so matching ignores case.
 * getHumanReadableSize turns a byte count into a formatted size string with a binary unit.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_AudioItems;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_VideoItems;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class jzz_GetAudiosFiles {

    /**
     * Files sitting directly in the storage root are never examined, because listFiles returns
     * null for a plain file. Files in nested subfolders are not reached either. The result holds
     * audio files, not folders, and is empty when the root cannot be listed.
     */
    public static ArrayList<jzz_AudioItems> getAudioFolders() {

        String root_sd = Environment.getExternalStorageDirectory()
                .toString();

        File root = Environment.getExternalStorageDirectory();
        Log.i("iaming", "Directory:  =  " +root);
        File file = new File(root_sd);
        ArrayList<jzz_AudioItems> arrayList_audio = new ArrayList<>();

        // listFiles gives null when the root is unreadable or not a directory; returning the empty
        // list spares callers a null check.
        File list[] = file.listFiles();
        if (list == null) {
            return arrayList_audio;
        }


        for (int i = 0; i < list.length; i++) {
            File mFile = new File(file, list[i].getName());
            // A null result here means the entry is a plain file or unreadable, so only
            // directories are searched.
            File dirList[] = mFile.listFiles();
            if (dirList != null) {
                for (int j = 0; j < dirList.length; j++) {

                    jzz_VideoItems videoItems = new jzz_VideoItems();
                    // Lowercasing first lets a name such as "Song.MP3" match; only the name is
                    // checked, not the file contents.
                    if (dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".aac") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".flac") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mid") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mp3") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".xmf") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".wav") ||
                            dirList[j].getName().toLowerCase(Locale.getDefault()).endsWith(".ogg")) {
                        int items_size = getFile(list[i].getAbsolutePath());

                        Log.i("iaming", "sd/folder  = " + list[i].getName() + " items = " + items_size + " path = " + list[i].getAbsolutePath());

                        // the folder holds audio, so collect all its audio files
                        getAudioFiles(arrayList_audio, list[i].getAbsolutePath());
                        // One match is enough, since getAudioFiles has already collected the whole
                        // folder. For a folder holding a.mp3 and b.wav, a.mp3 triggers the
                        // collection of both files, and the break stops b.wav from adding both
                        // again.
                        break;
                    } else {
                        continue;
                    }

                }
            }


        }


        return arrayList_audio;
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
     * Appends to the caller's list and returns that same list. Only direct entries of folderPath are
     * checked; subfolders are not entered.
     */
    public static ArrayList<jzz_AudioItems> getAudioFiles(ArrayList<jzz_AudioItems> arrayList_audio, String folderPath) {

        File file = new File(folderPath);

        File list[] = file.listFiles();
        if (list == null) {
            return arrayList_audio;
        }

        for (int i = 0; i < list.length; i++) {
            File mFile = new File(file, list[i].getName());
            File dirList[] = mFile.listFiles();
            Log.i("iamin", " folder audio  = null = " + list[i].getName());
            jzz_AudioItems audioItems = new jzz_AudioItems();
            // This is the same extension set that getAudioFolders tests, so every folder it passes
            // in yields at least one item here.
            if (list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".aac") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".flac") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mid") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".mp3") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".xmf") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".wav") ||
                    list[i].getName().toLowerCase(Locale.getDefault()).endsWith(".ogg"))
            {
                Log.i("iaming", " folder audio files  = " + list[i].getName() + " items = " + list[i].length() + " path = " + list[i].getAbsolutePath());
                audioItems.setAudio_video_name(list[i].getName());
                // File.length gives the size in bytes, and 0 if the file cannot be read.
                audioItems.setAudio_video_size(list[i].length());
                // The file's own absolute path is stored as the icon path.
                audioItems.setAudio_video_icon_path(list[i].getAbsolutePath());
                audioItems.setIsAudioSelected(false);
                // update with audios
                arrayList_audio.add(audioItems);
            } else {
                continue;
            }


        }

        return arrayList_audio;
    }

    /**
     * The thresholds are powers of 1024, so exactly 1024 bytes gives 1.0 KiB. A negative size
     * falls into the byte branch. Every branch passes a double, so each resource string needs a
     * floating-point conversion such as %f, or String.format throws
     * IllegalFormatConversionException.
     */
    public static String getHumanReadableSize(Context context, long apkSize) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = String.format(context.getString(R.string.app_size_b), (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            // The KiB value keeps its fraction, so 1536 bytes gives 1.5.
            human_readable_size = String.format(context.getString(R.string.app_size_kib), (double) apkSize / 1024);
        } else if (apkSize < Math.pow(1024, 3)) {
            // For 5242880 bytes, the KiB test fails and 5242880 / 1048576 gives 5.0.
            human_readable_size = String.format(context.getString(R.string.app_size_mib), apkSize / Math.pow(1024, 2));
        } else {
            human_readable_size = String.format(context.getString(R.string.app_size_gib), apkSize / Math.pow(1024, 3));
        }
        return human_readable_size;
    }

}
