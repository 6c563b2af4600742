/*
 * Binds a list of loku_Album objects to list rows, showing the album name and the artist name for
 * each position. The list passed to the constructor is kept by reference and is not copied, so
 * later changes to it show up on the next getCount and getView calls. getView inflates a row only
 * when no recycled view is offered and otherwise reuses the ViewHolder stored in the view's tag.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Album;

public class loku_AlbumrAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared field that getView overwrites on every call, so it only refers to the holder of the
     * row bound most recently.
     */
    ViewHolder viewHolder;
    List<loku_Album> AudioItem = new ArrayList<loku_Album>();


    public loku_AlbumrAdapter(Context mContext, List<loku_Album> albums) {
        this.context = mContext;
        AudioItem = albums;

    }
    @Override
    public int getCount() {
        // Guarded with a catch, so a null album list gives a count of 0 instead of throwing.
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
        // Returns the position itself, not the album at that position; callers that need the album
        // must index the list they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View a_view, ViewGroup viewGroup) {

        // The holder is created together with the inflated view and stored in its tag, so the else
        // branch can assume every recycled view already carries one.
        if (a_view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            a_view = inflater.inflate(R.layout.loku_adapter_album_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = a_view
                    .findViewById(R.id.audio_namea);
            viewHolder.relAlbum=a_view.findViewById(R.id.rel_album_item);

            viewHolder.size = a_view
                    .findViewById(R.id.audio_sizea);

            a_view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) a_view.getTag();
        }
        final loku_Album iData;
        iData = AudioItem.get(pos);


        // Logs the album id at info level each time a row is bound.
        Log.i("iamink","path =  "+iData.getmAlbumId());

        viewHolder.name.setText(iData.getmAlbumName());
        // String concatenation turns a null artist name into the text "null" instead of throwing.
        viewHolder.size.setText(""+iData.getmArtistName());

        return a_view;
    }

    private class ViewHolder {
        TextView name;
        TextView size;
        RelativeLayout relAlbum;
        CheckBox checkBox;
    }

}
