/*
 * Backs a list of mixed entries (apps, photos, audio and videos). Each row shows a thumbnail or
 * icon chosen by the entry's type and a badge that shows whether the entry is selected. Tapping a
 * row flips that entry's own selected flag and adds or removes its path in the shared static list
 * loku_LoadAllGetData.list_path. getFilter narrows the visible rows by name: it rebuilds
 * listStorage from the filterlist copy taken in the constructor, then tells the list view to
 * redraw.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_PhotoItems;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_GetSetAllFiles;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;

public class loku_AllAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    public static  int OVERLAY_PERMISSION_CODE   = 2525;
    public static boolean overlay_permision = false ;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with a new empty
     * list.
     */
    public static ArrayList<loku_PhotoItems> appLists_selected_items ;

    public List<loku_GetSetAllFiles> listStorage = new ArrayList<>();
    public static List<File> mSelectedfiles = new ArrayList<>();
    public static List<File> testlist = new ArrayList<>();
    /**
     * A copy of the entries as the constructor received them, and getFilter always rebuilds from
     * it. Entries added to the caller's list later do not survive the next getFilter call.
     */
    public ArrayList<loku_GetSetAllFiles > filterlist;
    boolean list_back_color = true;
    loku_MediaItem mediaItem = new loku_MediaItem();
    Context context;


    public loku_AllAdapter(Context context, List<loku_GetSetAllFiles> customizedListView) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.filterlist = new ArrayList<>();
        this.filterlist.addAll(customizedListView);
        // listStorage takes the caller's list itself, not a copy. getFilter's clear and refill
        // therefore change that list too. Each adapter keeps its own.
        listStorage = customizedListView;
        this.context = context;
        appLists_selected_items = new ArrayList<>();

    }


    /**
     * Counts listStorage, so the result reflects the current filter.
     */
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the entry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder listViewHolder;
        // Rows are recycled: a new row is inflated and its views are looked up once, and the
        // ViewHolder kept in the view's tag saves those lookups on reuse.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.loku_adapter_allitems, parent, false);
            listViewHolder.ivAllPhoto = convertView.findViewById(R.id.img_allpic);
            listViewHolder.btnSelected = convertView.findViewById(R.id.btn_selecteditem);
            listViewHolder.relAllItems = convertView.findViewById(R.id.rel_allitems);
            listViewHolder.tvAllItemsName = convertView.findViewById(R.id.tv_allitems);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        loku_GetSetAllFiles item = listStorage.get(position);
        listViewHolder.tvAllItemsName.setText(listStorage.get(position).getAllfiles_name());
        // A load still pending for the recycled row's earlier item must not land on this one.
        Glide.clear(listViewHolder.ivAllPhoto);
        // Apps show their stored Drawable and audio shows a fixed icon. Photos and videos load
        // from the file path through Glide, where thumbnail(0.1f) first shows a copy at a tenth of
        // the size. Any other type sets no image here.
        if (item.getType().equals(loku_GetSetAllFiles.t_apps)) {
            listViewHolder.ivAllPhoto.setImageDrawable(listStorage.get(position).getIcon());

        } else if (item.getType().equals(loku_GetSetAllFiles.t_photo)) {
            Glide.with(context).load(listStorage.get(position).getAllfiles_path()).asBitmap().thumbnail(0.1f).centerCrop().into(listViewHolder.ivAllPhoto);
        } else if (item.getType().equals(loku_GetSetAllFiles.t_audio)) {
            listViewHolder.ivAllPhoto.setImageResource(R.drawable.loku_audio);
        } else if (item.getType().equals(loku_GetSetAllFiles.t_video)) {
            Glide.with(context).load(listStorage.get(position).getAllfiles_path()).asBitmap().thumbnail(0.1f).centerCrop().into(listViewHolder.ivAllPhoto);
        }


        // Set on every bind, because a recycled row may still show the previous entry's badge.
        if (listStorage.get(position).isallfilesSelected()) {
            listViewHolder.btnSelected.setVisibility(View.VISIBLE);
        }
        else{
            listViewHolder.btnSelected.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, so position always refers to the entry this row
        // currently shows in listStorage.
        listViewHolder.relAllItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("iamins"," loku_audio photo");
                Log.i("iamins"," app name  = "+listStorage.get(position).getAllfiles_path());
                // Only this row's look changes, so the flag and the badge are updated directly
                // without notifyDataSetChanged.
                loku_GetSetAllFiles clickedItem = listStorage.get(position);
                if (clickedItem.isallfilesSelected()) {
                    clickedItem.setIsallfilesSelected(false);
                    listViewHolder.btnSelected.setVisibility(View.GONE);
                    // Keeps list_path in step with the flag: deselecting removes this entry's path
                    // here, and selecting below appends it.
                    loku_LoadAllGetData.list_path.remove(clickedItem.getAllfiles_path());
                    Log.i("iamins"," list_size path  = "+loku_LoadAllGetData.list_path.size());

                    // Logs the paths that remain, one line each, with index and path.
                    for(int i=0;i< loku_LoadAllGetData.list_path.size();i++){
                        Log.i("iamins","if remove list items = "+i+"  path = "+loku_LoadAllGetData.list_path.get(i));
                    }

                }
                else {
                    clickedItem.setIsallfilesSelected(true);
                    loku_LoadAllGetData.list_path.add(clickedItem.getAllfiles_path());
                    listViewHolder.btnSelected.setVisibility(View.VISIBLE);
                    Log.i("iamins"," list_size path  = "+loku_LoadAllGetData.list_path.size());
                    for(int i=0;i< loku_LoadAllGetData.list_path.size();i++){
                        Log.i("iamins","else add list items = "+i+"  path = "+loku_LoadAllGetData.list_path.get(i));

                    }
                }


            }
        });
        return convertView;
    }

    // Filters listStorage by name
    public void getFilter(String charText) {

        // charText must not be null. Both the query and each name are lowercased with the default
        // locale, so matching ignores case: the query "IMG" becomes "img" and matches a name such
        // as "Img_01.jpg".
        charText = charText.toLowerCase(Locale.getDefault());

        // Emptying first makes each call start from the full copy rather than from the previous
        // result.
        listStorage.clear();

        // An empty query brings back every entry from filterlist.
        if (charText.length() != 0) {

            for (loku_GetSetAllFiles item : filterlist) {

                String strName = item.getAllfiles_name();

                // A null name shows a toast and is skipped; the scan goes on with the rest.
                if (strName == null) {

                    Toast.makeText(context, "null ", Toast.LENGTH_SHORT).show();
                    continue;

                } else {

                    if (strName.toLowerCase(Locale.getDefault()).contains(charText)) {

                        listStorage.add(item);

                    }
                }
            }

        } else {
            listStorage.addAll(filterlist);
        }
        // Makes the list view call getCount again and rebind its rows.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView ivAllPhoto;
        TextView tvAllItemsName;

        Button btnSelected;
        RelativeLayout relAllItems;
    }
}
