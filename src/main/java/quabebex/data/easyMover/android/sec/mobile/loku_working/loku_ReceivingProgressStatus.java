/*
 * Drives the receiver's progress screen and builds the list of received items. onBegin reveals the
 * transfer views and shows the total size. It then tries to resolve an installed app's label and
 * icon from the item's path into static fields on loku_ReceivingActivity, and immediately calls
 * OnComplete to add a row for the item. OnComplete picks an icon by file extension, skips titles
 * already in the shared static list, and rebuilds the list adapter on the UI thread. onProgress
 * and onTotalProgress update the per-item and overall bars; the overall bar uses counters held in
 * loku_DataReceiver, which it zeroes when the total reaches 100 percent.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_working;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_recevingModel;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_DataReceiver;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_FileSizesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_CustomAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_ReceivingActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_Utils;

public class loku_ReceivingProgressStatus {
    private loku_CustomAdapter adapter;
    /**
     * Static, so rows accumulate across every instance and every received item; OnComplete appends
     * to it and updateList hands it to a new adapter.
     */
    public static ArrayList<loku_recevingModel> list = new ArrayList<>();
   /**
    * Set by OnComplete when a row with the same title is already in list; onBegin clears it at the
    * start of each item, so it reflects only the current item.
    */
   boolean isExist=false;
    /**
     * Touches views directly, so it is expected on the UI thread; the item's row is added here at
     * the start, since OnComplete is called at the end of this method with the item's metadata.
     */
    public void onBegin(final loku_ReceivingActivity context, final loku_MediaItem mediaitem) {
        isExist=false;
        context.getWifi_obj().rb.stopRippleAnimation();
        context.getWifi_obj().rb.setVisibility(View.GONE);
        context.getWifi_obj().toolbar.setVisibility(View.VISIBLE);
        context.getWifi_obj().receiving_progress.setVisibility(View.VISIBLE);
        // Resource id 0 removes the background drawable.
        context.getWifi_obj().main.setBackgroundResource(0);
        context.getWifi_obj().pbToatlSize.setVisibility(View.VISIBLE);

        context.getWifi_obj().sendMb.setText(R.string.mb_received);
        context.getWifi_obj().sendMb.setVisibility(View.VISIBLE);

        context.getWifi_obj().tvItemSize.setVisibility(View.VISIBLE);
        context.getWifi_obj().tvTotalSize.setVisibility(View.VISIBLE);
        context.getWifi_obj().tvAllItemSize.setVisibility(View.VISIBLE);
        context.getWifi_obj().lv.setVisibility(View.VISIBLE);
        context.name_progres.setVisibility(View.VISIBLE);
        context.size_progres.setVisibility(View.VISIBLE);

        // Both labels show the same total_size, formatted by two different helpers.
        context.getWifi_obj().tvAllItemSize.setText(loku_FileSizesGetting.getHumanReadableSize2(mediaitem.total_size, context));
        context.getWifi_obj().tvTotalSize.setText(loku_FileSizesGetting.getHumanReadableSizeSimple(mediaitem.total_size, context));

        // E.g. "/data/app/com.example.app-1/base.apk" splits into "", "data", "app",
        // "com.example.app-1", "base.apk", so separated[3] split on "-" gives the package name
        // "com.example.app".
        String[] separated = mediaitem.mData.split("/");

        // With fewer than four segments no app lookup is done, and the static app name and icon
        // keep whatever values they already had.
        if (separated.length>3){
            String[] splitted = separated[3].split("-");
            context.size_progres.setText(Formatter.formatFileSize(context, mediaitem.mSize));
            context.name_progres.setText(mediaitem.mTitle);
            String packageName = splitted[0];
            PackageManager packageManager = context.getPackageManager();
            try {
                // If the package is not installed here, NameNotFoundException is thrown before the
                // label is stored, so both fields stay null and OnComplete's apk branch reads the
                // archive instead.
                loku_ReceivingActivity.appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                Drawable icons = context.getPackageManager().getApplicationIcon(splitted[0]);
                loku_ReceivingActivity.appIcon = icons;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        String ext = loku_Utils.getFileExtension(mediaitem.mData);

        // The 100 is accepted by OnComplete but never read.
        OnComplete(ext, mediaitem, context ,100);

    }
    /**
     * Percent of the current item: transferSize 512000 of mSize 2048000 gives 25. A zero mSize
     * makes the long division throw ArithmeticException, which the catch absorbs, so the bar does
     * not move.
     */
    public void onProgress(loku_ReceivingActivity context, loku_MediaItem mediaItem, long transferSize,
                           long mSize) {
        try {
            context.receiving_progress.setProgress((int) (transferSize * 100 / mSize));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
   /**
    * Wrapped in runOnUiThread so the ListView is only touched on the UI thread; each call builds a
    * new adapter over the shared list instead of notifying the old one.
    */
   final private void updateList(final loku_ReceivingActivity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new loku_CustomAdapter(context, list);
                context.lv.setAdapter(adapter);
            }
        });
    }
    /**
     * E.g. SingleTransferMb 3000000, transferSize 1000000, TotalSize 8000000 gives 4000000 * 100 /
     * 8000000 = 50 percent and a label of " 3.8". A TotalSize of zero or less skips everything,
     * avoiding division by zero.
     */
    public void onTotalProgress(loku_ReceivingActivity context, loku_MediaItem mediaItem, long transferSize,
                                long TotalSize) {
        if (TotalSize> 0) {
                context.pbToatlSize.setProgress((int) ((loku_DataReceiver.SingleTransferMb + transferSize) * 100 / TotalSize));
                // The long sum is divided by the double 1048576, so the label shows one decimal of
                // the 1024-based megabyte figure; String.format uses the default locale, so the
                // decimal mark may be a comma.
                context.tvItemSize.setText(" " + String.format("%.1f",((loku_DataReceiver.SingleTransferMb + transferSize)/Math.pow(1024,2))));
            // At 100 percent or more, both shared counters in loku_DataReceiver go back to zero so
            // a later transfer starts from nothing, and the bar is pinned at 100 even if the sum
            // overshot.
            if (((loku_DataReceiver.SingleTransferMb + transferSize) * 100 / TotalSize) >= 100) {
                loku_DataReceiver.SingleTransferMb =0;
                loku_DataReceiver.TotaltransferSize=0;
                context.pbToatlSize.setProgress(100);
            }
        }
    }
    /**
     * Only apk, image, audio and video extensions add a row; any other extension leaves the list
     * unchanged. Each row holds the title as text1, the formatted size as text2, the constructed
     * path as text3, and an icon.
     */
    private void OnComplete(String ext, loku_MediaItem mediaItem, loku_ReceivingActivity mContext, int i) {

        // Built from external storage, a fixed folder name and the title; it is stored as the
        // row's path, and for apks it is where the archive is parsed from.
        String Modified_Path = Environment.getExternalStorageDirectory() + "/smartswicth" + "/" + mediaItem.mTitle;
        String path= Modified_Path;
        if (ext.equalsIgnoreCase("apk")) {
            // we`ll getting share apps
            Log.i("iaminsz", "ext =  Apk 1049");

            // Both null means onBegin found no installed app for this item, so the label and icon
            // are read from the apk file itself.
            if (loku_ReceivingActivity.appIcon == null && loku_ReceivingActivity.appName == null) {
                String sDir[] = mediaItem.mData.split("/");

                PackageManager p = mContext.getPackageManager();
                try {
                    String srcFile=new File(path).getAbsolutePath();
                    // getPackageArchiveInfo returns null for a missing or unparsable file; the
                    // resulting NullPointerException lands in the catch, and the defaults below
                    // apply.
                    PackageInfo pInfo = p.getPackageArchiveInfo(srcFile, 0);
                    // Pointing sourceDir and publicSourceDir at the archive is what lets
                    // getApplicationLabel and loadIcon read resources from an apk that is not
                    // installed.
                    pInfo.applicationInfo.sourceDir = srcFile;
                    pInfo.applicationInfo.publicSourceDir = srcFile;
                    CharSequence appName = p.getApplicationLabel(pInfo.applicationInfo);
                    Drawable appIcon = pInfo.applicationInfo.loadIcon(p);
                    loku_ReceivingActivity.appName = appName.toString();
                    loku_ReceivingActivity.appIcon = appIcon;

                }catch (Exception e){
                    e.printStackTrace();
                }

                loku_recevingModel modelAdd = new loku_recevingModel();
                modelAdd.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
                // Falls back to the launcher icon when neither lookup produced one.
                if (loku_ReceivingActivity.appIcon == null) {
                    modelAdd.setImg(mContext.getResources().getDrawable(R.drawable.ic_launcher));
                } else {
                    modelAdd.setImg(loku_ReceivingActivity.appIcon);
                }
                modelAdd.setText1(mediaItem.mTitle);
                modelAdd.setText3(Modified_Path);
                // Duplicates are judged by title alone, so two files with the same title but
                // different paths yield a single row.
                for (loku_recevingModel mode:list){
                    if (mode.getText1().equals(modelAdd.getText1())){
                        isExist=true;
                        Log.i("ContentValues", "OnComplete list: "+isExist);
                    }

                }

                if (!isExist){
                    list.add(modelAdd);
                    updateList(mContext);
                }

            } else {
                // Reached when onBegin resolved an installed app; the stored icon is used as it
                // is, so the row has no image if only the label was found.
                loku_recevingModel modelAdd = new loku_recevingModel();
                modelAdd.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
                modelAdd.setText1(mediaItem.mTitle);
                modelAdd.setText3(Modified_Path);
                modelAdd.setImg(loku_ReceivingActivity.appIcon);
                for (loku_recevingModel mode:list){
                    if (mode.getText1().equals(modelAdd.getText1())){
                        isExist=true;
                        Log.i("ContentValues", "OnComplete list: "+isExist);
                    }

                }

                if (!isExist){
                    list.add(modelAdd);
                    updateList(mContext);
                }
            }
            // Cleared after every apk so the next item's lookup starts fresh; non-apk items leave
            // these fields untouched.
            loku_ReceivingActivity.appIcon = null;
            loku_ReceivingActivity.appName = null;
        } else if (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("jpg")) {
            Log.i("iaminsz", "ext =  jpeg  modified Path = " + Modified_Path);


            loku_recevingModel modelAdd = new loku_recevingModel();
            modelAdd.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            modelAdd.setText1(mediaItem.mTitle);
            modelAdd.setImg( mContext.getResources().getDrawable( R.drawable.loku_image_icon));
            modelAdd.setText3(Modified_Path);
            for (loku_recevingModel mode:list){
                if (mode.getText1().equals(modelAdd.getText1())){
                    isExist=true;
                    Log.i("ContentValues", "OnComplete list: "+isExist);
                }

            }
            if (!isExist){
                list.add(modelAdd);
                updateList(mContext);
            }
        } else if (ext.equalsIgnoreCase("aac") || ext.equalsIgnoreCase("flac") || ext.equalsIgnoreCase("ogg") || ext.equalsIgnoreCase("mid") || ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("xmf") || ext.equalsIgnoreCase("wav")) {
            Log.i("iaminsz", "ext =  falc  modified Path = " + Modified_Path);

            loku_recevingModel modelAdd = new loku_recevingModel();
            modelAdd.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            modelAdd.setText1(mediaItem.mTitle);
            modelAdd.setText3(Modified_Path);
            modelAdd.setImg(mContext.getResources().getDrawable(R.drawable.loku_audio));

            for (loku_recevingModel mode:list){
                if (mode.getText1().equals(modelAdd.getText1())){
                    isExist=true;
                    Log.i("ContentValues", "OnComplete list: "+isExist);
                }

            }
            if (!isExist){
                list.add(modelAdd);
                updateList(mContext);
            }

        } else if (ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("webm") || ext.equalsIgnoreCase("mkv") ) {
            //  we`ll getting share Media
            Log.i("iaminsz", "ext =  3gp  modified Path = " + Modified_Path);


            loku_recevingModel modelAdd = new loku_recevingModel();
            modelAdd.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            modelAdd.setText1(mediaItem.mTitle);
            modelAdd.setImg( mContext.getResources().getDrawable( R.drawable.loku_audio_list_icon));
            modelAdd.setText3(Modified_Path);
            for (loku_recevingModel mode:list){
                if (mode.getText1().equals(modelAdd.getText1())){
                    isExist=true;
                    Log.i("ContentValues", "OnComplete list: "+isExist);
                }

            }
            if (!isExist){
                list.add(modelAdd);
                updateList(mContext);
            }

        }

    }

    /**
     * E.g. with first visible position 5 and 4 children, the last visible position is 8; pos 7
     * returns child 2, while pos 10 asks the adapter for a new view.
     */
    public static View getViewByPositionReceive(int pos, ListView listView) throws IndexOutOfBoundsException {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        View foundView;
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            // An off-screen position gets a freshly built view from the adapter that is not
            // attached to the list, so changes made to it do not appear on screen.
            foundView = listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            foundView = listView.getChildAt(childIndex);
        }
        return foundView;
    }
}
