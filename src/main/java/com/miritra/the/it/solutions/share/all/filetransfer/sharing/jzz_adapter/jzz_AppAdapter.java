/*
 * Shows installed apps with name, readable size and a 50x50 icon, and lets the user pick apps to
 * send by tap or through selectAll and unselectAll. Every path into a selection change also
 * refreshes the activity's send button label. listStorage, selectedApps and lastSelectedApp are
 * static, so a new adapter replaces the list and empties the selection kept by an earlier one. A
 * tap first calls the fragment's ResetSelectAll through a weak reference, and that call is skipped
 * once the fragment is gone.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetFileSizes;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_MyBounceInterpolator;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_AppsFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_AppList;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for installed apps. Every selection change must update four things together: the item
 * flag, selectedApps, the jzz_MediaItem count and total size, and list_path with the
 * send button label.
 */
public class jzz_AppAdapter extends BaseAdapter {

    /**
     * Static and pointed at the caller's list by each constructor, so every instance reads the
     * list most recently given.
     */
    private static List<jzz_AppList> listStorage = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Set to the app last selected by a tap; deselecting or unselectAll does not reset it.
     */
    private static jzz_AppList lastSelectedApp;

    private static List<File> testlist = new ArrayList<>();
    /**
     * Replaced with an empty list by each constructor, so it only holds selections made through
     * the newest adapter.
     */
    public static ArrayList<jzz_AppList> selectedApps;

    private static List<File> mSelectedfiles = new ArrayList<>();

    /**
     * Weak so the adapter does not keep a destroyed fragment in memory; callers must check get()
     * for null each time.
     */
    WeakReference<jzz_AppsFragment> appsFragmentWeakReference;


    public jzz_AppAdapter(Context context, List<jzz_AppList> customizedListView, jzz_AppsFragment appsFragment) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
        this.context = context;
        selectedApps = new ArrayList<>();
        appsFragmentWeakReference = new WeakReference<>(appsFragment);

    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.jzz_installed_app_list, parent, false);
            holder.textInListView = convertView.findViewById(R.id.list_app_name);
            holder.imageInListView = convertView.findViewById(R.id.app_icon);
            holder.txtAppSize = convertView.findViewById(R.id.list_app_size);
            holder.btnStopapp = convertView.findViewById(R.id.btn_selectedapp);
            holder.relItems = convertView.findViewById(R.id.rel_items);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textInListView.setText(listStorage.get(position).getName());

        holder.txtAppSize.setText(jzz_GetFileSizes.getHumanReadableSize(listStorage.get(position).getApp_size(), context));

        // The icon is drawn into a 50x50 bitmap and PNG-encoded so Glide can load it as bytes; PNG
        // is lossless, so the quality hint 50 is ignored. This runs on every bind.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        Bitmap icon = convertToBitmap(listStorage.get(position).getIcon(), 50, 50);
        icon.compress(Bitmap.CompressFormat.PNG, 50, stream);

        Glide.with(context).load(stream.toByteArray()).asBitmap().thumbnail(0.1f).centerCrop().into(holder.imageInListView);

        // Reset on every bind because recycled rows keep the previous app's badge.
        if (listStorage.get(position).isAppSelected()) {
            holder.btnStopapp.setVisibility(View.VISIBLE);
        } else {
            holder.btnStopapp.setVisibility(View.GONE);
        }


        holder.relItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs before the toggle so the fragment's select-all state is reset whenever the
                // user picks apps one by one.
                if (appsFragmentWeakReference.get()!=null){
                    appsFragmentWeakReference.get().ResetSelectAll();
                }

                jzz_AppList appItems = listStorage.get(position);
                // Deselect undoes each selection step: count minus one, total minus this app's
                // size, and the first equal path removed from list_path.
                if (appItems.isAppSelected()) {


                    appItems.setIsAppSelected(false);
                    holder.btnStopapp.setVisibility(View.GONE);
                    selectedApps.remove(appItems);

                    jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() - 1);
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - appItems.getApp_size());

                    jzz_LoadAllGetData.list_path.remove(appItems.getApp_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");

                } else {
                    // Selecting two apps of 10 MB and 5 MB adds 2 to the count and 15 MB to the
                    // total; the label shows "Send Files  (n)", where n counts every path in
                    // list_path, including those added by other adapters.
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + appItems.getApp_size());

                    appItems.setIsAppSelected(true);
                    lastSelectedApp = appItems;

                    jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() + 1);

                    selectedApps.add(appItems);
                    holder.btnStopapp.setVisibility(View.VISIBLE);

                    // Plays the bounce animation on the icon only, and only on a tap, not in
                    // selectAll.
                    SlideToDown(holder.relItems, holder.imageInListView);

                    jzz_LoadAllGetData.list_path.add(appItems.getApp_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");

                }
            }
        });

        return convertView;
    }

    /**
     * Draws any drawable into a new bitmap of the given size; setBounds scales it to fill the
     * whole area, so a non-square icon is stretched to 50x50.
     */
    private Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);

        return mutableBitmap;
    }

    static class ViewHolder {
        TextView textInListView;
        ImageView imageInListView;
        TextView txtAppSize;
        TextView txtApp_pkg;
        Button btnStopapp;
        RelativeLayout relItems;
    }

    /**
     * Loads the bounce animation, swaps in jzz_MyBounceInterpolator and runs it for 4000 ms on the
     * icon.
     */
    public void SlideToDown(RelativeLayout view, ImageView imageInListView) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        jzz_MyBounceInterpolator interpolator = new jzz_MyBounceInterpolator(0.2, 50);
        anim.setInterpolator(interpolator);
        anim.setDuration(4000);
        imageInListView.startAnimation(anim);
    }

    /**
     * Only unselected apps are changed, so calling it twice does not count any app twice; the
     * label is rewritten per app and ends at the final list_path size. It does not animate, redraw
     * rows or set lastSelectedApp.
     */
    public void selectAll() {

        for (int i = 0; listStorage.size() > i; i++) {
            jzz_AppList appList = listStorage.get(i);
            if (!appList.isAppSelected()) {

                jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() + 1);
                Log.i("iamina", " Audio = Select All");
                appList.setIsAppSelected(true);
                selectedApps.add(appList);


                jzz_LoadAllGetData.list_path.add(appList.getApp_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");

                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + appList.getApp_size());

            }
        }

    }


    /**
     * Mirrors selectAll for selected apps only; with three apps of which two are selected, the
     * count drops by 2 and the third is just logged.
     */
    public void unselectAll() {
        for (int i = 0; listStorage.size() > i; i++) {
            jzz_AppList appList = listStorage.get(i);
            if (appList.isAppSelected()) {

                jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() - 1);

                appList.setIsAppSelected(false);
                selectedApps.remove(appList);
                jzz_LoadAllGetData.list_path.remove(appList.getApp_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");

                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - appList.getApp_size());

            } else {
                Log.i("iamina", " Audio = already UnSelect All = " + appList.getName());
            }
        }


    }

}
