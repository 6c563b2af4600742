/*
 * Shows one row per video with its name, a readable size, a Glide thumbnail and a selected marker,
 * and keeps the picker's shared selection state in step. Each tap, selectAll and unSelectAll
 * change four things together: the item's flag, loku_MediaItem's select count and total size, and
 * loku_LoadAllGetData.list_path. After that, the static send button label in
 * loku_SendingMainActivity is rewritten from the list's size. The fragment is held weakly and,
 * when still alive, is told on each tap before the toggle.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_VideoItems;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_FileSizesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_VideoFragment;

/**
 * Lists video files; tapping a row toggles its selection and updates the shared path list, the
 * total size and the send button label together.
 */
public class loku_VideoFilesAdapter extends BaseAdapter {

    List<loku_VideoItems> videoFiles = new ArrayList<>();
    Context context;
    /**
     * Weak so the adapter does not keep a destroyed fragment alive; each use checks get() for
     * null.
     */
    WeakReference<loku_VideoFragment> videoFragmentWeakReference;

    public loku_VideoFilesAdapter(Context mContext, List<loku_VideoItems> PModel, loku_VideoFragment videoFragment) {
        context = mContext;
        videoFiles = PModel;
        videoFragmentWeakReference = new WeakReference<>(videoFragment);
    }

    @Override
    public int getCount() {
        // A null list throws inside the try and is reported as zero rows instead of crashing the
        // list view.
        int j = 0;
        try {
            j = videoFiles.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item; the model has to be read from the list passed to the
        // constructor.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled: a new row is inflated and its children looked up once, then the
        // holder rides in the view's tag for reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loku_adapter_videofiles_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.audio_name);
            holder.btnSelected = convertView.findViewById(R.id.btn_selectedvideo);
            holder.size = convertView.findViewById(R.id.audio_size);
            holder.ivVideoIcon = convertView.findViewById(R.id.audio_icon);
            holder.relVideso = convertView.findViewById(R.id.rel_videos);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final loku_VideoItems iData = videoFiles.get(position);

        holder.name.setText(iData.getVideo_name());
        holder.size.setText(loku_FileSizesGetting.getHumanReadableSize(iData.getVideo_size(), context));

        // thumbnail(0.1f) shows a copy at a tenth of the size first; the path loaded is the same
        // string used for selection.
        Glide.with(context)
                .load(iData.getVideo_icon_path())
                .asBitmap()
                .thumbnail(0.1f)
                .centerCrop()
                .into(holder.ivVideoIcon);

        // Recycled rows keep the last item's marker, so visibility is set both ways from the
        // current item every time.
        if (iData.getIsVideoSelected()) {
            holder.btnSelected.setVisibility(View.VISIBLE);
        } else {
            holder.btnSelected.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind, so a recycled row always acts on the item it now
        // shows, captured together with its holder.
        holder.relVideso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (videoFragmentWeakReference.get() != null) {
                    videoFragmentWeakReference.get().unseletOption();
                }
                // Count, size total, flag and path list change together, so a deselect removes
                // exactly what the select added.
                if (iData.getIsVideoSelected()) {
                    // Worked case: selecting videos of sizes 10 and 20 gives count 2, total 30 and
                    // "Send Files  (2)". Tapping the 20 one then gives 1, 10 and "Send Files
                    // (1)". remove drops the first equal path string.
                    loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() - 1);
                    holder.btnSelected.setVisibility(View.GONE);
                    iData.setIsVideoSelected(false);
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - iData.getVideo_size());
                    loku_LoadAllGetData.list_path.remove(iData.getVideo_icon_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                } else {
                    loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() + 1);
                    loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + iData.getVideo_size());
                    holder.btnSelected.setVisibility(View.VISIBLE);
                    iData.setIsVideoSelected(true);
                    loku_LoadAllGetData.list_path.add(iData.getVideo_icon_path());
                    loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                    Log.i("iamins", " file vide = path = " + iData.getVideo_icon_path());
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public TextView name;
        public TextView size;
        public Button btnSelected;
        public ImageView ivVideoIcon;
        public RelativeLayout relVideso;
    }

    /**
     * Skips items already selected, so a second call adds no duplicate paths and counts each once.
     */
    public void selectAll() {
        for (int i = 0; videoFiles.size() > i; i++) {
            if (!videoFiles.get(i).getIsVideoSelected()) {
                loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() + 1);
                loku_LoadAllGetData.list_path.add(videoFiles.get(i).getVideo_icon_path());
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() + videoFiles.get(i).getVideo_size());
                // Only model state changes here; the row markers follow the flags the next time
                // getView binds them.
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                videoFiles.get(i).setIsVideoSelected(true);
            }
        }
    }

    /**
     * Mirror of selectAll: only selected items are touched, so a second call subtracts nothing
     * extra. Each removal drops one matching entry from list_path.
     */
    public void unSelectAll() {
        for (int i = 0; videoFiles.size() > i; i++) {
            if (videoFiles.get(i).getIsVideoSelected()) {
                loku_MediaItem.setSelectCount(loku_MediaItem.getSelectCount() - 1);
                loku_MediaItem.setTotal_files_size(loku_MediaItem.getTotal_files_size() - videoFiles.get(i).getVideo_size());
                loku_LoadAllGetData.list_path.remove(videoFiles.get(i).getVideo_icon_path());
                loku_SendingMainActivity.btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() + ")");
                videoFiles.get(i).setIsVideoSelected(false);
            }
        }
    }
}
