/*
 * Binds a list of jzz_Model_Photo to grid cells, loads each image with Glide and shows a marker
 * button only on selected items. Selection lives in four places that must change together: each
 * model's flag, the static jzz_LoadAllGetData.list_path, the label of
 * jzz_AllItemsActivity.btnMorph1 built from that list's size, and the byte total in jzz_MediaItem.
 * The tap handler and the two bulk methods update all four in one step. Each tap first calls
 * unselectFromAdapter on the owning jzz_ImagesFragment.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_ImagesFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one folder's images; a tap toggles the image in list_path, the send button's count and
 * the total size.
 */
public class jzz_PhotoFilesAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is held by reference
     * and not copied, so flag changes made here show in that list too.
     */
    List<jzz_Model_Photo> photoFiles = new ArrayList<>();
    /**
     * A WeakReference does not keep the fragment from being collected, so get() can return null
     * and is checked before each use.
     */
    WeakReference<jzz_ImagesFragment> imagesFragmentWeakReference;

    public jzz_PhotoFilesAdapter(Context mContext, List<jzz_Model_Photo> PModel, jzz_ImagesFragment imagesFragment) {
        this.context = mContext;
        imagesFragmentWeakReference = new WeakReference<>(imagesFragment);
        photoFiles = PModel;
    }

    @Override
    public int getCount() {
        int temp_itemsize = 0;
        // Any exception from size(), for example when the adapter was built with a null list,
        // makes the count 0 and leaves the grid empty.
        try {
            temp_itemsize = photoFiles.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp_itemsize;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the model; code that needs the model reads photoFiles by
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled cells carry their ViewHolder as the tag, so findViewById runs only when a cell
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_folderimages, parent, false);
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.btnImages = convertView.findViewById(R.id.btn_selectedimaged);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is final so that the listener below captures this row's model. Each bind installs a
        // new listener, so a recycled cell never toggles the model of the row it showed before.
        final jzz_Model_Photo iData = photoFiles.get(position);
        Glide.with(context).load(iData.getImages_path()).into(holder.iv_image);

        // Visibility is set in both branches because a recycled cell still shows the marker state
        // of its previous row.
        if (iData.getisImageSel()) {
            holder.btnImages.setVisibility(View.VISIBLE);
        } else {
            holder.btnImages.setVisibility(View.GONE);
        }

        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the fragment has already been collected, only the selection below changes.
                if (imagesFragmentWeakReference.get() != null) {
                    imagesFragmentWeakReference.get().unselectFromAdapter();
                }
                // Example: tapping an unselected 2,000,000-byte image while list_path holds 3
                // paths leaves 4 paths, sets the label to "Send Files  (4)" and raises the total
                // by 2,000,000. A second tap reverses all three.
                if (iData.getisImageSel()) {
                    iData.setIsImageSel(false);
                    holder.btnImages.setVisibility(View.GONE);
                    jzz_LoadAllGetData.list_path.remove(iData.getImages_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                    // File.length() returns 0 for a file that no longer exists, so such a path
                    // changes the total by nothing.
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - new File(iData.getImages_path()).length());
                } else {
                    iData.setIsImageSel(true);
                    holder.btnImages.setVisibility(View.VISIBLE);
                    jzz_LoadAllGetData.list_path.add(iData.getImages_path());
                    jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                    jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + new File(iData.getImages_path()).length());
                }
            }
        });

        return convertView;
    }

    /**
     * Only unselected images are added, so no path is listed or counted twice.
     */
    public void selectAllPhotoFiles() {
        // The label is rewritten after every added path. Only model flags change here, so the
        // markers appear only after the caller runs notifyDataSetChanged.
        for (int i = 0; photoFiles.size() > i; i++) {
            if (!photoFiles.get(i).getisImageSel()) {
                jzz_LoadAllGetData.list_path.add(photoFiles.get(i).getImages_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + new File(photoFiles.get(i).getImages_path()).length());
                photoFiles.get(i).setIsImageSel(true);
            }
        }
    }

    /**
     * Mirror of selectAllPhotoFiles: only selected items are removed and subtracted, so a second
     * call changes nothing. Markers again update only after notifyDataSetChanged.
     */
    public void UnselectAllPhotoFiles() {
        for (int i = 0; photoFiles.size() > i; i++) {
            if (photoFiles.get(i).getisImageSel()) {
                jzz_LoadAllGetData.list_path.remove(photoFiles.get(i).getImages_path());
                jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
                jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - new File(photoFiles.get(i).getImages_path()).length());
                photoFiles.get(i).setIsImageSel(false);
            }
        }
    }

    /**
     * Holds a cell's two views and is stored as that cell's tag.
     */
    private static class ViewHolder {
        ImageView iv_image;
        Button btnImages;
    }
}
