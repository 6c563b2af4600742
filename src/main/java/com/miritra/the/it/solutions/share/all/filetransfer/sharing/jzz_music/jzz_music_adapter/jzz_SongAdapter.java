/*
 * Binds one album's loku_Song entries to rows showing the name, a size string from
 * jzz_SongAllAdapter.getHumanReadableSize and a Glide image loaded from the song file. A song's
 * flag, jzz_LoadAllGetData.list_path, the label of jzz_AllItemsActivity.btnMorph1 and the byte
 * total in jzz_MediaItem are changed together by the row tap and by the two bulk methods. Each tap
 * first resets the fragment's Select All control through a weak reference to jzz_MusicActivity.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_music_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_MusicActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Song;

/**
 * Song rows of one album. A tap toggles the song in list_path, the send button's count and the
 * total size.
 */
public class jzz_SongAdapter extends BaseAdapter {

    /**
     * The list is held by reference. jzz_MusicActivity passes songs_arraylist, so flags set by
     * album_songs_refresh show here after a notify.
     */
    List<loku_Song> AudioItem = new ArrayList<>();
    Context context;
    /**
     * The reference can be cleared once the fragment is collected; get() is checked before use.
     */
    WeakReference<jzz_MusicActivity> musicActivityWeakRef;

    public jzz_SongAdapter(Context mContext, List<loku_Song> songs, jzz_MusicActivity musicActivity) {
        this.context = mContext;
        this.AudioItem = songs;
        musicActivityWeakRef = new WeakReference<jzz_MusicActivity>(musicActivity);
    }

    @Override
    public int getCount() {
        int lenght = 0;
        // Any exception from size(), such as a null list, makes the count 0.
        try {
            lenght = AudioItem.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lenght;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the song.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the row's own layout_* attributes are not applied from a parent.
            convertView = inflater.inflate(R.layout.adapter_song_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.audio_namesa);
            holder.rlMusic = convertView.findViewById(R.id.rel_musica);
            holder.btnMusic = convertView.findViewById(R.id.btn_selectedmusica);
            holder.size = convertView.findViewById(R.id.audio_sizesa);
            holder.ivAudio = convertView.findViewById(R.id.audio_iconsa);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final loku_Song iData = AudioItem.get(i);
        holder.name.setText(iData.getmSongName());
        // The file length is read on every bind. A missing file reads as 0 bytes and is passed to
        // the size formatter as 0.
        holder.size.setText("(" + jzz_SongAllAdapter.getHumanReadableSize(context, new File(iData.getSong_path()).length()) + ")");

        // Both branches are set because a recycled row still shows the previous song's marker.
        if (iData.isMusicSel()) {
            holder.btnMusic.setVisibility(View.VISIBLE);
        } else {
            holder.btnMusic.setVisibility(View.GONE);
        }
        // The song path is loaded as a file URI with both caches off, so each bind decodes it
        // again.
        Glide.with(context)
                .load("file://" + iData.getSong_path())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.ivAudio);
        // Each bind installs a new listener that captures this row's song and holder, so a
        // recycled row never toggles an earlier song.
        holder.rlMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicActivityWeakRef.get() != null) {
                    // The reset happens before the toggle, and only while the fragment can still
                    // be reached.
                    musicActivityWeakRef.get().SelectAllButtonControl();
                }
                // Example: tapping an unselected 3,500,000-byte song while list_path holds 2 paths
                // leaves 3, sets the label to "Send Files  (3)" and raises the total by 3,500,000.
                // Tapping it again restores 2 paths and the old total.
                if (iData.isMusicSel()) {
                    iData.setIsMusicSel(false);
                    holder.btnMusic.setVisibility(View.GONE);
                    jzz_LoadAllGetData.list_path.remove(iData.getSong_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - new File(iData.getSong_path()).length());
                } else {
                    iData.setIsMusicSel(true);
                    holder.btnMusic.setVisibility(View.VISIBLE);
                    jzz_LoadAllGetData.list_path.add(iData.getSong_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + new File(iData.getSong_path()).length());
                }
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views and is stored as the row's tag.
     */
    private class ViewHolder {
        TextView name, size;
        ImageView ivAudio;
        RelativeLayout rlMusic;
        Button btnMusic;
    }

    /**
     * Already selected songs are skipped, so no path is added or counted twice.
     */
    public void selectAllItem() {
        // The label is rewritten after each added path. Only flags change here, so
        // jzz_MusicActivity calls notifyDataSetChanged afterwards to show the markers.
        for (int a = 0; AudioItem.size() > a; a++) {
            if (!AudioItem.get(a).isMusicSel()) {
                jzz_LoadAllGetData.list_path.add(AudioItem.get(a).getSong_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + new File(AudioItem.get(a).getSong_path()).length());
                AudioItem.get(a).setIsMusicSel(true);
            }
        }
    }

    /**
     * Only selected songs are removed and subtracted, so a second call changes nothing. For
     * example, with 2 of 5 songs selected, list_path loses those 2 paths and the total drops by
     * their two file lengths.
     */
    public void unselectAllitem() {
        for (int a = 0; AudioItem.size() > a; a++) {
            if (AudioItem.get(a).isMusicSel()) {
                jzz_LoadAllGetData.list_path.remove(AudioItem.get(a).getSong_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - new File(AudioItem.get(a).getSong_path()).length());
                AudioItem.get(a).setIsMusicSel(false);
            }
        }
    }
}
