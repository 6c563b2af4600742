package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

import android.graphics.drawable.Drawable;

/**
 * One row of a transfer list: text1 the title, text2 the size text, text3 the file's path and
 * img its icon.
 */
public class loku_recevingModel {
    String text1;
    String text2;
    String text3;
    Drawable img;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public Drawable getImg() {
        return img;
    }

    public void setImg(Drawable img) {
        this.img = img;
    }
}
