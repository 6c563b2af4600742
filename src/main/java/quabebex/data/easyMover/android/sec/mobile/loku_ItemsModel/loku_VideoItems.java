/*
 * Holds one row of the video picker. loku_VideoFoldAdapter reads only the folder name and
 * folder_itemsSize. loku_VideoFilesAdapter reads the video name, size and icon path, and flips the
 * selection flag on taps, select-all and unselect-all. These are plain fields with setters and
 * getters; nothing is checked or derived.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

import android.graphics.Bitmap;

/**
 * Model for one video folder or video file: folders use the folder fields, files the video
 * fields, and both the selection flag, which starts false.
 */
public class loku_VideoItems {
    long video_id;
    Bitmap video_image;
    String video_name;
    long video_size;
    /**
     * The video's file path. The files adapter loads the thumbnail from it and adds or removes
     * this same string in loku_LoadAllGetData.list_path, so it must stay unchanged while the item
     * is selected.
     */
    String video_icon_path;
    boolean isVideoSelected;
    String folder_name;
    String folder_path;
    /**
     * Text, not a number: the folder adapter appends " File(s)", so "12" shows as "12 File(s)".
     */
    String folder_itemsSize;

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public void setVideo_image(Bitmap video_image) {
        this.video_image = video_image;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public long getVideo_size() {
        return video_size;
    }

    public void setVideo_size(long video_size) {
        this.video_size = video_size;
    }

    public String getVideo_icon_path() {
        return video_icon_path;
    }

    public void setVideo_icon_path(String video_icon_path) {
        this.video_icon_path = video_icon_path;
    }

    public boolean getIsVideoSelected() {
        return isVideoSelected;
    }

    public void setIsVideoSelected(boolean isVideoSelected) {
        this.isVideoSelected = isVideoSelected;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_path() {
        return folder_path;
    }

    public void setFolder_path(String folder_path) {
        this.folder_path = folder_path;
    }

    public String getFolder_itemsSize() {
        return folder_itemsSize;
    }

    public void setFolder_itemsSize(String folder_itemsSize) {
        this.folder_itemsSize = folder_itemsSize;
    }
}
