/*
 * Holds one listed file's path, name, size, icon, optional photo path, kind and selection flag as
 * plain mutable values, read and written through getters and setters with no validation or derived
 * state.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles;

import android.graphics.drawable.Drawable;

public class loku_GetSetAllFiles {

    /**
     * These fields are package-private, so classes in this package can reach them without the
     * accessors; the strings stay null until set.
     */
    String allfiles_path, allfiles_name,photo_path, type;
    long allfiles_size;
    Drawable icon;
    boolean isallfilesSelected;
    /**
     * Kind labels for the type field, though setType stores any string unchecked.
     */
    public static String t_video="video", t_photo="photo", t_audio="loku_audio", t_apps="apps";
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

    /**
     * Defaults to false, so a new entry starts unselected.
     */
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

    /**
     * Stored exactly as given, with no sign check; it defaults to 0 when never set.
     */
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
