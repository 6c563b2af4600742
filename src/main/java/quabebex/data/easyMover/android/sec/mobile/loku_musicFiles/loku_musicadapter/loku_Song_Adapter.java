/*
 * A list adapter that shows one row per song: name, on-disk size, a selection marker and a
 * Glide-loaded thumbnail read from the file path. Tapping a row toggles selection. Selection is
 * stored on each loku_Song and mirrored into shared static state: the path list in
 * loku_LoadAllGetData, the send button label on loku_SendingMainActivity, and the running byte
 * total in loku_MediaItem. selectAllItem and unselectAllitem apply the same bookkeeping in bulk
 * and skip songs already in the target state. The music activity is held weakly and told about
 * every tap.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_MusicActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Song;

public class loku_Song_Adapter extends BaseAdapter {
    loku_MediaItem mediaItem = new loku_MediaItem();

    /**
     * The constructor replaces this with the caller's list itself, so flag changes made here
     * through setIsMusicSel are visible to whoever holds that list.
     */
    List<loku_Song> AudioItem = new ArrayList<>();
    Context context;
    /**
     * A weak reference, so the adapter does not keep the activity alive; get() can return null
     * once it is gone, which the click handler checks.
     */
    WeakReference<loku_MusicActivity> musicActivityWeakRef;


    public loku_Song_Adapter(Context mContext, List<loku_Song> songs, loku_MusicActivity musicActivity) {
        this.context = mContext;

        this.AudioItem = songs;
        musicActivityWeakRef = new WeakReference<loku_MusicActivity>(musicActivity);


    }


    @Override
    public int getCount() {
        // Any exception from size(), such as a null list, is swallowed and the list is reported as
        // empty (0 rows).
        int lenght = 0;
        try {
            lenght = AudioItem.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lenght;
    }

    @Override
    public Object getItem(int i) {

        // Returns the position boxed as an Integer, not the loku_Song; callers must index
        // AudioItem themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a fresh view is inflated and its child lookups cached in a ViewHolder
        // tag only the first time; later binds reuse both.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loku_adapter_song_item, null);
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

        loku_Song iData = AudioItem.get(i);
        holder.name.setText(iData.getmSongName());

        // The size is read from disk on every bind; File.length() gives 0 for a missing file,
        // which is then formatted as a byte value.
        holder.size.setText("(" + getHumanReadableSize(context, new File(iData.getSong_path()).length()) + ")");

        // Both branches must set visibility, because a recycled row still carries the marker state
        // of whatever song it showed before.
        if (iData.isMusicSel()) {
            holder.btnMusic.setVisibility(View.VISIBLE);
        } else {
            holder.btnMusic.setVisibility(View.GONE);
        }
        // Both Glide caches are disabled, so the thumbnail is decoded again from the file on each
        // bind.
        Glide.with(context)
                .load("file://" + iData.getSong_path())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.ivAudio);
        // The listener is replaced on every bind, so it always captures the song and holder of the
        // current position rather than the row's previous song.
        holder.rlMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (musicActivityWeakRef.get() != null) {
                    // The activity is notified before the flag flips, on every tap in either
                    // direction.
                    musicActivityWeakRef.get().SelectAllButtonControl();
                }
                if (iData.isMusicSel()) {
                    iData.setIsMusicSel(false);
                    holder.btnMusic.setVisibility(View.GONE);
                    loku_LoadAllGetData.list_path.remove(iData.getSong_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                    // Deselecting subtracts the file's current length, e.g. a total of 5,000,000
                    // with a 3,000,000-byte song leaves 2,000,000.
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - new File(iData.getSong_path()).length());

                } else {
                    iData.setIsMusicSel(true);
                    holder.btnMusic.setVisibility(View.VISIBLE);
                    loku_LoadAllGetData.list_path.add(iData.getSong_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + new File(iData.getSong_path()).length());

                }
            }
        });

        return convertView;
    }

    /**
     * Opens the album art for albumId under the media store's albumart URI. It returns null when
     * the stream cannot be opened or decoded.
     */
    public Bitmap getAudioPic(int albumId) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();


        android.graphics.BitmapFactory.Options bfo = new android.graphics.BitmapFactory.Options();
        Bitmap bitmap = null;

        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        Uri uri = ContentUris.withAppendedId(sArtworkUri, albumId);
        ContentResolver res = context.getContentResolver();
        try {
            InputStream in = res.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Caches the child views of one row so getView skips repeated findViewById calls.
     */
    private class ViewHolder {
        TextView name, size;
        ImageView ivAudio;
        CheckBox checkBox;
        RelativeLayout rlMusic;
        Button btnMusic;
    }

    /**
     * Picks the largest binary unit below the size and passes a double to that unit's format
     * string. For example, 1536 is not below 1024 but is below 1024², so 1536 / 1024.0 = 1.5 goes
     * to app_size_kib; 5,242,880 gives 5.0 for app_size_mib.
     */
    public static String getHumanReadableSize(Context context, long size) {
        String format;
        if (size < 1024) {
            format = String.format(context.getString(R.string.app_size_b), (double) size);
        } else if (size < Math.pow(1024, 2)) {
            format = String.format(context.getString(R.string.app_size_kib), size / 1024.0);
        } else if (size < Math.pow(1024, 3)) {
            format = String.format(context.getString(R.string.app_size_mib), size / Math.pow(1024, 2));
        } else {
            format = String.format(context.getString(R.string.app_size_gib), size / Math.pow(1024, 3));
        }
        return format;
    }

    public void selectAllItem() {
        // Only unselected songs are added, so running this twice does not add a path or size
        // twice; the button label is rewritten per song and ends showing the final count.
        for (int a = 0; AudioItem.size() > a; a++) {
            if (AudioItem.get(a).isMusicSel()) {
            } else {
                loku_LoadAllGetData.list_path.add(AudioItem.get(a).getSong_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + new File(AudioItem.get(a).getSong_path()).length());

                AudioItem.get(a).setIsMusicSel(true);
            }
        }
    }

    public void unselectAllitem() {
        // Mirror of selectAllItem: only selected songs are removed and their current file lengths
        // subtracted from the total.
        for (int a = 0; AudioItem.size() > a; a++) {
            if (AudioItem.get(a).isMusicSel()) {
                loku_LoadAllGetData.list_path.remove(AudioItem.get(a).getSong_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - new File(AudioItem.get(a).getSong_path()).length());

                AudioItem.get(a).setIsMusicSel(false);
            }
        }
    }
}
