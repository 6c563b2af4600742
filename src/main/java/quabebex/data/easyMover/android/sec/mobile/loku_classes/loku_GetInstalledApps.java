/*
 * Builds the list of launchable apps that can be offered for transfer. It asks the package manager
 * for every activity in the launcher category and keeps those whose APK lies under /data/app/,
 * leaving out apps on system partitions and the Google Play services package. Each kept entry
 * carries its label, icon, package name, APK size and APK path.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_classes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AppList;

public class loku_GetInstalledApps {

    /**
     * Each launcher activity is resolved on its own, so a package with several launcher activities
     * yields one entry per activity. A package with none is not listed.
     */
    public ArrayList<loku_AppList> GetInstalledAppList(Context context) {

        ArrayList<loku_AppList> res = new ArrayList<loku_AppList>();

        Drawable draw;
        String strAppPath;
        String strPackageName;
        String appname = "";
        loku_AppList app_list;

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : pkgAppsList) {

            draw = context.getPackageManager().getApplicationIcon(info.activityInfo.applicationInfo);
            strAppPath = info.activityInfo.applicationInfo.publicSourceDir;
            strPackageName = info.activityInfo.applicationInfo.packageName;

            if (info != null) {

                CharSequence label = context.getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo);
                appname = label.toString();

                File f = new File(info.activityInfo.applicationInfo.publicSourceDir);
                // File.length gives 0 when the APK path cannot be read, so such an app is still
                // listed, with size 0.
                long apkSize = f.length();

                /*Checking weather the Installed APPS are from /data or not*/
                if (strAppPath.startsWith("/data/app/")) {
                    try {
                        // Google Play services is matched by exact package name and left out even
                        // when it sits under /data/app/.
                        if (!strPackageName.equals("com.google.android.gms")) {

                            app_list = new loku_AppList(appname, draw, strPackageName, apkSize, false, strAppPath);
                            res.add(app_list);


                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }

        }
        return res;
    }
}
