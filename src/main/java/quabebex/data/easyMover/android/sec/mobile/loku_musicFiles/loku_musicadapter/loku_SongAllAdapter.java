/*
 * Lists every song as a selectable row and keeps a shared send selection in step with taps.
 * getView binds the title, the file size from disk and a thumbnail, and wires a click handler on
 * the row. Each tap toggles the song's flag, adds or removes its path in
 * loku_LoadAllGetData.list_path, rewrites the send button's count in loku_SendingMainActivity and
 * adjusts the running byte total in loku_MediaItem. selectAll and unselectAll do the same
 * bookkeeping in bulk. All these steps assume those static fields are set before any row is
 * tapped.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter;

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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_MusicActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_SongAll;

public class loku_SongAllAdapter extends BaseAdapter {
    Context context;
    /**
     * A fresh instance whose get and set calls carry the running byte total when songs are
     * selected or cleared.
     */
    loku_MediaItem mediaItem = new loku_MediaItem();

    List<loku_SongAll> AudioItem = new ArrayList<loku_SongAll>();

    /**
     * Weak, so this adapter does not keep the music activity alive once it is gone; each use
     * checks for null first.
     */
    WeakReference<loku_MusicActivity> musicActivityWeakReference;

    public loku_SongAllAdapter(Context mContext, List<loku_SongAll> songs, loku_MusicActivity musicActivity) {
        this.context = mContext;
        AudioItem = songs;
        musicActivityWeakReference = new WeakReference<>(musicActivity);

    }
    @Override
    public int getCount() {
        int count = 0;
        try {
            count = AudioItem.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View a_view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (a_view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            a_view = inflater.inflate(R.layout.loku_allsongs_adapteritem, null);
            viewHolder = new ViewHolder();
            viewHolder.name = a_view
                    .findViewById(R.id.audio_names);
            viewHolder.rlMusic=a_view.findViewById(R.id.rel_music);
            viewHolder.btnMusic=a_view.findViewById(R.id.btn_selectedmusic);

            viewHolder.size = a_view
                    .findViewById(R.id.audio_sizes);

            viewHolder.ivAudio = a_view
                    .findViewById(R.id.audio_icons);

            a_view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) a_view.getTag();
        }
        final loku_SongAll iData;
        iData = AudioItem.get(pos);
        viewHolder.name.setText(iData.getmSongName());
        // File.length() returns 0 for a missing path, so such a song shows a zero size and changes
        // the byte total by nothing.
        long songSize=new File(iData.getSong_path()).length();
        String Size = getHumanReadableSize(context, songSize);
        viewHolder.size.setText("("+Size+")");

        // The button is set on every bind because recycled rows keep the visibility left by the
        // song they showed before.
        if(iData.isMusicSel()){
            viewHolder.btnMusic.setVisibility(View.VISIBLE);
        }else{
            viewHolder.btnMusic.setVisibility(View.GONE);
        }
        // Captured so the click handler toggles the button of this row's holder.
        final     ViewHolder holder = viewHolder;
        viewHolder.rlMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the activity before the toggle, and skips the call if the activity has
                // already been collected.
                if (musicActivityWeakReference.get()!=null)
                    musicActivityWeakReference.get().SelectAllButtonControl();
                // Reads the flag from the list at click time, so a change made by selectAll or
                // unselectAll after binding is taken into account.
                if (AudioItem.get(pos).isMusicSel()) {
                    AudioItem.get(pos).setIsMusicSel(false);
                    holder.btnMusic.setVisibility(View.GONE);
                    loku_LoadAllGetData.list_path.remove(iData.getSong_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" +loku_LoadAllGetData.list_path.size()+")");

                    // Subtracts the file's current length, so a file whose size changed since it
                    // was selected leaves the total off by the difference.
                    loku_MediaItem.setTotal_files_size(mediaItem.getTotal_files_size() - new File(iData.getSong_path()).length());
                } else {
                    AudioItem.get(pos).setIsMusicSel(true);
                    holder.btnMusic.setVisibility(View.VISIBLE);

                    // Add and remove act on the song's path, which keeps the shared list in step
                    // with this song's flag.
                    loku_LoadAllGetData.list_path.add(iData.getSong_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" +loku_LoadAllGetData.list_path.size()+")");

                    loku_MediaItem.setTotal_files_size(mediaItem.getTotal_files_size() + new File(iData.getSong_path()).length());
                }
            }
        });

        // Both caches are turned off, so the thumbnail is reloaded from the file on every bind.
        Glide.with(context).load("file://"+iData.getSong_path()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.ivAudio);

        return a_view;
    }

    private class ViewHolder {
        TextView name;
        TextView size;
        RelativeLayout rlMusic;
        Button btnMusic;
        ImageView ivAudio;
        CheckBox checkBox;
    }

    /**
     * Acts only on songs not yet selected, so calling it twice adds no path or size twice. It
     * changes only the flags and shared totals; the selected buttons follow on the next getView
     * pass.
     */
    public void selectAll(){
        for (int i = 0; AudioItem.size()> i ; i++){
            loku_SongAll audioItems = AudioItem.get(i);
            if (!audioItems.isMusicSel()){
                mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() + new File(audioItems.getSong_path()).length());
                loku_LoadAllGetData.list_path.add(audioItems.getSong_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" +loku_LoadAllGetData.list_path.size()+")");
                Log.i("iamina", " Audio = Select All");
                audioItems.setIsMusicSel(true);
            }
        }
    }
    /**
     * Mirrors selectAll for selected songs only, removing each path and subtracting its size; rows
     * refresh only on the next bind.
     */
    public void unselectAll(){
        for (int i = 0; AudioItem.size()> i ; i++){
            loku_SongAll audioItems = AudioItem.get(i);
            if (audioItems.isMusicSel()){
                loku_LoadAllGetData.list_path.remove(audioItems.getSong_path());
                mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() - new File(audioItems.getSong_path()).length());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" +loku_LoadAllGetData.list_path.size()+")");
                Log.i("iamina", " Audio = Select All");
                audioItems.setIsMusicSel(false);
            }
        }
    }

    /**
     * Picks the largest binary unit below the value and passes the scaled number as a double to
     * that unit's format string.
     */
    public static String getHumanReadableSize(Context context, long byets) {
        String returnSize;
        if (byets < 1024) {
            // For example 500 bytes is below 1024 and passes 500.0 to the byte format.
            returnSize = String.format(context.getString(R.string.app_size_b), Double.valueOf(byets));
        } else if (byets < Math.pow(1024, 2)) {
            // For example 1536 bytes passes 1536 / 1024 = 1.5 to the KiB format.
            returnSize = String.format(context.getString(R.string.app_size_kib), Double.valueOf(byets / 1024.0));
        } else if (byets < Math.pow(1024, 3)) {
            // For example 5242880 bytes passes 5242880 / 1048576 = 5.0 to the MiB format.
            returnSize = String.format(context.getString(R.string.app_size_mib), byets / Math.pow(1024, 2));
        } else {
            // Anything of 1073741824 bytes or more is shown in GiB, so 2147483648 bytes passes
            // 2.0.
            returnSize = String.format(context.getString(R.string.app_size_gib), byets / Math.pow(1024, 3));
        }
        return returnSize;

    }

}
