/*
 * Binds received-item records to rows of a list view and, when a row is tapped, opens that item's
 * file in another app chosen by file extension. The constructor stores the given list in the
 * static listStorage field, so all instances share one list and read it by position. getView
 * inflates program_list only when no recycled row is offered, and caches the row's views in a
 * ViewHolder tag. It then fills three text fields and the image, and attaches a click listener
 * that treats getText3() as a file path and starts a viewer activity picked from the extension.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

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
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_AppList;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_recevingModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

 public class jzz_CustomAdapter extends BaseAdapter {
	 
	 private LayoutInflater layoutInflater;
	 /**
	  * Static, so it holds whichever list the most recent constructor call passed in. Every
	  * instance reads the same list.
	  */
	 public static List<jzz_recevingModel> listStorage = new ArrayList<>();
	 Context context;
	 static ArrayList<jzz_AppList> selectedApps;

	 public jzz_CustomAdapter(Context context,List<jzz_recevingModel> customizedListView ) {
	      this.context = context;
	      layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	      // The reference is stored, not a copy, so items the caller later adds to its list show
	      // up here once notifyDataSetChanged is called.
	      this.listStorage = customizedListView;
	      
	      selectedApps = new ArrayList<jzz_AppList>();
	 }
	 
	 @Override
	 public int getCount() {
	      // The row count follows the shared list's current size, so whoever changes the list must
	      // call notifyDataSetChanged before the list view asks again.
	      return listStorage.size();
	 }
	 
	 @Override
	 public Object getItem(int position) {
	      // Returns the position as a boxed Integer rather than the record; callers that need the
	      // record must read listStorage themselves.
	      return position;
	 }
	 
	 @Override
	 public long getItemId(int position) {
	      return position;
	 }
	 
	 /**
	  * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
	  * inflated and not on every rebind.
	  */
	 static class ViewHolder {
	      TextView tv;
	      TextView tv2;

	      TextView tv3;
	      ImageView img;
	      LinearLayout linearLayoutItems;
	      ProgressBar progressBar;
	 }
	 
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	      ViewHolder listViewHolder;
	      // convertView is null only when the list view has no recycled row to offer; otherwise
	      // its tag already holds the holder set in this branch.
	      if(convertView == null){
	           listViewHolder = new ViewHolder();
	           convertView = layoutInflater.inflate(R.layout.program_list, parent, false);
	           listViewHolder.tv = convertView.findViewById(R.id.textView1);
	           listViewHolder.progressBar = convertView.findViewById(R.id.received_progress_lv);
	           listViewHolder.tv2 = convertView.findViewById(R.id.textView2);
	           listViewHolder.tv3 = convertView.findViewById(R.id.textView3);
	           listViewHolder.img = convertView.findViewById(R.id.imageView1);
	           listViewHolder.linearLayoutItems = convertView.findViewById(R.id.linear_items);
	           convertView.setTag(listViewHolder);
	      }else{
	           listViewHolder = (ViewHolder)convertView.getTag();
	      }
	      listViewHolder.tv.setText(listStorage.get(position).getText1());
		 listViewHolder.tv2.setText(listStorage.get(position).getText2());
	      listViewHolder.tv3.setText(listStorage.get(position).getText3());
	      // The record's getImg() value is handed to Glide as the placeholder, shown while the
	      // load is pending or has failed; thumbnail(0.1f) asks for a preview at 10% size, and
	      // centerCrop fills the ImageView.
	      Glide.with(context).load("")
			    .placeholder(listStorage.get(position).getImg())
			    .thumbnail(0.1f)
			    .centerCrop()
			    .into(listViewHolder.img);
	      Log.i("iamins"," Custom Adapter tv = " +listStorage.get(position).getText1());

			// A new listener replaces the old one on every bind, so a recycled row always opens
			// the file for its current position, which is captured through the final parameter.
			listViewHolder.linearLayoutItems.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


						Log.i("iamins", "position = " +position+  " Custom Adapter posuitioni = " +listStorage.get(position));
						// getText3() serves both as the source of the extension and as the file
						// path; jzz_Utils.getFileExtension decides what counts as the extension.
						String ext = jzz_Utils.getFileExtension(listStorage.get(position).getText3());
					Log.i("iamins", "extension = " +ext);

					File file =  new File( listStorage.get(position).getText3());

					// Matching ignores case, so a path ending in .MP4 takes the video branch; an
					// extension not listed in any of the four branches falls through, and the tap
					// does nothing.
					if(ext.equalsIgnoreCase("apk"))
					{
						Intent open = new Intent(Intent.ACTION_VIEW);
						open.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

						// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not
						// an Activity.
						open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(open);

						Log.i("iamins", "ext = apk = " +listStorage.get(position).getText1());
					}
					else if(ext.equalsIgnoreCase("aac") ||ext.equalsIgnoreCase("flac") ||ext.equalsIgnoreCase("ogg") ||ext.equalsIgnoreCase("mid") ||ext.equalsIgnoreCase("mp3") ||ext.equalsIgnoreCase("xmf") ||ext.equalsIgnoreCase("wav") )
					{
						Intent audioIntent= new Intent();
						audioIntent.setAction(android.content.Intent.ACTION_VIEW);
						audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						audioIntent.setDataAndType(Uri.fromFile(file), "audio/*");
						context.startActivity(audioIntent);
					}

					else if(ext.equalsIgnoreCase("jpeg") ||ext.equalsIgnoreCase("jpg") ||ext.equalsIgnoreCase("png") )
					{
						Intent open = new Intent();
						open.setAction(android.content.Intent.ACTION_VIEW);
						open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						open.setDataAndType(Uri.fromFile(file),
								"image/*");
						context.startActivity(open);
						Log.i("iamins", "ext = png = " +listStorage.get(position).getText1());
					}

					else if(ext.equalsIgnoreCase("avi") ||ext.equalsIgnoreCase("mp4") ||ext.equalsIgnoreCase("3gp") )
					{
						Intent picIntent = new Intent();
						picIntent.setAction(android.content.Intent.ACTION_VIEW);
						picIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						picIntent.setDataAndType(Uri.fromFile(file), "video/*");
						context.startActivity(picIntent);
						Log.i("iamins", "ext = video = " +listStorage.get(position).getText1());
					}

				}
			});

	      return convertView;
	 }

	  private String getRealPathFromURI(Uri contentURI) {
		  Cursor cursor = context.getContentResolver().query(contentURI, null, null, null, null);
		  if (cursor == null) {
			  return contentURI.getPath();
		  } else {
			  cursor.moveToFirst();
			  int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			  String result = cursor.getString(idx);
			  cursor.close();
			  return result;
		  }
	  }
 }
