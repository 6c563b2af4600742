/*
 * A plain holder for one entry in the combined file list. The loaders in jzz_LoadAllGetData always
 * set the name, path, type and selected flag, and set the size only for audio and video, so photo
 * entries keep a size of 0.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles;

import android.graphics.drawable.Drawable;

public class jzz_GetSetAllFiles {


    /**
     * These type tags are stored through setType to mark whether an entry is audio, video, photo
     * or an app.
     */
    public static String t_audio = "audio";
    public static String t_video = "video";
    public static String t_photo = "photo";
    public static String t_apps = "apps";
    /**
     * Every loader creates entries with this flag false.
     */
    boolean isallfilesSelected;
    String allfiles_path;
    long allfiles_size;
    String allfiles_name;
    Drawable icon;
    String type;
    String photo_path;

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isallfilesSelected() {
        return isallfilesSelected;
    }

    public void setIsallfilesSelected(boolean isallfilesSelected) {
        this.isallfilesSelected = isallfilesSelected;
    }

    public String getAllfiles_path() {
        return allfiles_path;
    }

    public void setAllfiles_path(String allfiles_path) {
        this.allfiles_path = allfiles_path;
    }

    public long getAllfiles_size() {
        return allfiles_size;
    }

    public void setAllfiles_size(long allfiles_size) {
        this.allfiles_size = allfiles_size;
    }

    public String getAllfiles_name() {
        return allfiles_name;
    }

    public void setAllfiles_name(String allfiles_name) {
        this.allfiles_name = allfiles_name;
    }
}
