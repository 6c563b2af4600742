/*
 * Shows a list of videos as rows with each video's name, its size and a thumbnail loaded with
 * Glide, and lets a tap on a row select or deselect that video. Each toggle, and each selectAll or
 * unSelectAll, changes several pieces of shared static state together: the item's own selected
 * flag, this class's static selected list, jzz_MediaItem's select count and total size, the path
 * list in jzz_LoadAllGetData, and the send button label on jzz_AllItemsActivity. SendData later
 * turns the static selected list into File objects.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_VideoFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_VideoItems;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class jzz_VideoFilesAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares it; each constructor call replaces it with a new empty
     * list, while the count, total size and path list kept elsewhere are left as they were.
     */
    public static ArrayList<jzz_VideoItems> appLists_selected_items;
    /**
     * The constructor keeps the caller's list itself, so the selected flags set here are seen
     * through the caller's list too.
     */
    List<jzz_VideoItems> videoFiles = new ArrayList<>();
    Context context;
    jzz_MediaItem mediaItem = new jzz_MediaItem();
    /**
     * Held weakly so the adapter does not keep the fragment alive; the click handler checks for
     * null before each use.
     */
    WeakReference<jzz_VideoFragment> videoFragmentWeakReference;

    public jzz_VideoFilesAdapter(Context mContext, List<jzz_VideoItems> PModel, jzz_VideoFragment videoFragment) {
        context = mContext;
        videoFiles = PModel; //arraylist of all the items
        appLists_selected_items = new ArrayList<>();
        videoFragmentWeakReference = new WeakReference<>(videoFragment);
    }

    @Override
    public int getCount() {
        // Stays 0 if reading the size throws, for example when the list passed in was null.
        int j = 0;
        try {
            j = videoFiles.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the video item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is offered for reuse, and its holder is kept in
        // the tag so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_videofiles_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.audio_name);
            holder.btnSelected = convertView.findViewById(R.id.btn_selectedvideo);
            holder.size = convertView.findViewById(R.id.audio_size);
            holder.ivVideoIcon = convertView.findViewById(R.id.audio_icon);
            holder.relVideso = convertView.findViewById(R.id.rel_videos);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final jzz_VideoItems iData = videoFiles.get(position);

        holder.name.setText(iData.getVideo_name());
        holder.size.setText(getHumanReadableSize(iData.getVideo_size()));

        // Loads from the video's path as a bitmap; thumbnail(0.1f) first shows a copy at one tenth
        // of the full size while the full image loads.
        Glide.with(context)
                .load(iData.getVideo_icon_path())
                .asBitmap()
                .thumbnail(0.1f)
                .centerCrop()
                .into(holder.ivVideoIcon);

        // Visibility is set in both branches because a reused row may still show the mark of the
        // item it held before.
        if (iData.getIsVideoSelected()) {
            holder.btnSelected.setVisibility(View.VISIBLE);
        } else {
            holder.btnSelected.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so the captured position always matches the item shown.
        holder.relVideso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fragment's unseletOption runs before every toggle, but only while the
                // fragment still exists.
                if (videoFragmentWeakReference.get() != null) {
                    videoFragmentWeakReference.get().unseletOption();
                }
                if (videoFiles.get(position).getIsVideoSelected()) {
                    // Deselect takes back exactly what select added: after selecting videos of 10
                    // and 20 bytes the count is 2 and the size 30; deselecting the 20-byte one
                    // leaves count 1 and size 10.
                    jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() - 1);

                    Log.i("ShareActivity", "onClick: " + jzz_MediaItem.getSelectCount());
                    holder.btnSelected.setVisibility(View.GONE);
                    videoFiles.get(position).setIsVideoSelected(false);
                    appLists_selected_items.remove(videoFiles.get(position));
                    //size of selected items to be transferred
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - iData.getVideo_size());
                    // Removes one occurrence of this path; the button label counts list_path
                    // entries, not the select count.
                    jzz_LoadAllGetData.list_path.remove(videoFiles.get(position).getVideo_icon_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + (jzz_LoadAllGetData.list_path.size()) + ")");
                } else {
                    // Select branch: the count, the size, the mark, the flag, the selected list
                    // and the path list all grow by this one item.
                    jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() + 1);

                    //size of selected items to be transferred
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + iData.getVideo_size());
                    holder.btnSelected.setVisibility(View.VISIBLE);
                    videoFiles.get(position).setIsVideoSelected(true);
                    appLists_selected_items.add(videoFiles.get(position));
                    jzz_LoadAllGetData.list_path.add(videoFiles.get(position).getVideo_icon_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + (jzz_LoadAllGetData.list_path.size()) + ")");
                    Log.i("iamins", " file vide = path = " + videoFiles.get(position).getVideo_icon_path());
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {

        public TextView name;
        public TextView size;
        public Button btnSelected;
        public ImageView ivVideoIcon;
        public RelativeLayout relVideso;
    }

    /**
     * Thresholds are powers of 1024; for example 1536 bytes is at least 1024 but below 1048576, so
     * 1536 / 1024 = 1.5 is formatted with the KiB string.
     */
    private String getHumanReadableSize(long apkSize) {
        String ret;
        if (apkSize < 1024) {
            ret = String.format(context.getString(R.string.app_size_b), (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            ret = String.format(context.getString(R.string.app_size_kib), (double) apkSize / 1024);
        } else if (apkSize < Math.pow(1024, 3)) {
            ret = String.format(context.getString(R.string.app_size_mib), (double) apkSize / Math.pow(1024, 2));
        } else {
            ret = String.format(context.getString(R.string.app_size_gib), (double) apkSize / Math.pow(1024, 3));
        }

        return ret;
    }

    /**
     * Reused by SendData on each call; after a call mSelectedfiles refers to this same list
     * object.
     */
    public static List<File> testlist = new ArrayList<>();

    public static List<File> mSelectedfiles = new ArrayList<>();

    /**
     * Returns null unless the video fragment is marked as shown and the selected list exists;
     * otherwise it empties testlist and fills it with one File per selected video, in the order
     * they were selected. Because mSelectedfiles then points at testlist, the next call clears
     * what an earlier caller received.
     */
    public static List<File> SendData() {

        if (jzz_VideoFragment.video_onActivityShown && appLists_selected_items != null) {
            testlist.clear();
            for (int i = 0; i < appLists_selected_items.size(); i++) {
                File f = new File(appLists_selected_items.get(i).getVideo_icon_path());
                testlist.add(f);
            }
            jzz_VideoFilesAdapter.mSelectedfiles = testlist;
            return mSelectedfiles;
        }
        return null;
    }


    /**
     * Skips items that are already selected, so a second call adds no duplicate paths and does not
     * count sizes twice. The select count and appLists_selected_items change as a tap would.
     */
    public void selectAll() {
        // No row is redrawn here; getView shows the new flags once rows are next bound, and the
        // button label ends up at the final size of list_path.
        for (int i = 0; videoFiles.size() > i; i++) {
            if (!videoFiles.get(i).getIsVideoSelected()) {
                jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() + 1);
                appLists_selected_items.add(videoFiles.get(i));
                jzz_LoadAllGetData.list_path.add(videoFiles.get(i).getVideo_icon_path());

                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + videoFiles.get(i).getVideo_size());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + (jzz_LoadAllGetData.list_path.size()) + ")");
                Log.i("iamina", " Audio = Select All");
                videoFiles.get(i).setIsVideoSelected(true);
            }
        }
    }

    /**
     * Only selected items are subtracted, so each size, count and selected-list entry is removed
     * once.
     */
    public void unSelectAll() {
        for (int i = 0; videoFiles.size() > i; i++) {
            if (videoFiles.get(i).getIsVideoSelected()) {
                jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() - 1);
                // remove takes out the first matching entry from the shared selected list.
                appLists_selected_items.remove(videoFiles.get(i));
                //size of selected items to be transferred
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - videoFiles.get(i).getVideo_size());
                jzz_LoadAllGetData.list_path.remove(videoFiles.get(i).getVideo_icon_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + (jzz_LoadAllGetData.list_path.size()) + ")");
                Log.i("iamina", " Audio = Select All");
                videoFiles.get(i).setIsVideoSelected(false);
            }
        }
    }
}
