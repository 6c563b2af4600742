/*
 * Asks the package manager for launcher activities and keeps those whose APK path starts with
 * /data/app/, except one named package. Each kept entry becomes a jzz_AppList holding the app's
 * label, icon, package name, APK size in bytes and path.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_AppList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class jzz_GetInstallApps {

    public jzz_GetInstallApps() {
    }

    public ArrayList<jzz_AppList> GetInstalledAppList(Context context) {

        ArrayList<jzz_AppList> res = new ArrayList<>();
        // A query for ACTION_MAIN with CATEGORY_LAUNCHER matches launcher activities, so an app
        // with two of them can appear twice in the result.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);


        for (ResolveInfo info : pkgAppsList) {


            Drawable icon = context.getPackageManager().getApplicationIcon(info.activityInfo.applicationInfo);

            String strAppPath = info.activityInfo.applicationInfo.publicSourceDir;
            //package names
            String strPackageName = info.activityInfo.applicationInfo.packageName;
            String title;
            title = "???";
            if (info != null) {
                // getApplicationLabel falls back to the package name when there is no label, so
                // "???" is replaced in practice.
                CharSequence label = context.getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo);
                title = label.toString();
            }
            // File.length returns 0 when the APK cannot be read, so the app is still listed, with
            // a size of 0.
            long apkSize = new File(info.activityInfo.applicationInfo.publicSourceDir).length();

            // only user-installed apps
            if (strAppPath.startsWith("/data/app/")) {
                try {

                    if (!strPackageName.equals("com.google.android.gms")) {
                        res.add(new jzz_AppList(title, icon, strPackageName, apkSize, false, strAppPath));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }


        return res;
    }
}
