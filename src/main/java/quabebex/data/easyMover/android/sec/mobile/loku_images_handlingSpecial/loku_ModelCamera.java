package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

/**
 * One image of the camera list: its path and whether it is selected.
 */
public class loku_ModelCamera {
    String cam_img_path;
    boolean isCamSelected;

    public loku_ModelCamera(String cam_img_path, boolean isCamSelected) {
        this.cam_img_path = cam_img_path;
        this.isCamSelected = isCamSelected;
    }

    public String getCam_img_path() {
        return cam_img_path;
    }

    public boolean getIsCamSelected() {
        return isCamSelected;
    }

    public void setIsCamSelected(boolean isCamSelected) {
        this.isCamSelected = isCamSelected;
    }
}
