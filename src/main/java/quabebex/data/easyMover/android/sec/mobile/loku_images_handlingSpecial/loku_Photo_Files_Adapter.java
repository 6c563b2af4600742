/*
 * Grid adapter that shows the images of one folder with Glide and lets the user toggle each one's
 * selection. Every toggle updates three shared static values together: the path list in
 * loku_LoadAllGetData.list_path, the count shown on loku_SendingMainActivity.btnMorph1, and the
 * running byte total in loku_MediaItem. A path is removed and its size subtracted only for models
 * flagged selected, so each model's isImageSel must stay in step with whether its path is in
 * list_path. The owning fragment is held weakly and is notified before each tap is handled.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_VideoItems;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_ImagesFragment;

@SuppressWarnings("FieldCanBeLocal")
public class loku_Photo_Files_Adapter extends BaseAdapter {


    Context context;

    List<loku_ModelPhoto> photoFiles = new ArrayList<>();
    public static ArrayList<loku_VideoItems> appLists_selected_items;

    loku_MediaItem mediaItem = new loku_MediaItem();
    /**
     * Weak so the adapter does not keep the fragment alive; get() can return null once the
     * fragment is collected, so each use checks it first.
     */
    WeakReference<loku_ImagesFragment> imagesFragmentWeakReference;

    public loku_Photo_Files_Adapter(Context mContext,
                                    List<loku_ModelPhoto> PModel,
                                    loku_ImagesFragment imagesFragment) {
        this.context = mContext;
        imagesFragmentWeakReference = new WeakReference<>(imagesFragment);
        photoFiles = PModel;
        // The static list is replaced with a new empty one every time an adapter is built, so all
        // code sees the list of the adapter created last.
        appLists_selected_items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Returns 0 rather than throwing if size() fails, for example when a null list was passed
        // to the constructor.
        int temp_itemsize = 0;
        try {
            temp_itemsize = photoFiles.size();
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

        final loku_Photo_Files_Adapter.ViewHolder holder;

        // Inflates only when there is no view to recycle, and caches the child views in the tag so
        // that reused rows skip findViewById.
        if (convertView == null) {
            holder = new loku_Photo_Files_Adapter.ViewHolder();


            convertView = LayoutInflater.from(context).inflate(R.layout.loku_adapter_folderimages, parent, false);

            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.btnImages = convertView.findViewById(R.id.btn_selectedimaged);
            convertView.setTag(holder);
        } else {

            holder = (loku_Photo_Files_Adapter.ViewHolder) convertView.getTag();
        }

        final loku_ModelPhoto iData = photoFiles.get(position);

        Glide.with(context)
                .load(iData.getImages_path())
                .into(holder.iv_image);

        // Visibility is set in both branches because a recycled row may still show the badge of
        // the position it displayed before.
        if (iData.getisImageSel()) {


            holder.btnImages.setVisibility(View.VISIBLE);
        } else {
            holder.btnImages.setVisibility(View.GONE);
        }

        // A fresh listener is attached on each bind, capturing this position's model and holder,
        // so a recycled row never toggles its old item.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fragment is notified first, and only while it still exists; the toggle below
                // runs either way.
                if (imagesFragmentWeakReference.get() != null) {
                    imagesFragmentWeakReference.get().unselectFromAdapter();
                }

                Log.i("iaminf", " val = " + iData.getisImageSel());

                if (iData.getisImageSel()) {

                    iData.setIsImageSel(false);
                    holder.btnImages.setVisibility(View.GONE);
                    // Removing the path and then reading size() makes the label show the new
                    // count, e.g. 4 selected becomes "Send Files  (3)".
                    loku_LoadAllGetData.list_path.remove(iData.getImages_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files" + "  (" + loku_LoadAllGetData.list_path.size() + ")");
                    // File.length() returns 0 for a missing file, so the total stays balanced only
                    // if the file is unchanged between select and unselect; a 2097152-byte image
                    // adds and later subtracts the same 2097152.
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - new File(iData.getImages_path()).length());


                } else {


                    iData.setIsImageSel(true);
                    holder.btnImages.setVisibility(View.VISIBLE);
                    loku_LoadAllGetData.list_path.add(iData.getImages_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files" + "  (" + loku_LoadAllGetData.list_path.size() + ")");
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + new File(iData.getImages_path()).length());

                }
            }
        });


        return convertView;
    }

    public void selectAllPhotoFiles() {


        // Already selected entries are skipped, so no path is added twice and no size is counted
        // twice. Rows on screen only show their badges once getView runs again, because this
        // method changes only the models.
        for (int i = 0; photoFiles.size() > i; i++) {

            if (!photoFiles.get(i).isImageSel) {

                loku_LoadAllGetData.list_path.add(photoFiles.get(i).getImages_path());
                // The label is rewritten on each added item and the last write wins: with 2 paths
                // already selected and 3 unselected items here, it ends as "Send Files  (5)".
                loku_SendingMainActivity.btnMorph1.setText("Send Files" + "  (" + loku_LoadAllGetData.list_path.size() + ")");
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + new File(photoFiles.get(i).getImages_path()).length());

                photoFiles.get(i).setIsImageSel(true);
            }
        }


    }

    public void UnselectAllPhotoFiles() {

        // Mirror of selectAllPhotoFiles: only flagged entries are removed and subtracted, so
        // unselected ones leave the shared list and total untouched.
        for (int i = 0; photoFiles.size() > i; i++) {

            if (photoFiles.get(i).isImageSel) {

                loku_LoadAllGetData.list_path.remove(photoFiles.get(i).getImages_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files" + "  (" + loku_LoadAllGetData.list_path.size() + ")");
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - new File(photoFiles.get(i).getImages_path()).length());

                photoFiles.get(i).setIsImageSel(false);

            }
        }


    }

    /**
     * Cached child views of one grid cell, stored in the cell's tag.
     */
    private static class ViewHolder {
        ImageView iv_image;
        Button btnImages;

    }

}
