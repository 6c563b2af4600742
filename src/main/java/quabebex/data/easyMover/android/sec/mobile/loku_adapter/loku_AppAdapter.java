/*
 * Shows installed apps with name, size, icon and a selected badge. It keeps the app selection in
 * step with several shared static values: selectedApps, loku_MediaItem's select count and total
 * size, loku_LoadAllGetData.list_path, and the "Send Files (n)" label of
 * loku_SendingMainActivity.btnMorph1. A row tap toggles one app and first asks the fragment to
 * reset its select-all state. selectAll and unselectAll toggle every app in listStorage and update
 * the same totals. listStorage is static, so the most recently constructed adapter decides which
 * apps every instance shows.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_adapter;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AppList;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_AppsBounceInterpolator;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_FileSizesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_AppsFragment;

public class loku_AppAdapter extends BaseAdapter {
    /**
     * Static and replaced by a new empty list in each constructor call, so building a second
     * adapter drops the first one's record of selected apps.
     */
    public static ArrayList<loku_AppList> selectedApps;
    private static loku_AppList lastSelectedApp;
    private static List<loku_AppList> listStorage = new ArrayList<>();
    private static List<File> testlist = new ArrayList<>();
    private static List<File> mSelectedfiles = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * A weak reference, so the adapter does not keep the fragment alive, and each use checks for
     * null.
     */
    WeakReference<loku_AppsFragment> appsFragmentWeakReference;


    public loku_AppAdapter(Context context, List<loku_AppList> customizedListView, loku_AppsFragment appsFragment) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The static field takes the caller's list itself, not a copy.
        listStorage = customizedListView;

        this.context = context;
        selectedApps = new ArrayList<>();
        appsFragmentWeakReference = new WeakReference<>(appsFragment);


    }


    public int getCount() {
        return listStorage.size();
    }

    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder listViewHolder;
        if (convertView == null) {
            listViewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.loku__installed_app_list, parent, false);

            listViewHolder.textInListView = convertView.findViewById(R.id.list_app_name);
            listViewHolder.imageInListView = convertView.findViewById(R.id.app_icon);
            listViewHolder.txtAppSize = convertView.findViewById(R.id.list_app_size);
            listViewHolder.btnStopapp = convertView.findViewById(R.id.btn_selectedapp);
            listViewHolder.relItems = convertView.findViewById(R.id.rel_items);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        listViewHolder.textInListView.setText(listStorage.get(position).getName());
        // The raw app size is formatted for display by loku_FileSizesGetting.getHumanReadableSize.
        listViewHolder.txtAppSize.setText(loku_FileSizesGetting.getHumanReadableSize(listStorage.get(position).getApp_size(),context));

        // The icon Drawable is drawn into a 50 by 50 pixel bitmap, encoded as PNG bytes and handed
        // to Glide. PNG is lossless, so the quality argument 50 has no effect.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Bitmap bmp = convertToBitmap(listStorage.get(position).getIcon(), 50, 50);
        bmp.compress(Bitmap.CompressFormat.PNG, 50, bos);
        byte[] bArray = bos.toByteArray();
        Glide.with(context).load(bArray).asBitmap().thumbnail(0.1f).centerCrop().into(listViewHolder.imageInListView);



//      when load data if it was selected then set  true
        if (listStorage.get(position).isAppSelected()) {
            listViewHolder.btnStopapp.setVisibility(View.VISIBLE);
        } else {
            listViewHolder.btnStopapp.setVisibility(View.GONE);
        }

        ViewHolder holder = listViewHolder;
        listViewHolder.relItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every tap first tells the fragment, if it still exists, to reset its select-all
                // state, and only then changes this app's selection.
                if(appsFragmentWeakReference.get() !=null){
                    appsFragmentWeakReference.get().ResetSelectAll();
                }
                // Deselecting undoes each step of selecting: the count drops by one, the total
                // drops by the app's size, the path is removed, and the button is relabelled. For
                // example, with two paths selected, a deselect leaves "Send Files  (1)".
                final  loku_AppList appList = listStorage.get(position);

//                            when USER clicked then CHANGE appList selected only
                if (appList.isAppSelected()) {
                    appList.setIsAppSelected(false);
                    holder.btnStopapp.setVisibility(View.GONE);
                    selectedApps.remove(appList);

                    loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() - 1);
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - appList.getApp_size());

                    loku_LoadAllGetData.list_path.remove(appList.getApp_path());
                    // The number on the button is the size of list_path, which may hold paths
                    // chosen on other screens, not the size of selectedApps.
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");

                } else {
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + appList.getApp_size());

                    appList.setIsAppSelected(true);
                    lastSelectedApp = appList;
                    loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() + 1);

                    selectedApps.add(appList);
                    holder.btnStopapp.setVisibility(View.VISIBLE);
                    // Only selecting plays the bounce animation, and it plays on the icon alone.
                    SlideToDown(holder.relItems,holder.imageInListView);
                    loku_LoadAllGetData.list_path.add(appList.getApp_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");



                }
            }
        });
        return convertView;
    }



    /**
     * setBounds stretches the drawable over the whole bitmap, so icons of any size come out
     * exactly widthPixels by heightPixels. As a side effect, the drawable's bounds change.
     */
    private Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);

        return mutableBitmap;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated and kept in the row's tag.
     */
    static class ViewHolder {
        TextView textInListView;
        TextView txtAppSize;
        Button btnStopapp;
        ImageView imageInListView;
        TextView txtApp_pkg;
        RelativeLayout relItems ;
    }



    public void SlideToDown(RelativeLayout relItems, ImageView imageInListView){
        Animation slidedown = AnimationUtils.loadAnimation(context,
                R.anim.loku_bounce);

        // Uses the loku_AppsBounceInterpolator curve. setDuration(4000) makes the run last four
        // seconds, whatever duration the animation resource gives.
        loku_AppsBounceInterpolator dBouncer = new loku_AppsBounceInterpolator(.2, 50);
        slidedown.setInterpolator(dBouncer);
        slidedown.setDuration(4000);
        imageInListView.startAnimation(slidedown);

    }

    /**
     * Touches only apps not yet selected, so counts and paths are never added twice. With five
     * apps of which two are selected, the count rises by three. Neither this method nor
     * unselectAll calls notifyDataSetChanged or resets the fragment, so badges change only when
     * rows are next bound.
     */
    public void selectAll() {
        for (int i = 0; listStorage.size() > i; i++) {


            final loku_AppList appList = listStorage.get(i);


            if (!appList.isAppSelected()) {
                loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() + 1);

                Log.i("iamina"," Audio = Select All");
                appList.setIsAppSelected(true);
                selectedApps.add(appList);
                loku_LoadAllGetData.list_path.add(appList.getApp_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + appList.getApp_size());
            }
        }
    }

    /**
     * Mirrors selectAll and clears only selected apps. Each one lowers the count by one and the
     * total size by its app size, removes its path and relabels the button.
     */
    public void unselectAll() {
        for (int i = 0; listStorage.size() > i; i++) {
            final loku_AppList appList = listStorage.get(i);

            if (appList.isAppSelected()) {

                loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() - 1);

                appList.setIsAppSelected(false);
                selectedApps.remove(appList);

                loku_LoadAllGetData.list_path.remove(appList.getApp_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - appList.getApp_size());
            } else
                Log.i("iamina"," Audio = already UnSelect All = "+appList.getName());

        }
    }
}
