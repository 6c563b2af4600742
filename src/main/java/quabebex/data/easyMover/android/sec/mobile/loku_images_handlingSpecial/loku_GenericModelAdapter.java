/*
 * Turns a list of section maps (section key to a list of loku_ModelCamera) into ListView rows: one
 * header row for each non-empty section, then rows of numberOfCols image cells. getCount rebuilds
 * the position tables (headerPositions, offsetForItemTypeMap, itemTypePositionsMap), and getView,
 * getItem and getItemTypeAtPosition read those tables, so they hold only after a getCount call.
 * Tapping an image flips its selection and mirrors the change in the shared
 * loku_LoadAllGetData.list_path, the send button's count and a size total kept in mediaItem.
 * selecAllImages and UnselectAllImages do the same across every section.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_ImagesFragment;

public class loku_GenericModelAdapter extends ArrayAdapter<Map<String, List<Object>>> {

    /**
     * A running total of the selected files' sizes in bytes: it grows when an image is selected
     * and shrinks when one is deselected.
     */
    loku_MediaItem mediaItem = new loku_MediaItem();
    List<Map<String, List<Object>>> items = new ArrayList<Map<String, List<Object>>>();

    /**
     * Header positions stored as strings; isHeaderPosition tests for membership.
     */
    List<String> headerPositions = new ArrayList<String>();
    /**
     * Maps a section key to "from,to": its header position and its last row position, both
     * inclusive. Insertion order is kept so lookups scan sections in display order.
     */
    Map<String, String> itemTypePositionsMap = new LinkedHashMap<String, String>();
    /**
     * Maps a section key to the position of its header row; getItem subtracts it to find a row's
     * index within the section.
     */
    Map<String, Integer> offsetForItemTypeMap = new LinkedHashMap<String, Integer>();
    Map<String, String> sectionHeaderTitles;


    Context context;
    LayoutInflater layoutInflater;

    int numberOfCols;
    View.OnClickListener mItemClickListener;
    WeakReference<loku_ImagesFragment> imagesFragmentWeakReference;

    /**
     * data is kept by reference, so later changes to those lists appear at the next getCount.
     */
    public loku_GenericModelAdapter(Context context, int textViewResourceId, List<Map<String, List<Object>>> data, Map<String, String> sectionHeaderTitles, int columns, View.OnClickListener itemClickListener, loku_ImagesFragment imagesFragment) {
        super(context, textViewResourceId, data);
        this.context = context;
        imagesFragmentWeakReference = new WeakReference<>(imagesFragment);
        this.items = data;
        this.numberOfCols = columns;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItemClickListener = itemClickListener;
        this.sectionHeaderTitles = sectionHeaderTitles;
    }

    /**
     * Passes null titles, so each header shows its raw section key.
     */
    public loku_GenericModelAdapter(Context context, int textViewResourecId, List<Map<String, List<Object>>> data, int columns, View.OnClickListener itemClickListener, loku_ImagesFragment imagesFragment) {
        this(context, textViewResourecId, data, null, columns, itemClickListener, imagesFragment);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowWrap = null;
        if (isHeaderPosition(position)) {
            rowWrap = layoutInflater.inflate(R.layout.loku_grid_header_view, null);
            TextView headerText = rowWrap.findViewById(R.id.headerText);
            String section = getItemTypeAtPosition(position);
            String headerTitle = getHeaderForSection(section);
            headerText.setText(headerTitle);
        } else {
            // Each call inflates a new row, then adds numberOfCols cells to it.
            rowWrap = (LinearLayout) layoutInflater.inflate(R.layout.loku__row_item, null);
            Map<String, List<Object>> data = getItem(position);
            List<Object> objects = data.get(getItemTypeAtPosition(position));

            // The loop always adds numberOfCols cells, so every row has the same number of
            // columns.
            for (int j = 0; j < numberOfCols; j++) {

                FrameLayout photoWrapper = (FrameLayout) layoutInflater.inflate(R.layout.loku_grid_item, (ViewGroup) rowWrap, false);

                if (j < objects.size()) {
                    // Every object in a section must be a loku_ModelCamera, or this cast throws.
                    final loku_ModelCamera model = (loku_ModelCamera) objects.get(j);

                    if (photoWrapper != null) {
                        Log.i("iaming"," path == "+model.getCam_img_path());

                        ImageView imageView = photoWrapper.findViewById(R.id.iv_pic);
                        final Button btnSlectedImages = photoWrapper.findViewById(R.id.btn_selected_camimages);

                        // Glide decodes the image off the main thread and fills the ImageView
                        // center-cropped.
                        Glide.with(context).load(model.getCam_img_path()).asBitmap().centerCrop().into(imageView);

                        if (model.getIsCamSelected()) {
                            btnSlectedImages.setVisibility(View.VISIBLE);
                        } else {
                            btnSlectedImages.setVisibility(View.GONE);
                        }
                        // The image's own listener handles selection; the images fragment, if
                        // still alive, is told through unselectFromAdapter before the toggle.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(imagesFragmentWeakReference.get() != null){
                                    imagesFragmentWeakReference.get().unselectFromAdapter();
                                }
                                if (model.getIsCamSelected()) {
                                    model.setIsCamSelected(false);
                                    btnSlectedImages.setVisibility(View.GONE);
                                    loku_LoadAllGetData.list_path.remove(model.getCam_img_path());
                                    loku_SendingMainActivity.btnMorph1.setText("Send Files " + " (" + loku_LoadAllGetData.list_path.size() + ")");
                                    // File.length gives 0 for a missing file, so such an entry
                                    // leaves the total unchanged.
                                    mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() - new File(model.getCam_img_path()).length());
                                } else {
                                    model.setIsCamSelected(true);
                                    btnSlectedImages.setVisibility(View.VISIBLE);
                                    loku_LoadAllGetData.list_path.add(model.getCam_img_path());
                                    loku_SendingMainActivity.btnMorph1.setText("Send Files " + " (" + loku_LoadAllGetData.list_path.size() + ")");
                                    mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() + new File(model.getCam_img_path()).length());
                                }

                            }
                        });

                        // The wrapper carries its row and column as tags, so the shared
                        // mItemClickListener can tell which cell was tapped.
                        photoWrapper.setTag(R.id.row, position);
                        photoWrapper.setTag(R.id.col, j);
                        photoWrapper.setOnClickListener(mItemClickListener);
                    }
                } else {
                    if (photoWrapper != null) {
                        // INVISIBLE keeps the empty cell's space, so a short last row stays
                        // aligned with the full rows above it.
                        photoWrapper.setVisibility(View.INVISIBLE);
                        photoWrapper.setOnClickListener(null);
                    }
                }

                ((LinearLayout) rowWrap).addView(photoWrapper);
            }
        }
        return rowWrap;
    }

    /**
     * Example with numberOfCols 3 and sections A with 7 items, B with 0 and C with 3: A needs 3
     * rows, so its header is at 0 and its range is "0,3", giving count 4. B adds nothing. C's
     * header is at 4 and its range is "4,5". The total is 6.
     */
    @Override
    public int getCount() {
        // The positions are worked out anew on each call, from the sections as they are now.
        headerPositions.clear();
        offsetForItemTypeMap.clear();
        itemTypePositionsMap.clear();
        int count = 0;
        for (Map<String, List<Object>> data : items) {
            Set<String> keys = data.keySet();
            for (String key : keys) {
                int subcount = 0;
                List<Object> objects = data.get(key);
                // Ceiling division: 7 items in 3 columns give 3 rows, and 6 items give 2.
                if (objects.size() % numberOfCols == 0) {
                    subcount = objects.size() / numberOfCols;
                } else {
                    subcount = objects.size() / numberOfCols + 1;
                }

                // A section with no items gets no header and takes up no positions.
                if (subcount > 0) {

                    headerPositions.add(String.valueOf(count));
                    offsetForItemTypeMap.put(key, count);
                    // The end is the header position plus the row count, which is the section's
                    // last row position.
                    String totalRange = "" + count + "," + (count + subcount);
                    itemTypePositionsMap.put(key, totalRange);
                    count++;
                }
                count += subcount;
            }
        }
        return count;
    }

    /**
     * Returns a one-entry map from the section key to that row's slice of items, or null for a
     * header row. Only the first map in items that holds the key is used.
     */
    @Override
    public Map<String, List<Object>> getItem(int position) {
        Map<String, List<Object>> results = null;
        if (!isHeaderPosition(position)) {
            String key = getItemTypeAtPosition(position);
            List<Object> objs = null;
            for (Map<String, List<Object>> map : items) {
                if (map.containsKey(key)) {
                    objs = map.get(key);
                    break;
                }
            }
            if (objs != null) {
                // Example: with 3 columns and A's header at 0, position 3 gives offset 2, from 6
                // and to min(9, 7) = 7, so the row holds A's seventh item alone.
                int offset = position - getOffsetForItemType(key) - 1;
                int from = offset * numberOfCols;
                int to = from + numberOfCols < objs.size() ? from + numberOfCols : objs.size();
                // subList returns a view backed by the section's list, not a copy.
                List<Object> subList = objs.subList(from, to);
                Map<String, List<Object>> result = new HashMap<String, List<Object>>();
                result.put(key, subList);

                return result;
            }
        }

        return results;
    }

    /**
     * Scans the ranges in insertion order and returns the first section whose inclusive range
     * holds position, or "Unknown" when none does.
     */
    public String getItemTypeAtPosition(int position) {
        Set<String> keys = itemTypePositionsMap.keySet();
        String key = "Unknown";
        for (String keyProspect : keys) {
            String rangePositions = itemTypePositionsMap.get(keyProspect);
            String[] psotionList = rangePositions.split(",");
            int from = Integer.valueOf(psotionList[0]);
            int to = Integer.valueOf(psotionList[1]);

            if (position >= from && position <= to) {
                key = keyProspect;
                break;
            }
        }
        return key;
    }

    /**
     * itemType must be a key recorded by the last getCount.
     */
    public int getOffsetForItemType(String itemType) {
        return offsetForItemTypeMap.get(itemType);
    }

    public boolean isHeaderPosition(int position) {
        return headerPositions.contains(String.valueOf(position));
    }

    /**
     * With no title map, the section key itself is shown as the header.
     */
    private String getHeaderForSection(String section) {
        return sectionHeaderTitles != null ? sectionHeaderTitles.get(section) : section;
    }

    /**
     * Only images not yet selected are added, so an image already in list_path is not added again
     * by this call. The button count is rewritten after each addition.
     */
    public void selecAllImages() {

        for (Map<String, List<Object>> data : items) {
            Set<String> keys = data.keySet();
            for (String key : keys) {
                List<Object> objects = data.get(key);
                for (int i = 0; i < objects.size(); i++) {

                    loku_ModelCamera cameraImage = (loku_ModelCamera) objects.get(i);
                    if (!cameraImage.getIsCamSelected()) {
                        loku_LoadAllGetData.list_path.add(cameraImage.getCam_img_path());
                        loku_SendingMainActivity.btnMorph1.setText("Send Files " + " (" + loku_LoadAllGetData.list_path.size() + ")");
                        mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() + new File(cameraImage.getCam_img_path()).length());
                        cameraImage.setIsCamSelected(true);

                    }
                }
            }
        }

    }

    /**
     * Only selected images are handled: each one's size leaves the total and its path leaves
     * list_path. List.remove drops only the first matching entry.
     */
    public void UnselectAllImages() {

        for (Map<String, List<Object>> data : items) {
            Set<String> keys = data.keySet();
            for (String key : keys) {
                List<Object> objects = data.get(key);
                for (int i = 0; i < objects.size(); i++) {

                    loku_ModelCamera cameraImage = (loku_ModelCamera) objects.get(i);
                    if (cameraImage.getIsCamSelected()) {

                        mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() - new File(cameraImage.getCam_img_path()).length());
                        loku_LoadAllGetData.list_path.remove(cameraImage.getCam_img_path());
                        loku_SendingMainActivity.btnMorph1.setText("Send Files " + " (" + loku_LoadAllGetData.list_path.size() + ")");

                        Log.i("iamina"," Audio = Select All");
                        cameraImage.setIsCamSelected(false);

                    }
                }
            }
        }
    }

}
