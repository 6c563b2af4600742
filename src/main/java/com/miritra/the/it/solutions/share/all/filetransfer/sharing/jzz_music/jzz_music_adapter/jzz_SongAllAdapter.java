/*
 * Shows a list of songs where each row has a name, a size and a thumbnail, and tapping a row
 * toggles whether that song is selected. The selected flag is stored on each jzz_SongAll. Every
 * toggle also updates three shared places: the path list jzz_LoadAllGetData.list_path, the running
 * byte total in jzz_MediaItem, and the label on jzz_AllItemsActivity.btnMorph1. selectAll and
 * unselectAll do the same updates in bulk. They touch only items whose flag actually changes, so a
 * path is never added twice or removed when it was not there.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_music_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_MusicActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_classes.jzz_SongAll;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class jzz_SongAllAdapter extends BaseAdapter {

    Context context;
    jzz_MediaItem mediaItem = new jzz_MediaItem();
    /**
     * Held weakly so the adapter does not keep the activity alive. The click handler checks for
     * null before each use.
     */
    WeakReference<jzz_MusicActivity> musicActivityWeakReference;
    List<jzz_SongAll> AudioItem = new ArrayList<>();

    /**
     * songs is stored as given, not copied, so later changes to the caller's list show up here
     * and the reverse.
     */
    public jzz_SongAllAdapter(Context mContext, List<jzz_SongAll> songs, jzz_MusicActivity musicActivity) {
        this.context = mContext;
        this.AudioItem = songs;
        musicActivityWeakReference = new WeakReference<>(musicActivity);
    }


    @Override
    public int getCount() {
        // If reading the size throws, for example because the list is null, the count stays 0 and
        // the list shows no rows.
        int count = 0;
        try {
            count = AudioItem.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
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
        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view to reuse. The holder is stored as
        // the view's tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.jzz_adapter_allsong_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.audio_names);
            holder.rlMusic = convertView.findViewById(R.id.rel_music);
            holder.btnMusic = convertView.findViewById(R.id.btn_selectedmusic);
            holder.size = convertView.findViewById(R.id.audio_sizes);
            holder.ivAudio = convertView.findViewById(R.id.audio_icons);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final jzz_SongAll iData = AudioItem.get(position);
        holder.name.setText(iData.getmSongName());


        // The size is read from disk each time a row is bound. File.length() returns 0 for a
        // missing file, so such a song shows the bytes form of 0.
        holder.size.setText("(" + getHumanReadableSize(context, new File(iData.getSong_path()).length()) + ")");

        // Visibility is set in both branches because a recycled row may still carry the marker
        // state of the song it showed before.
        if (iData.isMusicSel()) {

            holder.btnMusic.setVisibility(View.VISIBLE);
        } else {
            holder.btnMusic.setVisibility(View.GONE);

        }


        // The holder is copied to a final local so the anonymous listener below can use it.
        final ViewHolder rowHolder = holder;
        // The listener is replaced on every bind, so a recycled row acts on the position it shows
        // now, not on the one it showed before.
        holder.rlMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The activity is notified before the selection changes, so SelectAllButtonControl
                // sees the state from before this tap.
                if (musicActivityWeakReference.get() != null)
                    musicActivityWeakReference.get().SelectAllButtonControl();


                // Toggle selection and keep the shared path list and total size in sync
                if (AudioItem.get(position).isMusicSel()) {
                    AudioItem.get(position).setIsMusicSel(false);
                    rowHolder.btnMusic.setVisibility(View.GONE);
                    jzz_LoadAllGetData.list_path.remove(iData.getSong_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");

                    // Subtracts File.length() read again now, the same way it was added when the
                    // song was selected.
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - new File(iData.getSong_path()).length());
                } else {
                    AudioItem.get(position).setIsMusicSel(true);
                    rowHolder.btnMusic.setVisibility(View.VISIBLE);
                    jzz_LoadAllGetData.list_path.add(iData.getSong_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + new File(iData.getSong_path()).length());

                }
            }
        });


        // Both caches are turned off, so every bind decodes the thumbnail from the file again.
        Glide.with(context)
                .load("file://" + iData.getSong_path())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.ivAudio);


        return convertView;
    }

    /**
     * Only unselected songs are added, and each one's path and size go into the shared list and
     * total. For example, with 3 songs of which 1 is already selected, 2 paths are added and the
     * label ends at the new list size. The row markers follow isMusicSel the next time getView
     * binds each row.
     */
    public void selectAll() {
        for (int i = 0; AudioItem.size() > i; i++) {


            jzz_SongAll audioItems = AudioItem.get(i);
            if (!audioItems.isMusicSel()) {
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + new File(audioItems.getSong_path()).length());
                jzz_LoadAllGetData.list_path.add(audioItems.getSong_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                Log.i("iamina", " Audio = Select All");
                audioItems.setIsMusicSel(true);
            }

        }

    }

    /**
     * Mirrors selectAll. Only selected songs are removed, so sizes are never subtracted twice and
     * list_path.remove is never asked for a path this adapter did not add.
     */
    public void unselectAll() {
        for (int i = 0; AudioItem.size() > i; i++) {
            jzz_SongAll audioItems = AudioItem.get(i);
            if (audioItems.isMusicSel()) {
                jzz_LoadAllGetData.list_path.remove(audioItems.getSong_path());
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - new File(audioItems.getSong_path()).length());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                Log.i("iamina", " Audio = Select All");
                audioItems.setIsMusicSel(false);

            }
        }
    }

    /**
     * Caches the row's child views so a recycled row does not search for them again.
     */
    private class ViewHolder {
        TextView name, size;
        ImageView ivAudio;
        CheckBox checkBox;
        RelativeLayout rlMusic;
        Button btnMusic;


    }

    /**
     * Chooses the unit by comparing against powers of 1024 and divides by that power before
     * formatting with the unit's string resource. Worked example: 1536 bytes is not below 1024 but
     * is below 1,048,576, so 1536 / 1024 = 1.5 is formatted with app_size_kib. 5,242,880 bytes
     * gives 5.0 with app_size_mib. Any value of 1024³ or more, however large, uses the GiB string.
     * Negative values fall into the bytes branch.
     */
    public static String getHumanReadableSize(Context context, long apkSize) {
        String formatedSize = "";
        if (apkSize < 1024) {
            formatedSize = String.format(
                    context.getString(R.string.app_size_b),
                    (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            formatedSize = String.format(
                    context.getString(R.string.app_size_kib),
                    (double) apkSize / (1024));
        } else if (apkSize < Math.pow(1024, 3)) {
            formatedSize = String.format(
                    context.getString(R.string.app_size_mib),
                    (double) apkSize / (Math.pow(1024, 2)));
        } else {
            formatedSize = String.format(
                    context.getString(R.string.app_size_gib),
                    (double) apkSize / (Math.pow(1024, 3)));
        }
        return formatedSize;
    }
}
