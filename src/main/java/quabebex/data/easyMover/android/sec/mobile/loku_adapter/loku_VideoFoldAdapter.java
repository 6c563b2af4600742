/*
 * Binds each loku_VideoItems' folder_name and folder_itemsSize into a recycled two-text row.
 * getItem and getItemId both give back the position, and a null list shows as empty.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_VideoItems;

/**
 * Lists video folders with their file counts; rows have no selection handling.
 */
public class loku_VideoFoldAdapter extends BaseAdapter {

    /**
     * One holder field shared by all rows. It is reassigned on every getView and only read within
     * that call, so nothing carries between rows.
     */
    ViewHolder viewHolder;
    List<loku_VideoItems> videoFolders = new ArrayList<>();
    Context context;

    public loku_VideoFoldAdapter(Context mContext, List<loku_VideoItems> PModel) {
        context = mContext;
        videoFolders = PModel;
    }

    @Override
    public int getCount() {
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
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        // The row is inflated and its two TextViews looked up only for a new row; recycled rows
        // reuse the holder kept in their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loku_adapter_videofolder_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.audio_name);
            viewHolder.size = convertView.findViewById(R.id.audio_size);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final loku_VideoItems iData = videoFolders.get(i);

        viewHolder.name.setText(iData.getFolder_name());
        // folder_itemsSize is a string, so "7" shows "7 File(s)" and a null value shows "null
        // File(s)".
        viewHolder.size.setText(iData.getFolder_itemsSize() + " File(s)");

        return convertView;
    }

    private class ViewHolder {
        public TextView name;
        public TextView size;
    }
}
