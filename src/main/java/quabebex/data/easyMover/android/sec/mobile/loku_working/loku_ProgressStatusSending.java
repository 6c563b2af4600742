/*
 * Drives the sender screen while files are sent. onBegin shows the progress widgets and totals and
 * looks up an installed app's label and icon from the item's path. It then copies earlier rows
 * from loku_LoadAllGetData.PrevListSending into the static list and calls onComplete to add a row
 * for the current item. onComplete picks a title and icon by file extension and skips any row
 * whose title is already listed; updateList then rebuilds the list adapter on the UI thread.
 * onProgress and onTotalProgress turn byte counts into percentages for the two progress bars.
 * Shared state is the static row list, the static appName with the activity's appIcon, and the
 * isExist flag, which each duplicate scan reads.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_working;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_recevingModel;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SenderActivitySec;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_FileSizesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_CustomAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_Utils;

public class loku_ProgressStatusSending {
    /**
     * Static, so rows persist across instances and across items for the whole process; a row's
     * identity for duplicate checks is its text1 title.
     */
    public static ArrayList<loku_recevingModel> list = new ArrayList<>();
    loku_CustomAdapter adapter;
    /**
     * Scratch result of each duplicate scan; it must be false before a scan starts, hence the
     * repeated resets.
     */
    boolean isExist = false;

    public void onBegin(Context mContect, loku_MediaItem mediaItem, loku_SenderActivitySec senderActivity) {
        // Cleared first, because a duplicate found in an earlier onComplete leaves it true.
        isExist = false;
        senderActivity.rb.setVisibility(View.GONE);
        Log.i("ContentValues", "onBegin2: called");
        senderActivity.toolbar.setVisibility(View.VISIBLE);
        senderActivity.pbTransfersFiles.setVisibility(View.VISIBLE);
        senderActivity.lvSendingReceivingData.setVisibility(View.VISIBLE);
        senderActivity.pbToatlSize.setVisibility(View.VISIBLE);
        senderActivity.sendMb.setText(R.string.mbsent);
        senderActivity.sendMb.setVisibility(View.VISIBLE);
        senderActivity.tvTotalSize.setVisibility(View.VISIBLE);
        senderActivity.tvAllItemSize.setVisibility(View.VISIBLE);
        senderActivity.tvAllItemSize.setText(
                loku_FileSizesGetting.getHumanReadableSize2(loku_MediaItem.total_files_size, mContect));
        senderActivity.tvTotalSize.setText(
                loku_FileSizesGetting.getHumanReadableSizeSimple(loku_MediaItem.getTotal_files_size(), mContect));
        try {
            String data = mediaItem.mData;
            // Takes the fourth path segment and keeps the part before the first '-':
            // "/a/b/pkg-1/base.apk" splits into "", "a", "b", "pkg-1", "base.apk", and "pkg-1"
            // gives "pkg". A shorter path throws here, and the catch below then also skips the
            // size and title texts.
            String PackageName = data.split("/")[3];
            String[] splitted = PackageName.split("-");

            senderActivity.size_progres.setText(Formatter.formatFileSize(mContect, mediaItem.mSize));
            senderActivity.name_progres.setText(mediaItem.mTitle);

            String packageName = splitted[0];
            PackageManager packageManager = mContect.getPackageManager();
            try {
                // Stored statically so onComplete can use it; a NameNotFoundException leaves
                // appName and appIcon as they were.
                loku_SenderActivitySec.appName = (String) packageManager.getApplicationLabel(packageManager
                        .getApplicationInfo(packageName,
                                PackageManager.GET_META_DATA));
                senderActivity.appIcon = mContect.getPackageManager().getApplicationIcon(splitted[0]);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (loku_LoadAllGetData.PrevListSending.isEmpty()) {
            } else {
                // Each earlier row is copied into a new object rather than added itself, so the
                // static list does not share instances with PrevListSending.
                for (loku_recevingModel model : loku_LoadAllGetData.PrevListSending) {
                    loku_recevingModel model2 = new loku_recevingModel();
                    model2.setText2(model.getText2());
                    model2.setText1(model.getText1());
                    model2.setText3(model.getText3());
                    model2.setImg(model.getImg());

                    // Any existing row with the same title marks the copy as a duplicate, and it
                    // is not added.
                    for (loku_recevingModel m : list) {

                        if (m.getText1().equals(model2.getText1())) {
                            isExist = true;
                            Log.i("ContentValues", "OnComplete list: true");
                        }
                    }
                    if (!isExist) {
                        list.add(model2);
                        updateList(mContect, senderActivity);
                        isExist = false;
                    }
                    isExist = false;
                }
                isExist = false;
            }
            String extension = loku_Utils.getFileExtension(mediaItem.mData);
            // Reached even when the package lookup above failed, so the current item still gets a
            // row.
            onComplete(extension, mediaItem, mContect, 100, senderActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer percentage computed in long before the cast, e.g. 512 of 2048 bytes gives 51200 /
     * 2048 = 25; a zero totalSize throws, is caught, and leaves the bar unchanged.
     */
    public void onProgress(Context mContext, loku_MediaItem mediaItem, long transferSize, long totalSize, loku_SenderActivitySec senderActivity) {


        try {
            senderActivity.senderObject().pbTransfersFiles.setProgress((int) ((transferSize * 100) / totalSize));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Chooses the row's title and icon by case-insensitive extension. Files outside the apk,
     * image, audio and video groups get no row.
     */
    private void onComplete(String extension, loku_MediaItem mediaItem, Context mContext,
                            int progress, loku_SenderActivitySec senderActivity) {

        if (extension.equalsIgnoreCase("apk")) {

            // This runs only when the package lookup in onBegin found neither name nor icon. The
            // label and icon are then read from the apk being sent; an archive that does not parse
            // keeps its file name and no icon.
            if (senderActivity.appIcon == null && loku_SenderActivitySec.appName == null) {
                String data = mediaItem.mData;
                String PackageName = data.split("/")[3];
                String[] splitted = PackageName.split("-");
                String APKFilePath = mediaItem.mData;
                PackageManager pm = mContext.getPackageManager();
                // Parses the apk file itself; this returns null when the archive cannot be read.
                PackageInfo pi = pm.getPackageArchiveInfo(APKFilePath, 0);
                senderActivity.APKicon = null;
                String AppName = mediaItem.mTitle;
                if (pi != null) {
                    // Pointing both source dirs at the archive lets loadIcon and loadLabel read
                    // resources from the uninstalled file.
                    pi.applicationInfo.sourceDir = APKFilePath;
                    pi.applicationInfo.publicSourceDir = APKFilePath;
                    senderActivity.APKicon = pi.applicationInfo.loadIcon(pm);
                    AppName = (String) pi.applicationInfo.loadLabel(pm);
                }
                loku_recevingModel model = new loku_recevingModel();
                model.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
                model.setText1(AppName);
                model.setText3(mediaItem.mData);
                model.setImg(senderActivity.APKicon);
                for (loku_recevingModel existing : list) {
                    if (existing.getText1().equals(model.getText1())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    list.add(model);
                    updateList(mContext, senderActivity);
                    isExist = false;
                } else {

                }
            } else {
                Log.i("iaminsz", "when app name not === null seprated = ");
                loku_recevingModel model = new loku_recevingModel();
                model.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
                model.setText1(loku_SenderActivitySec.appName);
                model.setText3(mediaItem.mData);
                model.setImg(senderActivity.appIcon);
                for (loku_recevingModel existing : list) {
                    if (existing.getText1().equals(model.getText1())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    list.add(model);
                    updateList(mContext, senderActivity);
                    isExist = false;
                } else {

                }
            }
            // Cleared after every apk so the next apk's check for missing name and icon starts
            // fresh instead of seeing this app's values.
            senderActivity.appIcon = null;
            loku_SenderActivitySec.appName = null;
        } else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("gif")
                || extension.equalsIgnoreCase("jpg")) {
            Log.i("iaminsz", "ext =  jpeg ");
            loku_recevingModel model = new loku_recevingModel();
            model.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            model.setText1(mediaItem.mTitle);
            // Images get a fixed placeholder icon with the media title; a matching title keeps
            // isExist true until onBegin clears it.
            model.setImg(mContext.getResources().getDrawable(R.drawable.loku_image_icon));
            model.setText3(mediaItem.mData);
            for (loku_recevingModel existing : list) {
                if (existing.getText1().equals(model.getText1())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                list.add(model);
                updateList(mContext, senderActivity);
                isExist = false;
            } else {

            }
        } else if (extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("flac") ||
                extension.equalsIgnoreCase("ogg") || extension.equalsIgnoreCase("mid") ||
                extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("xmf") || extension.equalsIgnoreCase("wav")) {

            // Audio rows use the audio drawable; otherwise the same add-unless-duplicate steps as
            // the image branch.
            Log.i("iaminsz", "ext =  falc ");
            loku_recevingModel model = new loku_recevingModel();
            model.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            model.setText1(mediaItem.mTitle);
            model.setText3(mediaItem.mData);
            model.setImg(mContext.getResources().getDrawable(R.drawable.loku_audio));
            for (loku_recevingModel existing : list) {
                if (existing.getText1().equals(model.getText1())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                list.add(model);
                updateList(mContext, senderActivity);
                isExist = false;
            } else {

            }

        } else if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("mp4")
                || extension.equalsIgnoreCase("webm") || extension.equalsIgnoreCase("mkv")) {
            // Video rows use the list icon drawable with the same duplicate check.
            Log.i("iaminsz", "ext =  3gp ");
            loku_recevingModel model = new loku_recevingModel();
            model.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            model.setText1(mediaItem.mTitle);
            model.setImg(mContext.getResources().getDrawable(R.drawable.loku_audio_list_icon));
            model.setText3(mediaItem.mData);
            for (loku_recevingModel existing : list) {
                if (existing.getText1().equals(model.getText1())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                list.add(model);
                updateList(mContext, senderActivity);
                isExist = false;
            } else {

            }
        }

    }

    /**
     * Widget changes must run on the UI thread; a new adapter is built over the same static list
     * each time so the ListView shows every row added so far.
     */
    private void updateList(Context context, loku_SenderActivitySec senderActivity) {
        isExist = false;
        senderActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new loku_CustomAdapter(context, list);
                senderActivity.lvSendingReceivingData.setAdapter(adapter);

            }
        });
    }

    /**
     * Overall progress adds this item's transferred bytes to
     * loku_TestingSendindDataClient.SingleTransferMb, treated as a byte count since the sum is
     * divided by 1024² for the text. For example, 1,048,576 + 524,288 of 3,145,728 gives 50
     * percent and "1.5"; the totalSize guard avoids dividing by zero.
     */
    public void onTotalProgress(loku_SenderActivitySec senderActivity, loku_MediaItem mediaItem, long transferSize, long totalSize) {
        if (totalSize > 0) {
            try {
                senderActivity.pbToatlSize.setProgress((int) (((loku_TestingSendindDataClient.SingleTransferMb + transferSize) * 100) / totalSize));
                senderActivity.tvItemSize.setText(String.format("%.1f", (loku_TestingSendindDataClient.SingleTransferMb + transferSize) / Math.pow(1024, 2)));
            } catch (Exception t) {
                t.printStackTrace();
            }
        }
    }
}
