/*
 * Binds a list of loku_Artist objects to list rows, showing each artist's name and, in
 * parentheses, the artist id. The constructor keeps the caller's list by reference without copying
 * it, so the adapter reflects any later edits to that list. Rows are inflated from the shared
 * folder-item layout only when no view is recycled; a recycled view gets its ViewHolder back from
 * its tag.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Artist;

public class loku_ArtistAdapter extends BaseAdapter {
    Context context;
    /**
     * Overwritten on each getView call, so it holds only the holder for the row bound last.
     */
    ViewHolder viewHolder;
    List<loku_Artist> AudioItem = new ArrayList<loku_Artist>();


    public loku_ArtistAdapter(Context mContext, List<loku_Artist> artists) {
        this.context = mContext;
        AudioItem = artists;

    }
    @Override
    public int getCount() {
        // A null artist list makes size() throw; the catch leaves the count at 0.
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
        // Returns the position, not the loku_Artist, so callers look the artist up in their own
        // list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View a_view, ViewGroup viewGroup) {

        // The holder is made together with the inflated view and saved as its tag, which the
        // recycle branch relies on.
        if (a_view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            a_view = inflater.inflate(R.layout.loku_adapter_videofolder_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = a_view
                    .findViewById(R.id.audio_name);

            viewHolder.size = a_view
                    .findViewById(R.id.audio_size);

            a_view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) a_view.getTag();
        }
        final loku_Artist iData;
        iData = AudioItem.get(pos);


        viewHolder.name.setText(iData.getmArtistName());
        // The id is shown in brackets, so an artist with id 42 gets the row text "(42)".
        viewHolder.size.setText("("+iData.getmArtistId()+")");

        return a_view;
    }

    private class ViewHolder {
        TextView name;
        TextView size;
        CheckBox checkBox;
    }

}
