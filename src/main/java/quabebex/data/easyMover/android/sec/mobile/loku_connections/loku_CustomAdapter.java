/*
 * Binds a list of received-item models to list rows and opens a viewer app for an item when its
 * row is tapped. The model list is held in a static field, so all adapter instances read the same
 * list, and each constructor call replaces it. getView inflates a row or reuses a recycled one
 * through a ViewHolder, then fills three texts and an image. It then attaches a click listener
 * that chooses an intent from the file extension of the item's third text, which is treated as a
 * file path.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_connections;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AppList;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_recevingModel;

public class loku_CustomAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares it. The constructor assigns it through this, which still
     * replaces the single shared reference. getCount and getView index into it, so any position
     * they get must stay below its size.
     */
    public static List<loku_recevingModel> listStorage = new ArrayList<>();
    /**
     * Recreated empty by every constructor call, which drops whatever an earlier instance held.
     */
    static ArrayList<loku_AppList> selectedApps;
    Context context;
    private LayoutInflater layoutInflater;

    public loku_CustomAdapter(Context context, List<loku_recevingModel> customizedListView) {

        this.context = context;
        // Obtained once from the context and reused for every row that has to be inflated.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listStorage = customizedListView;
        selectedApps = new ArrayList<>();
    }

    @Override
    public int getCount() {

        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position boxed as an Integer, not the model, so code that needs the item
        // must read listStorage directly.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder listViewHolder;
        // A null convertView means no recycled row is available. In that case a row is inflated,
        // its child views are looked up once and the holder is stored as the row's tag. Recycled
        // rows take the holder back from the tag and skip every findViewById call.
        if (convertView == null) {

            listViewHolder = new ViewHolder();

            // Passing parent with attachToRoot false applies the XML layout params while leaving
            // it to the ListView to add the row.
            convertView = layoutInflater.inflate(R.layout.loku_program_list, parent, false);
            listViewHolder.tv = convertView.findViewById(R.id.textView1);
            listViewHolder.progressBar = convertView.findViewById(R.id.received_progress_lv);
            listViewHolder.tv2 = convertView.findViewById(R.id.textView2);
            listViewHolder.tv3 = convertView.findViewById(R.id.textView3);
            listViewHolder.img = convertView.findViewById(R.id.imageView1);
            listViewHolder.linearLayoutItems = convertView.findViewById(R.id.linear_items);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        // Every text is rewritten on each call, because a recycled row still shows the values of
        // the item it displayed before.
        listViewHolder.tv.setText(listStorage.get(position).getText1());

        listViewHolder.tv2.setText(listStorage.get(position).getText2());
        listViewHolder.tv3.setText(listStorage.get(position).getText3());

        // The item's getImg() value is handed to Glide as the placeholder. thumbnail(0.1f) asks
        // for a tenth-size preview first, and centerCrop scales the image to fill the ImageView.
        Glide.with(context)
                .load("")
                .placeholder(listStorage.get(position).getImg())
                .thumbnail(0.1f)
                .centerCrop()
                .into(listViewHolder.img);

        Log.i("iamins", " Custom Adapter tv = " + listStorage.get(position).getText1());

        // A new listener replaces the previous one on each bind. It captures the final position
        // parameter and reads listStorage only when clicked, so a recycled row opens the item it
        // now shows.
        listViewHolder.linearLayoutItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("iamins", "position = " + position + " Custom Adapter posuitioni = " + String.valueOf(listStorage.get(position)));

                // The third text serves both as the path for the File and as the source of the
                // extension. Matching is case-insensitive: if getFileExtension returns "MP4", it
                // equals "mp4" and the video branch runs. An extension in none of the four groups
                // makes the tap do nothing.
                String extension = loku_Utils.getFileExtension(listStorage.get(position).getText3());
                Log.i("iamins", "extension = " + extension);
                File file = new File(listStorage.get(position).getText3());

                if (extension.equalsIgnoreCase("apk")) {
                    Intent intent_apk = new Intent(Intent.ACTION_VIEW);
                    // The package-archive MIME type hands the file to the system package
                    // installer. FLAG_ACTIVITY_NEW_TASK, set in every branch, lets startActivity
                    // work when the stored context is not an Activity.
                    intent_apk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent_apk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_apk);
                    Log.i("iamins", "ext = apk = " + listStorage.get(position).getText1());
                } else if (extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("flac") || extension.equalsIgnoreCase("ogg")
                        || extension.equalsIgnoreCase("mid") || extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("xmf")
                        || extension.equalsIgnoreCase("wav")) {
                    Intent audioIntent = new Intent();
                    audioIntent.setAction(android.content.Intent.ACTION_VIEW);
                    audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    audioIntent.setDataAndType(Uri.fromFile(file), "audio/*");
                    context.startActivity(audioIntent);
                } else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")) {
                    Intent picIntent = new Intent();
                    picIntent.setAction(android.content.Intent.ACTION_VIEW);
                    picIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    picIntent.setDataAndType(Uri.fromFile(file), "image/*");
                    context.startActivity(picIntent);
                    Log.i("iamins", "ext = png = " + listStorage.get(position).getText1());
                } else if (extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("3gp")) {
                    Intent picIntent = new Intent();
                    picIntent.setAction(android.content.Intent.ACTION_VIEW);
                    picIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    picIntent.setDataAndType(Uri.fromFile(file), "video/*");
                    context.startActivity(picIntent);
                    Log.i("iamins", "ext = video = " + listStorage.get(position).getText1());
                }

            }
        });
        return convertView;
    }

    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = context.getContentResolver().query(contentURI, null, null, null, null);
        String result;
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Caches one row's child views so that getView can bind the row without repeated lookups.
     * There is one instance per inflated row, kept in the row's tag.
     */
    static class ViewHolder {
        TextView tv;
        TextView tv2;
        TextView tv3;
        ImageView img;
        ProgressBar progressBar;
        LinearLayout linearLayoutItems;
    }
}
