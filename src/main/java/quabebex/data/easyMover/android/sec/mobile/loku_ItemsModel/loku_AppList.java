/*
 * Holds one application's entry for a selectable list: name, icon, package, size, source path and
 * a selection flag. Most fields are public, so they can be set directly as well as through the
 * accessors.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class loku_AppList {
    /**
     * There is no setter, so only the constructor sets it; the no-argument constructor leaves it
     * null.
     */
    private String name;
    public Drawable icon;
    public String app_pkg;
    long app_size ;
    public boolean isAppSelected;
    public String app_path;

    public Bitmap img;
    String dn;

    public long lng_apk_size;
    public String mData;
    public long mId;
    public String mTitle;

    public String getApp_path() {
        return app_path;
    }

    public void setApp_path(String app_path) {
        this.app_path = app_path;
    }

    public boolean isAppSelected() { return isAppSelected; }

    public void setIsAppSelected(boolean isAppSelected) {
        this.isAppSelected = isAppSelected;
    }

    public long getApp_size() {
        return app_size;
    }

    public void setApp_size(long app_size) {
        this.app_size = app_size;
    }

    /**
     * Sets only the name and the icon; package, path and sizes stay null or zero.
     */
    public  loku_AppList(String name, Drawable icon){
        this.name = name;
        this.icon = icon;
    }

    public loku_AppList() {

    }

    /**
     * The apk_size argument is stored in app_size, which getApp_size returns; lng_apk_size stays
     * zero.
     */
    public loku_AppList(String name, Drawable icon, String app_pkg, long apk_size, boolean isAppSelected, String app_path) {
        this.name = name;
        this.icon = icon;
        this.app_pkg = app_pkg;
        this.app_size = apk_size;
        this.isAppSelected = isAppSelected;
        this.app_path = app_path;
    }



    public String getName(){
        return name;
    }

    public Drawable getIcon(){
        return icon;
    }

    public String getApp_pkg() {
        return app_pkg;
    }
}
