/*
 * Shows a list of video folders as rows with each folder's name and its item count followed by
 * "File(s)". Row views are inflated once and then reused through a holder kept in the view's tag,
 * and the adapter has no selection or click handling of its own.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_VideoItems;

import java.util.ArrayList;
import java.util.List;

public class jzz_VideoFolderAdapter extends BaseAdapter {

    /**
     * Kept as a field but replaced on every getView call, so it only describes the row being bound
     * in that call.
     */
    ViewHolder viewHolder;
    List<jzz_VideoItems> videoFolders = new ArrayList<>();
    Context context;

    public jzz_VideoFolderAdapter(Context mContext, List<jzz_VideoItems> PModel) {
        context = mContext;
        // Keeps the caller's list itself, so later changes to that list show up in getCount and
        // getView.
        videoFolders = PModel; //arraylist of all items

    }

    @Override
    public int getCount() {
        // Stays 0 if reading the size throws, for example when the list passed in was null.
        int j = 0;
        try {
            j = videoFolders.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the folder item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_videofolder_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.audio_name);

            viewHolder.size = convertView.findViewById(R.id.audio_size);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final jzz_VideoItems iData = videoFolders.get(i);

        viewHolder.name.setText(iData.getFolder_name());
        // For example, a folder reporting 12 items shows "12 File(s)".
        viewHolder.size.setText(iData.getFolder_itemsSize() + " File(s)" );

        return convertView;
    }

    private class ViewHolder {

        public TextView name;
        public TextView size;
        CheckBox checkBox;
    }
}
