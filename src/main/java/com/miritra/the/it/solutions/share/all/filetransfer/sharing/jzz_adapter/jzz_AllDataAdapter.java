/*
 * Backs a list view of mixed items (apps, photos, audio, video) drawn from a caller-supplied list
 * of jzz_GetSetAllFiles. getView binds recycled rows and picks each thumbnail by item type. A row
 * tap flips the item's selected flag and adds or removes its path in the shared static
 * jzz_LoadAllGetData.list_path. getFilter rebuilds the shown list from filterlist, the copy taken
 * in the constructor, so items added to the caller's list later do not come back after a filter
 * unless they are also put in filterlist.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_PhotoItems;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_GetSetAllFiles;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class jzz_AllDataAdapter extends BaseAdapter {

    public static int OVERLAY_PERMISSION_CODE = 2525;
    /**
     * The constructor points this at the caller's own list, not a copy, so getFilter's clear and
     * add also change the caller's list. Each adapter keeps its own.
     */
    public List<jzz_GetSetAllFiles> listStorage = new ArrayList<>();
    public static List<File> mSelectedfiles = new ArrayList<>();
    public static List<File> testlist = new ArrayList<>();
    /**
     * Holds the full unfiltered set; getFilter refills listStorage from this copy, so it must not
     * be cleared while filtering is in use.
     */
    public ArrayList<jzz_GetSetAllFiles> filterlist;
    public static boolean overlay_permision;
    /**
     * Static, and each constructor replaces it with a new empty list, so a new adapter drops
     * whatever an earlier one held here.
     */
    public static ArrayList<jzz_PhotoItems> appLists_selected_items;
    Context context;
    boolean list_back_color = true;

    private LayoutInflater layoutInflater;
    jzz_MediaItem mediaItem = new jzz_MediaItem();


    /**
     * Copying into filterlist before aliasing listStorage keeps every item available after
     * getFilter empties the shared list.
     */
    public jzz_AllDataAdapter(Context context, List<jzz_GetSetAllFiles> customizedListView) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filterlist = new ArrayList<jzz_GetSetAllFiles>();
        filterlist.addAll(customizedListView);
        listStorage = customizedListView;
        this.context = context;
        appLists_selected_items = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the jzz_GetSetAllFiles; code that needs
        // the item reads listStorage directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The holder is built once per inflated row and reused through the tag, so findViewById
        // runs only for new rows.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.adapter_allitems, parent, false);
            holder.ivAllPhoto = convertView.findViewById(R.id.img_allpic);
            holder.btnSelected = convertView.findViewById(R.id.btn_selecteditem);
            holder.relAllItems = convertView.findViewById(R.id.rel_allitems);
            holder.tvAllItemsName = convertView.findViewById(R.id.tv_allitems);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final jzz_GetSetAllFiles item = listStorage.get(position);

        holder.tvAllItemsName.setText(listStorage.get(position).getAllfiles_name());
        // A load still pending for the recycled row's earlier item must not land on this one.
        Glide.clear(holder.ivAllPhoto);
        // Apps use their stored drawable and audio a fixed resource; photos and video are loaded
        // by Glide from the file path, showing a 10% thumbnail first.
        if (item.getType().equals(jzz_GetSetAllFiles.t_apps)) {
            holder.ivAllPhoto.setImageDrawable(listStorage.get(position).getIcon());
        } else if (item.getType().equals(jzz_GetSetAllFiles.t_photo)) {
            Glide.with(context).load(listStorage.get(position).getAllfiles_path()).asBitmap().thumbnail(0.1f).centerCrop().into(holder.ivAllPhoto);
        } else if (item.getType().equals(jzz_GetSetAllFiles.t_audio)) {
            holder.ivAllPhoto.setImageResource(R.drawable.audio);
        } else if (item.getType().equals(jzz_GetSetAllFiles.t_video)) {
            Glide.with(context).load(listStorage.get(position).getAllfiles_path()).asBitmap().thumbnail(0.1f).centerCrop().into(holder.ivAllPhoto);
        }

        // Set on every bind because a recycled row still shows the previous item's badge.
        if (listStorage.get(position).isallfilesSelected()) {
            holder.btnSelected.setVisibility(View.VISIBLE);
        } else {
            holder.btnSelected.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so the recycled row acts on the position it now
        // shows, read from listStorage at click time.
        holder.relAllItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("iamins", " audio photo");

                Log.i("iamins", " app name  = " + listStorage.get(position).getAllfiles_path());

                jzz_GetSetAllFiles clickedItem = listStorage.get(position);


                // Toggles the flag and list_path together; remove drops only the first path string
                // equal to this one.
                if (clickedItem.isallfilesSelected()) {

                    clickedItem.setIsallfilesSelected(false);
                    holder.btnSelected.setVisibility(View.GONE);
                    jzz_LoadAllGetData.list_path.remove(clickedItem.getAllfiles_path());
                    Log.i("iamins", " list_size path  = " + jzz_LoadAllGetData.list_path.size());
                    for (int i = 0; i < jzz_LoadAllGetData.list_path.size(); i++) {
                        Log.i("iamins", "if remove list items = " + i + "  path = " + jzz_LoadAllGetData.list_path.get(i));
                    }
                } else {

                    clickedItem.setIsallfilesSelected(true);
                    jzz_LoadAllGetData.list_path.add(clickedItem.getAllfiles_path());
                    holder.btnSelected.setVisibility(View.VISIBLE);
                    Log.i("iamins", " list_size path  = " + jzz_LoadAllGetData.list_path.size());
                    for (int i = 0; i < jzz_LoadAllGetData.list_path.size(); i++) {
                        Log.i("iamins", "else add list items = " + i + "  path = " + jzz_LoadAllGetData.list_path.get(i));
                    }
                }
            }
        });


        return convertView;
    }

    static class ViewHolder {
        Button btnSelected;
        RelativeLayout relAllItems;
        TextView tvAllItemsName;
        ImageView ivAllPhoto;
    }

    //filter listing on search keyword
    public void getFilter(String charText) {
        // Keyword and names are lowercased with the same locale, so "Pho" matches "photo.jpg".
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so the result holds only matches; an empty keyword restores every item
        // from filterlist instead.
        listStorage.clear();
        if (charText.length() != 0) {
            for (jzz_GetSetAllFiles item : filterlist) {
                String name = item.getAllfiles_name();
                // An item with a null name is skipped; the filter goes on with the rest.
                if (name == null) {
                    Toast.makeText(context, "null ", Toast.LENGTH_SHORT).show();
                    continue;
                }
                if (name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    listStorage.add(item);
                }
            }
        } else {
            listStorage.addAll(filterlist);
        }
        // Without this the view keeps drawing the old rows and may index past the new list's end.
        notifyDataSetChanged();
    }


}
