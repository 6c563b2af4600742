/*
 * Plain data holder for one gallery entry: a folder name and cover image path for the folder list,
 * an image path for the grid inside a folder, and a selection flag that the file adapter toggles.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

public class loku_ModelPhoto {

    String floder_name;

    public String getFolder_pic() {
        return folder_pic;
    }

    public void setFolder_pic(String folder_pic) {
        this.folder_pic = folder_pic;
    }

    String folder_pic;

    /**
     * The file adapter's select-all loops read this flag directly as well as through
     * getisImageSel, so it must match whether the path is in the shared selection list.
     */
    boolean isImageSel;

    public boolean getisImageSel() {
        return isImageSel;
    }

    public void setIsImageSel(boolean ImageSel) {
        this.isImageSel = ImageSel;
    }

    public String getImages_path() {
        return images_path;
    }

    public void setImages_path(String images_path) {
        this.images_path = images_path;
    }

    String images_path;

    public String getFloder_name() {
        return floder_name;
    }

    public void setFloder_name(String floder_name) {
        this.floder_name = floder_name;
    }

}
