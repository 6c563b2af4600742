/*
 * Binds loku_Album entries to rows, reading only the album and artist names. It has no click or
 * selection logic; taps are handled by the ListView's own item listener.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_music_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;

import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Album;

/**
 * List adapter that shows each album's name and artist in one row.
 */
public class jzz_AlbumrAdapter extends BaseAdapter {
    Context context;
    /**
     * One holder field is overwritten on every getView call, so it refers to the current row only
     * during that call.
     */
    ViewHolder viewHolder;
    List<loku_Album> AudioItem = new ArrayList<loku_Album>();

    public jzz_AlbumrAdapter(Context mContext, List<loku_Album> albums) {
        this.context = mContext;
        AudioItem = albums;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Any exception from size(), such as a null list, makes the count 0.
        try {
            count = AudioItem.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position; jzz_MusicActivity reads the album from its own list by this index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View a_view, ViewGroup viewGroup) {
        if (a_view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the row's own layout_* attributes are not applied from a parent.
            a_view = inflater.inflate(R.layout.adapter_album_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = a_view.findViewById(R.id.audio_namea);
            viewHolder.size = a_view.findViewById(R.id.audio_sizea);
            a_view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) a_view.getTag();
        }
        final loku_Album iData = AudioItem.get(pos);
        viewHolder.name.setText(iData.getmAlbumName());
        // String concatenation shows a null artist as the text "null" rather than failing.
        viewHolder.size.setText("" + iData.getmArtistName());
        return a_view;
    }

    /**
     * Holds the name and artist views of one row.
     */
    private class ViewHolder {
        TextView name;
        TextView size;
    }
}
