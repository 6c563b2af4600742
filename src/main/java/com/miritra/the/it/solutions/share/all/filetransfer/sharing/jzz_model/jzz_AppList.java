/*
 * App entry model whose constructor passes name, icon, package, APK size, selected flag and path
 * unchanged to loku_AppList, adding no state.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model;

import android.graphics.drawable.Drawable;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AppList;

public class jzz_AppList extends loku_AppList {
    public jzz_AppList(String name, Drawable icon, String app_pkg, long apk_size, boolean isAppSelected, String app_path) {
        super(name, icon, app_pkg, apk_size, isAppSelected, app_path);
    }
}
