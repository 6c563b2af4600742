/*
 * Adapter for a list of photo folders, with one row per loku_ModelPhoto showing its floder_name
 * and its folder_pic cover image loaded by Glide. Rows are recycled through a ViewHolder stored in
 * each row view's tag. A private helper formats a byte count into a size string with binary units.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;

@SuppressWarnings("FieldCanBeLocal")
public class loku_Photo_Folder_Adapter extends BaseAdapter {


    List<loku_ModelPhoto> photoFolders = new ArrayList<>();
    Context context;

    /**
     * Kept as a field but reassigned on every getView call, so it only ever refers to the holder
     * of the row bound most recently.
     */
    ViewHolder viewHolder;


    public loku_Photo_Folder_Adapter(Context mContext, List<loku_ModelPhoto> PModel) {
        this.context = mContext;

        photoFolders = PModel;
    }

    @Override
    public int getCount() {
        // Returns 0 rather than throwing if size() fails, for example when the list passed to the
        // constructor was null.
        int temp_itemsize = 0;
        try {
            temp_itemsize = photoFolders.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp_itemsize;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.loku_adapter_photosfolder, parent, false);
            viewHolder.tv_foldern = convertView.findViewById(R.id.tv_folder);
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final loku_ModelPhoto iData = photoFolders.get(position);

        viewHolder.tv_foldern.setText(iData.getFloder_name());

        Glide.with(context)
                .load("file://" + iData.getFolder_pic())
                .diskCacheStrategy(DiskCacheStrategy.NONE) //cache settings
                .skipMemoryCache(true)
                .into(viewHolder.iv_image);


        return convertView;
    }

    /**
     * Picks the unit by comparing with powers of 1024 and divides by the matching power: 1536
     * bytes fails the first test, passes the second, and 1.5 is formatted with app_size_kib.
     */
    private String getHumanReadableSize(long apkSize) {
        String size = "0";

        if (apkSize < 1024) {
            size = String.format(context.getString(R.string.app_size_b), (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            size = String.format(context.getString(R.string.app_size_kib), (double) apkSize / 1024);
        } else if (apkSize < Math.pow(1024, 3)) {
            size = String.format(context.getString(R.string.app_size_mib), (double) apkSize / Math.pow(1024, 2));
        } else {
            size = String.format(context.getString(R.string.app_size_gib), (double) apkSize / Math.pow(1024, 3));
        }

        return size;
    }


    /**
     * Cached child views of one folder row, stored in the row's tag.
     */
    private static class ViewHolder {
        ImageView iv_image;

        TextView tv_foldern;
        TextView tv_foldersize;

    }

}
