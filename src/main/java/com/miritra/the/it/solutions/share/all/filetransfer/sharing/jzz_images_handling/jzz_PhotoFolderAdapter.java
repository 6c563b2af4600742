/*
 * Binds jzz_Model_Photo folder entries to grid cells. It reads only each entry's folder name and
 * cover path, and it holds no selection state or click handling.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder grid that shows each folder's name and cover image.
 */
public class jzz_PhotoFolderAdapter extends BaseAdapter {

    List<jzz_Model_Photo> photoFolders = new ArrayList<>();
    Context context;
    /**
     * A single holder field is overwritten on every getView call, so it refers to the current row
     * only during that call.
     */
    ViewHolder viewHolder;

    public jzz_PhotoFolderAdapter(Context mContext, List<jzz_Model_Photo> PModel) {
        this.context = mContext;
        photoFolders = PModel;
    }

    @Override
    public int getCount() {
        int temp_itemsize = 0;
        // Any exception from size(), such as a null list, makes the count 0.
        try {
            temp_itemsize = photoFolders.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp_itemsize;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell reuses the holder stored in its tag and skips inflation.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_photosfolder, parent, false);
            viewHolder.tv_foldern = convertView.findViewById(R.id.tv_folder);
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final jzz_Model_Photo iData = photoFolders.get(position);
        viewHolder.tv_foldern.setText(iData.getFloder_name());
        Glide.with(context)
                .load("file://" + iData.getFolder_pic())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.iv_image);

        return convertView;
    }

    /**
     * Holds the cover image and name views of one cell.
     */
    private static class ViewHolder {
        ImageView iv_image;
        TextView tv_foldern;
    }
}
