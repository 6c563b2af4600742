/*
 * An ArrayAdapter that shows sectioned images as a grid inside a ListView: each list position is
 * either a section header or a row of numberOfCols image cells. items is a list of maps from
 * section key to objects, which are cast to jzz_Model_Camera. getCount rebuilds the header
 * positions and per-section row ranges that getView, getItem and getItemTypeAtPosition read, so it
 * must run after the data changes and before those calls. Tapping a picture toggles its selection,
 * updates the shared list_path and the send-button count, and adjusts a size total kept in a
 * jzz_MediaItem; selecAllImages and UnselectAllImages do the same in bulk.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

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
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_ImagesFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class jzz_GenericModelAdapter extends ArrayAdapter<Map<String, List<Object>>> {
	
	/**
	 * Held weakly so the adapter does not keep the fragment alive; used to reset the fragment's
	 * select-all state on each picture tap.
	 */
	WeakReference<jzz_ImagesFragment> imagesFragmentWeakReference;
	int numberOfCols;
	Map<String, String> sectionHeaderTitles;
	LayoutInflater layoutInflater;
	Context context;
	View.OnClickListener mItemClickListener;

	List<Map<String, List<Object>>> items = new ArrayList<Map<String, List<Object>>>();
	jzz_MediaItem mediaItem = new jzz_MediaItem();

	/**
	 * Header positions are stored as strings, so isHeaderPosition compares through String.valueOf.
	 */
	List<String> headerPositions = new ArrayList<String>();
	
	/**
	 * Maps a section key to "start,end", where start is its header position and end is the
	 * position of its last row. LinkedHashMap keeps the insertion order, so lookups scan sections
	 * in list order.
	 */
	Map<String, String> itemTypePositionsMap = new LinkedHashMap<String, String>();
	Map<String, Integer> offsetForItemTypeMap = new LinkedHashMap<String, Integer>();

	public jzz_GenericModelAdapter(Context context, int textViewResourceId,
			List<Map<String, List<Object>>> items,
			Map<String, String> sectionHeaderTitles, int numberOfCols, View.OnClickListener itemClickListener, jzz_ImagesFragment jzzImagesFragment) {
		super(context, textViewResourceId, items); 
		this.context = context;
		this.imagesFragmentWeakReference = new WeakReference<jzz_ImagesFragment>(jzzImagesFragment);
		this.items = items;
		this.numberOfCols = numberOfCols;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mItemClickListener = itemClickListener;
		this.sectionHeaderTitles = sectionHeaderTitles;
	}
	
	public jzz_GenericModelAdapter(Context context, int textViewResourceId,
			List<Map<String, List<Object>>> items,
			int numberOfCols, View.OnClickListener itemClickListener, jzz_ImagesFragment jzzImagesFragment) {
		
		// With no title map, getHeaderForSection shows the section key itself.
		this(context, textViewResourceId, items, null, numberOfCols,itemClickListener, jzzImagesFragment);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		View view = null;
		
		// A new row is inflated on every call; convertView is not reused.
		if(isHeaderPosition(position)) {
			view = layoutInflater.inflate(R.layout.grid_header_view, null);
			TextView headerText = view.findViewById(R.id.headerText);
			String headerToSet = getItemTypeAtPosition(position);
			headerText.setText(getHeaderForSection(headerToSet));

		} else {
			LinearLayout itemRow = (LinearLayout)layoutInflater.inflate(R.layout.jzz_row_item, null);
			view = itemRow;
			Map<String, List<Object>> dataAtPosition = getItem(position);
			List<Object> subList = dataAtPosition.get(getItemTypeAtPosition(position));
			// Cells past the slice stay in the row but INVISIBLE and unclickable, so a short last
			// row keeps the column widths. With 3 columns and 7 images, the third row holds 1
			// image and 2 invisible cells.
			for(int i = 0; i < numberOfCols; i++) {
				FrameLayout gridItem = (FrameLayout)layoutInflater.inflate(R.layout.grid_item, itemRow, false);

				if(i < subList.size()) {
					final jzz_Model_Camera model = (jzz_Model_Camera) subList.get(i);
					if(gridItem != null) {
						Log.i("iaming", " path == " + model.getCam_img_path());

						final ImageView imageView = gridItem.findViewById(R.id.iv_pic);
						final Button btnSlectedImages = gridItem.findViewById(R.id.btn_selected_camimages);

						Glide.with(context).load(model.getCam_img_path()).asBitmap().centerCrop().into(imageView);

							if (model.getIsCamSelected()){
								btnSlectedImages.setVisibility(View.VISIBLE);
							}else {
								btnSlectedImages.setVisibility(View.GONE);
							}

						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {


								if(imagesFragmentWeakReference.get() != null) {
									// A tap on any picture first clears the fragment's select-all
									// state, since the set may no longer be complete.
									imagesFragmentWeakReference.get().unselectFromAdapter();
								}

								// Deselecting removes the first equal path from list_path and
								// subtracts the file's length; selecting adds the path and the
								// length. The button then shows the new count. File.length is 0
								// for a missing file, so the total is left unchanged for it.
								if (model.getIsCamSelected()) {
									model.setIsCamSelected(false);
									btnSlectedImages.setVisibility(View.GONE);
									jzz_LoadAllGetData.list_path.remove(model.getCam_img_path());
									jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
									mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() - new File(model.getCam_img_path()).length());

								} else {

									model.setIsCamSelected(true);
									btnSlectedImages.setVisibility(View.VISIBLE);
									jzz_LoadAllGetData.list_path.add(model.getCam_img_path());
									jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
									mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() + new File(model.getCam_img_path()).length());
								}

							}
						});

						// Row and column tags let mItemClickListener tell which cell was tapped.
						gridItem.setTag(R.id.row, position);
						gridItem.setTag(R.id.col, i);
						gridItem.setOnClickListener(mItemClickListener);
					}
				} else if(gridItem != null) {
					gridItem.setVisibility(View.INVISIBLE);
					gridItem.setOnClickListener(null);
				}
				itemRow.addView(gridItem);
				
			}
		}
		
		return view;
	}
	
	@Override
	public int getCount() {
		// The positions are worked out anew on each call, from the sections as they are now.
		headerPositions.clear();
		offsetForItemTypeMap.clear();
		itemTypePositionsMap.clear();
		// With 3 columns and sections A (5 items), B (0) and C (2), A gets its header at 0, rows 1
		// and 2, and range "0,2". B adds nothing and no header. C gets its header at 3, row 4, and
		// range "3,4". The count is 5.
		int listCount = 0;
		for (Map<String, List<Object>> dataMap : items) {
			Set<String> dataMapKeySet = dataMap.keySet();
			for (String key : dataMapKeySet) {
				List<Object> itemsList = dataMap.get(key);
				int subListSize = 0;
				// Ceiling division of items by columns; numberOfCols must be positive.
				if (itemsList.size() % numberOfCols == 0) {
					subListSize = itemsList.size() / numberOfCols;
				} else {
					subListSize = (itemsList.size() / numberOfCols) + 1;
				}
				if (subListSize > 0) {
					headerPositions.add(String.valueOf(listCount));
					offsetForItemTypeMap.put(key, listCount);
					itemTypePositionsMap.put(key, listCount + ","
							+ (listCount + subListSize));
					listCount++;
				}
				listCount += subListSize;
			}
		}

		return listCount;
	}
	
	@Override
	public Map<String, List<Object>> getItem(int position) {
		if (!isHeaderPosition(position)) {
			String dataItemType = getItemTypeAtPosition(position);
			List<Object> listForItemType = null;
			for (Map<String, List<Object>> dataMap : items) {
				if (dataMap.containsKey(dataItemType)) {
					listForItemType = dataMap.get(dataItemType);
					break;
				}
			}
			if (listForItemType != null) {
				
				// Position minus the section's header position minus one gives the row within the
				// section, and times numberOfCols gives the first item. In the example, position 2
				// gives (2-0-1)*3 = 3, with the upper bound 6 capped to 5, so items 3 and 4.
				int startIndex = (position - getOffsetForItemType(dataItemType)) - 1;
				startIndex = startIndex * numberOfCols;
				int upperBoundary = startIndex + numberOfCols;
				if(upperBoundary >= listForItemType.size()) {
					upperBoundary = listForItemType.size();
				}
				// subList is a view backed by the section's list, not a copy.
				List<Object> subList = listForItemType.subList(startIndex, upperBoundary); 
				Map<String, List<Object>> retData = new HashMap<String, List<Object>>();
				retData.put(dataItemType, subList);
				return retData;
			}
		}
		
		// Header positions and unknown sections have no data and return null.
		return null;
	}
	
	/**
	 * Returns the first section whose inclusive range holds the position, or "Unknown" if none
	 * does. A header resolves to its own section because its position starts the range.
	 */
	public String getItemTypeAtPosition(int position) {
		String dataToGet = "Unknown";
		
		Set<String> typePositionsKeySet = itemTypePositionsMap.keySet();
		for(String key : typePositionsKeySet) {
			String positionsArray[] = itemTypePositionsMap.get(key).split(",");
			int startPosition = Integer.valueOf(positionsArray[0]);
			int endPosition = Integer.valueOf(positionsArray[1]);
			if(position >= startPosition && position <= endPosition) {
				dataToGet = key;
				break;
			}
		}
		
		return dataToGet;
	}
	
	public int getOffsetForItemType(String itemType) {
		// A key absent from the map yields null, which throws on unboxing to int.
		return offsetForItemTypeMap.get(itemType);
	}
	
	public boolean isHeaderPosition(int position) {
		return headerPositions.contains(String.valueOf(position)); 
	}
	
	private String getHeaderForSection(String sectionTitle) {
		// With a title map, a section key not in it gives a null header text.
		return sectionHeaderTitles != null ? sectionHeaderTitles.get(sectionTitle) : sectionTitle;
	}



	/**
	 * Adds only items not already selected, so repeated calls add no duplicate paths. The button
	 * count and size total are updated per item, and it does not notify the ListView, so the
	 * caller must redraw.
	 */
	public void selecAllImages(){
		for (Map<String, List<Object>> dataMap : items) {
			Set<String> dataMapKeySet = dataMap.keySet();
			for (String key : dataMapKeySet) {
				List<Object> itemsList = dataMap.get(key);
				for(int itemCount = 0; itemCount <itemsList.size(); itemCount++){
					jzz_Model_Camera cameraImage = (jzz_Model_Camera) itemsList.get(itemCount);
					if(!cameraImage.getIsCamSelected()) {
						jzz_LoadAllGetData.list_path.add(cameraImage.getCam_img_path());
						jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
						mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() + new File(cameraImage.getCam_img_path()).length());
						cameraImage.setIsCamSelected(true);
					}
				}
			}
		}

	}

	/**
	 * Mirror of selecAllImages: touches only selected items, removes their paths, and subtracts
	 * their sizes.
	 */
	public void UnselectAllImages(){
		for (Map<String, List<Object>> dataMap : items) {
			Set<String> dataMapKeySet = dataMap.keySet();
			for (String key : dataMapKeySet) {
				List<Object> itemsList = dataMap.get(key);
				for(int itemCount = 0; itemCount <itemsList.size(); itemCount++){
					jzz_Model_Camera cameraImage = (jzz_Model_Camera) itemsList.get(itemCount);
					if(cameraImage.getIsCamSelected()) {
						mediaItem.setTotal_files_size(mediaItem.getTotal_files_size() - new File(cameraImage.getCam_img_path()).length());
						jzz_LoadAllGetData.list_path.remove(cameraImage.getCam_img_path());
						jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
						Log.i("iamina"," Audio = Select All");
						cameraImage.setIsCamSelected(false);
					}
				}
			}
		}

	}
}
