/*
 * Holds one photo entry for a selectable list: its identifying string, its date kept as unparsed
 * text and a selection flag. Each is read and written through a getter and setter pair.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

public class loku_PhotoItems {
    String photo_string;
    boolean isPhotoSelected;
    String img_date;

    public String getImg_date() {
        return img_date;
    }

    public void setImg_date(String img_date) {
        this.img_date = img_date;
    }

    public boolean getIsPhotoSelected() {
        return isPhotoSelected;
    }

    public void setIsPhotoSelected(boolean isPhotoSelected) {
        this.isPhotoSelected = isPhotoSelected;
    }

    public String getPhoto_string() {
        return photo_string;
    }

    public void setPhoto_string(String photo_string) {
        this.photo_string = photo_string;
    }
}
