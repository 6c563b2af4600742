/*
 * Drives the receiver screen's progress views and its list of received items. onBegin runs per
 * item: it shows the receive widgets and the item's name and size, tries to find an installed app
 * matching the item's path, then calls OnComplete. OnComplete adds a row for each new title,
 * pointing at the file's location under SHAREALL on external storage. onProgress moves the
 * per-item bar, and onTotalProgress moves the overall bar and zeroes jzz_DataReceiver's counters
 * once it reaches 100 percent. The app name and icon pass from onBegin to OnComplete through
 * static fields of jzz_ReceivingActivityActual.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_DataReceiver;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetFileSizes;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_CustomAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_Utils;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_recevingModel;

import java.io.File;
import java.util.ArrayList;

public class jzz_ReceivingProgressStatusShow {


    private jzz_CustomAdapter adapter;


    /**
     * Static, so every instance shares one received-items list. Rows are only added here, and a
     * new row is dropped when an existing row has the same Text1, which here is always the file
     * title.
     */
    public static ArrayList<jzz_recevingModel> list = new ArrayList<>();
    /**
     * Set true when a duplicate title is found. Only onBegin resets it, so OnComplete depends on
     * being reached through onBegin for each item.
     */
    boolean isExist = false;


    public jzz_ReceivingProgressStatusShow() {
    }


    public void onBegin(jzz_ReceivingActivityActual jzzReceivingActivityActual, final jzz_MediaItem jzzMediaItem) {
        // Clears the flag left by the previous item. Without this, one duplicate would stop every
        // later row from being added.
        isExist = false;

        jzzReceivingActivityActual.getWifi_obj().rb.stopRippleAnimation();
        jzzReceivingActivityActual.getWifi_obj().rb.setVisibility(View.GONE);
        jzzReceivingActivityActual.getWifi_obj().toolbar.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.getWifi_obj().receiving_progress.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.getWifi_obj().main.setBackgroundResource(0);
        jzzReceivingActivityActual.getWifi_obj().pbToatlSize.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.getWifi_obj().sendMb.setText(R.string.mb_received);
        jzzReceivingActivityActual.getWifi_obj().sendMb.setVisibility(View.VISIBLE);


        jzzReceivingActivityActual.getWifi_obj().tvItemSize.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.getWifi_obj().tvTotalSize.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.getWifi_obj().tvAllItemSize.setVisibility(View.VISIBLE);

        jzzReceivingActivityActual.getWifi_obj().lv.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.name_progres.setVisibility(View.VISIBLE);
        jzzReceivingActivityActual.size_progres.setVisibility(View.VISIBLE);


        // Both size texts come from the same total_size value, formatted two ways.
        jzzReceivingActivityActual.getWifi_obj().tvAllItemSize.setText(jzz_GetFileSizes.getHumanReadableSize2(jzzMediaItem.total_size, jzzReceivingActivityActual));
        jzzReceivingActivityActual.getWifi_obj().tvTotalSize.setText(jzz_GetFileSizes.getHumanReadableSizeSimple(jzzMediaItem.total_size, jzzReceivingActivityActual));


        String[] separated = jzzMediaItem.mData.split("/");
        // A path with three or fewer segments skips the lookup instead of throwing. For example,
        // "/SHAREALL/a.jpg" splits into only "", "SHAREALL" and "a.jpg". In that case the name and
        // size texts are also left unset.
        if (separated.length > 3) {
            String[] splitted = separated[3].split("-");



            jzzReceivingActivityActual.size_progres.setText(Formatter.formatFileSize(jzzReceivingActivityActual, jzzMediaItem.mSize));
            jzzReceivingActivityActual.name_progres.setText(jzzMediaItem.mTitle);
            // The package name is the text before the first hyphen of the fourth segment, e.g.
            // "com.example-1" gives "com.example". A failed lookup leaves the static appName and
            // appIcon unchanged.
            String packageName = splitted[0];
            PackageManager packageManager = jzzReceivingActivityActual.getPackageManager();
            try {
                jzz_ReceivingActivityActual.appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                jzz_ReceivingActivityActual.appIcon = jzzReceivingActivityActual.getPackageManager().getApplicationIcon(splitted[0]);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        final String extension = jzz_Utils.getFileExtension(jzzMediaItem.mData);


        // Runs whether or not a package was found. OnComplete reads the statics to decide how to
        // fill an apk row.
        OnComplete(extension, jzzMediaItem, jzzReceivingActivityActual, 100);


    }

    public void onProgress(final jzz_ReceivingActivityActual jzzReceivingActivityActual, jzz_MediaItem jzzMediaItem, long transferSize, long totalSize) {
        try {
            // Sets the per-item bar to the integer percent received, e.g. 3 of 4 bytes gives 75. A
            // totalSize of 0 throws ArithmeticException, which is caught and leaves the bar
            // unchanged.
            jzzReceivingActivityActual.receiving_progress.setProgress((int) (transferSize * 100 / totalSize));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Rebuilds the adapter over the shared list inside runOnUiThread, because the ListView may
     * only be changed on the UI thread. Unlike the sending side, it does not touch isExist.
     */
    private void updateList(final jzz_ReceivingActivityActual context3) {
        context3.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new jzz_CustomAdapter(context3, list);
                context3.lv.setAdapter(adapter);
            }
        });
    }


    // transfer progress handelar
    public void onTotalProgress(final jzz_ReceivingActivityActual jzzReceivingActivityActual, final jzz_MediaItem jzzMediaItem, long transferSize, long totalSize) {

        if (totalSize > 0) {
            // The overall percent adds jzz_DataReceiver.SingleTransferMb to this item's
            // transferSize. For example, 8388608 plus 2097152 out of 10485760 gives 100, which
            // triggers the reset below. There is no catch here, but the guard keeps the division
            // from failing on zero.
            jzzReceivingActivityActual.pbToatlSize.setProgress((int) (100 * (jzz_DataReceiver.SingleTransferMb + transferSize) / totalSize));
            // Shows the running sum in mebibytes to one decimal, with a leading space; the decimal
            // separator follows the default locale.
            jzzReceivingActivityActual.tvItemSize.setText(" " + String.format("%.1f", ((double) (jzz_DataReceiver.SingleTransferMb + transferSize) / Math.pow(1024, 2))));

            // At 100 percent or more, both jzz_DataReceiver counters are zeroed so the next count
            // starts from zero, and the bar is set to exactly 100.
            if ((100 * (jzz_DataReceiver.SingleTransferMb + transferSize) / totalSize) >= 100) {
                jzz_DataReceiver.SingleTransferMb = 0;
                jzz_DataReceiver.TotaltransferSize = 0;
                jzzReceivingActivityActual.pbToatlSize.setProgress(100);

            }

        }
    }


    /**
     * Each row gets the local path under SHAREALL as Text3, not the sender's mData, and mTitle as
     * Text1 for every type, apk included. Extensions outside the listed groups add no row.
     */
    private void OnComplete(String extension, jzz_MediaItem jzzMediaItem, final jzz_ReceivingActivityActual mContext, int progress) {
        // For a title "song.mp3" this gives the external storage root followed by
        // "/SHAREALL/song.mp3".
        String path = Environment.getExternalStorageDirectory() + "/SHAREALL/" + jzzMediaItem.mTitle;

        String modified_path = path;

        if (extension.equalsIgnoreCase("apk")) {
            Log.i("iaminsz", "ext =  Apk 1049");


            // Both statics null means onBegin found no installed package, so the label and icon
            // are read from the received archive at path.
            if (jzz_ReceivingActivityActual.appIcon == null && jzz_ReceivingActivityActual.appName == null) {
                String[] separated = jzzMediaItem.mData.split("/");

                PackageManager packageManager = mContext.getPackageManager();

                try {
                    String apk_path = new File(path).getAbsolutePath();
                    // getPackageArchiveInfo returns null for an archive it cannot parse. The
                    // NullPointerException that follows, like any failure in this block, is caught
                    // and leaves appName and appIcon null.
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apk_path, 0);
                    // label and icon are loaded from the archive only once these paths are set
                    packageInfo.applicationInfo.sourceDir = apk_path;
                    packageInfo.applicationInfo.publicSourceDir = apk_path;
                    CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    Drawable APKicon = packageInfo.applicationInfo.loadIcon(packageManager);


                    jzz_ReceivingActivityActual.appName = label.toString();
                    jzz_ReceivingActivityActual.appIcon = APKicon;


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                jzz_recevingModel recevingModel = new jzz_recevingModel();
                recevingModel.setText2(Formatter.formatFileSize(mContext, jzzMediaItem.mSize));
                // With no icon from either the installed app or the archive, the launcher icon is
                // used.
                if (jzz_ReceivingActivityActual.appIcon == null) {
                    recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.ic_launcher));

                } else {
                    recevingModel.setImg(jzz_ReceivingActivityActual.appIcon);
                }
                recevingModel.setText1(jzzMediaItem.mTitle);
                recevingModel.setText3(modified_path);
                // Duplicates are found by title. If one is found, isExist stays true and this row
                // is not added.
                for (jzz_recevingModel recevingModel1 : list) {
                    if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                        isExist = true;
                        Log.i("ContentValues", "OnComplete list: true");
                    }
                }

                if (!isExist) {
                    list.add(recevingModel);
                    updateList(mContext);
                }

            } else {
                jzz_recevingModel recevingModel = new jzz_recevingModel();
                recevingModel.setText2(Formatter.formatFileSize(mContext, jzzMediaItem.mSize));
                recevingModel.setText1(jzzMediaItem.mTitle);
                recevingModel.setText3(modified_path);
                recevingModel.setImg(jzz_ReceivingActivityActual.appIcon);
                for (jzz_recevingModel recevingModel1 : list) {
                    if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                        isExist = true;
                        Log.i("ContentValues", "OnComplete list: true");
                    }
                }

                if (!isExist) {
                    list.add(recevingModel);
                    updateList(mContext);

                }
            }

            // Cleared so the next apk does not reuse this label and icon, and its own archive is
            // read when no package matches.
            jzz_ReceivingActivityActual.appIcon = null;
            jzz_ReceivingActivityActual.appName = null;


        } else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("jpg")) {
            Log.i("iaminsz", "ext =  jpeg  modified Path = " + modified_path);
            jzz_recevingModel recevingModel = new jzz_recevingModel();
            recevingModel.setText2(Formatter.formatFileSize(mContext, jzzMediaItem.mSize));
            recevingModel.setText1(jzzMediaItem.mTitle);
            recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.image_icon));
            recevingModel.setText3(modified_path);
            for (jzz_recevingModel recevingModel1 : list) {
                if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                    isExist = true;
                    Log.i("ContentValues", "OnComplete list: true");
                }
            }

            if (!isExist) {
                list.add(recevingModel);
                updateList(mContext);
            }
        } else if (extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("flac") || extension.equalsIgnoreCase("ogg") || extension.equalsIgnoreCase("mid") || extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("xmf") || extension.equalsIgnoreCase("wav")) {
            Log.i("iaminsz", "ext =  falc  modified Path = " + modified_path);
            jzz_recevingModel recevingModel = new jzz_recevingModel();
            recevingModel.setText2(Formatter.formatFileSize(mContext, jzzMediaItem.mSize));
            recevingModel.setText1(jzzMediaItem.mTitle);
            recevingModel.setText3(modified_path);

            recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.audio));

            for (jzz_recevingModel recevingModel1 : list) {
                if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                    isExist = true;
                    Log.i("ContentValues", "OnComplete list: true");
                }
            }

            if (!isExist) {
                list.add(recevingModel);
                updateList(mContext);
            }

        } else if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("webm") || extension.equalsIgnoreCase("mkv")) {
            Log.i("iaminsz", "ext =  3gp  modified Path = " + modified_path);
            jzz_recevingModel recevingModel = new jzz_recevingModel();
            recevingModel.setText2(Formatter.formatFileSize(mContext, jzzMediaItem.mSize));
            recevingModel.setText1(jzzMediaItem.mTitle);
            recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.audio_list_icon));
            recevingModel.setText3(modified_path);

            for (jzz_recevingModel recevingModel1 : list) {
                if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                    isExist = true;
                    Log.i("ContentValues", "OnComplete list: true");
                }
            }

            if (!isExist) {
                list.add(recevingModel);
                updateList(mContext);
            }

        }


    }

    /**
     * Returns the row view for pos. A visible row is returned as the attached child view; any
     * other position gets a freshly built, unattached view from the adapter. For example, with
     * first visible position 5 and 4 children, rows 5 to 8 are visible: pos 7 returns child 2, and
     * pos 10 calls getView(10, null, listView).
     */
    public static View getViewByPositionReceive(int pos, ListView listView) throws IndexOutOfBoundsException {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);

        }
    }

}
