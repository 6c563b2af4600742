/*
 * Lists the files in the smartswicth folder on external storage, newest first, and lets the user
 * open or delete each one. onCreate first deletes leftover files whose names start with zHelo and
 * any zero-length file. It then starts LoadAllData, which shows the progress bar, rebuilds
 * filearray through sort_array and builds a FolderAdapter off the main thread, then attaches the
 * adapter and hides the bar. The click handler and the adapter share the one filearray list, so a
 * deletion in the adapter also shrinks the list the click handler indexes into. Leaving goes
 * through the interstitial ad when it has loaded; closing the ad, or backing out without one,
 * removes the zHelo. file and finishes.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import quabebex.data.easyMover.android.sec.mobile.R;

public class loku_ReceivedFolder extends AppCompatActivity{
	//here we declare objects etc
	InterstitialAd mInterstitialAd;
	FolderAdapter adapter;
	Intent intent;
	TextView tv;
	ListView mlistView;
	LinearLayout mAdLayout;
	/**
	 * Same folder that sort_array lists; it is only used here for the header text.
	 */
	String path;

	/**
	 * FolderAdapter receives this same list as its data, so sort_array's clear and addAll and the
	 * adapter's removals all act on one list.
	 */
	ArrayList<File> filearray = new ArrayList<File>();

	/**
	 * Visible from preMethod until prePost, that is, while LoadAllData builds the adapter.
	 */
	ProgressBar pbFiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loku_rcv_folder_main);

		// Lets AppCompat inflate vector drawables from resources on older platform versions.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


		//Advertisements are implemented here
		try {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId (getResources().getString(R.string.interstitial_full_screen));
			// Started early so that isLoaded in onBackPressed can be true by the time the user
			// leaves.
			requestNewInterstitial();


// Admob
			mAdLayout = findViewById(R.id.addlayout);
			pbFiles = findViewById(R.id.pb_files);
			AdView mAdView = findViewById(R.id.adView);
			// The banner container is made visible only once a banner has actually loaded.
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					mAdLayout.setVisibility(View.VISIBLE);
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			filearray.clear();
			tv=findViewById(R.id.tVadress);
		} catch (Exception e) {
			e.printStackTrace();
		}


		String filepath = Environment.getExternalStorageDirectory()
				+ "/smartswicth";
		File dir = new File(filepath);
		// listFiles returns null when the folder is missing; the loop then throws a
		// NullPointerException that the catch absorbs, so the cleanup is skipped.
		File[] files = dir.listFiles();
		//Delete leftover zHelo files and empty files
		try {
			for (File f:files){
				if (f.getName().startsWith("zHelo")){
					Log.i("iamin","Filefound");
					// Removes every file whose name starts with zHelo, whatever follows the
					// prefix.
					f.getAbsoluteFile().delete();
				} else {Log.i("iamin","FileNotfound");}
				//Condition to check file size
				if (f.length() <1 ){
					f.delete();
				}
			}
		} catch (Exception e){e.printStackTrace();}
		mlistView = findViewById(R.id.lvReceivefileitem);
		path = Environment.getExternalStorageDirectory() + "/smartswicth";
		tv.setText("Path: " + path);
		File f = new File(path);
		files=f.listFiles();
		try {
			// sort_array runs here on the main thread and again in preBack, each time reloading
			// the folder into filearray.
			sort_array();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (filearray.isEmpty()){
			}
			// The task gets a weak reference only, so it does not keep a destroyed activity alive.
			new LoadAllData(this).execute();
			intent=getIntent();
		} catch (Exception e){e.printStackTrace();}

		//onclick
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				try {
					// Opening is chosen by file extension, compared case-sensitively; a name
					// matching none of the branches does nothing on click.
					if (filearray.get(position).getName().endsWith(".apk")){
						Intent ret=new Intent(Intent.ACTION_VIEW);
						ret.setDataAndType(Uri.fromFile(filearray.get(position)), "application/vnd.android.package-archive");
						// Also records the view intent as this activity's result, for a caller
						// that started the screen for a result.
						setResult(RESULT_OK, ret);
						//Open the saved apk
						startActivity(ret);
					} else if(filearray.get(position).getName().endsWith(".mp3") || filearray.get(position).getName().endsWith(".amr")
							|| filearray.get(position).getName().endsWith(".ogg") || filearray.get(position).getName().endsWith(".m4a")){
						Intent audioIntent = new Intent();
						audioIntent.setAction(android.content.Intent.ACTION_VIEW);
						audioIntent.setDataAndType(Uri.fromFile(filearray.get(position)),"audio/*");
						//open it with an audio app
						startActivity(audioIntent);
					} else if (filearray.get(position).getName().endsWith(".jpeg") || filearray.get(position).getName().endsWith(".jpg") || filearray.get(position).getName().endsWith(".png")){
						//open images with an image viewer
						Intent picIntent = new Intent();
						picIntent.setAction(android.content.Intent.ACTION_VIEW);
						picIntent.setDataAndType(Uri.fromFile(filearray.get(position)),"image/*");
						startActivity(picIntent);
					} else if (filearray.get(position).getName().endsWith(".avi") || filearray.get(position).getName().endsWith(".mp4") || filearray.get(position).getName().endsWith(".3gp")){
						//open video files with default app
						Intent videoIntent = new Intent();
						videoIntent.setAction(android.content.Intent.ACTION_VIEW);
						videoIntent.setDataAndType(Uri.fromFile(filearray.get(position)),"video/*");
						startActivity(videoIntent);
					}
				} catch (Exception e){e.printStackTrace();}
			}
		});

//Advert closed: clean up and finish
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Closing the interstitial is the exit path after onBackPressed showed it, so the
				// same cleanup and finish as the no-ad branch happen here.
				try {
					String fileName=android.os.Environment.getExternalStorageDirectory().getAbsolutePath ()
							+ File.separator + "smartswicth/zHelo." ;
					File soundfile=new File(fileName);
					if (soundfile.exists()){
						soundfile.delete();
					}
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


	}
	//Advert loader
	private void requestNewInterstitial() {
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mInterstitialAd.loadAd(adRequest);
		}catch (Exception e){e.printStackTrace();}
	}
//on back button pressed
	@Override
	public void onBackPressed() {
		try {
			// When an ad is shown, the activity stays open until onAdClosed deletes the file and
			// calls finish.
			if (mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		} else {
			super.onBackPressed();
			Log.i("wasd","asd");
			String fileName=android.os.Environment.getExternalStorageDirectory().getAbsolutePath ()
					+ File.separator + "smartswicth/zHelo." ;
			File soundfile=new File(fileName);
			if (soundfile.exists()){
			soundfile.delete();
			}
			finish();
		}

		} catch (Exception e){e.printStackTrace();}

	}

	/**
	 * Each callback fetches the activity again and does nothing if it has already been collected.
	 */
	private static class LoadAllData extends AsyncTask<Void,Void,Void> {
		WeakReference<loku_ReceivedFolder> weakReference;

		public LoadAllData(loku_ReceivedFolder receiveFolder){
			weakReference = new WeakReference<>(receiveFolder);
		}

		@Override
		protected void onPreExecute() {
			if (weakReference.get() !=null){
				weakReference.get().preMethod();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (weakReference.get() !=null){
				weakReference.get().preBack();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Back on the main thread, where prePost can safely change views.
			if (weakReference.get() !=null){
				weakReference.get().prePost();
			}
			super.onPostExecute(aVoid);
		}
	}
	private void preMethod(){
		pbFiles.setVisibility(View.VISIBLE);
	}
	/**
	 * Builds the adapter without attaching it; attaching waits for prePost on the main thread.
	 */
	private void preBack(){
		sort_array();
		adapter=new FolderAdapter(loku_ReceivedFolder.this,R.layout.loku_recv_folder_item,filearray);	}
	private void prePost(){
		pbFiles.setVisibility(View.GONE);
		mlistView.setAdapter(adapter);}

	/**
	 * Sorts the folder ascending by last-modified time and then reverses the list, giving newest
	 * first: times 100, 300, 200 sort to 100, 200, 300 and end as 300, 200, 100. If the folder
	 * cannot be listed, Arrays.sort throws on null and filearray keeps its old contents.
	 */
	public void sort_array (){
		try {
			String filepath = Environment.getExternalStorageDirectory()
					+ "/smartswicth";
			File dir = new File(filepath);
			File[] files = dir.listFiles();

			Log.i("sort_array: ","works");
			java.util.Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File file1, File file2) {
					// Comparing the boxed values avoids the overflow that subtracting two long
					// timestamps could cause.
					return Long.valueOf(file1.lastModified()).compareTo(file2.lastModified());
				}
			});

			if (filearray != null) {
				filearray.clear();
				filearray.addAll(Arrays.asList(files));
				Collections.reverse(filearray);
			}
		}catch (NullPointerException e){e.printStackTrace();}

	}

	//Folder adapter
	public class FolderAdapter extends ArrayAdapter<File> {
		/**
		 * Row layout inflated for each new row.
		 */
		private int layoutResourceId;
		private Context context;
		public ArrayList<File> data = new ArrayList<>();

		public FolderAdapter(Context context, int layoutResourceId,
							 ArrayList<File> data) {
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			// Keeps the caller's list itself, so removals here change the activity's filearray.
			this.data = data;
		}
		@Override
		public @NonNull View getView(int position, View convertView,
									 @NonNull ViewGroup parent) {
			View row = convertView;
			ViewHolder holder;

			// Rows are recycled; only a new row is inflated, and its child views are cached in a
			// ViewHolder tag.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(layoutResourceId, parent, false);
				holder = new ViewHolder();
				holder.tvname = row.findViewById(R.id.item_name);
				holder.image = row.findViewById(R.id.item_icon);
				holder.tvsize = row.findViewById(R.id.app_pkgsize);
				holder.datentime = row.findViewById(R.id.app_pkgdnt);
				holder.delete = row.findViewById(R.id.delete_hsitory_file);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// Final so the delete listener below captures the file shown in this row.
			final File item = data.get(position);
			if (item.getName().endsWith(".apk")) {
				// An archive that does not parse keeps its file name and the launcher icon.
				holder.image.setImageResource(R.drawable.ic_launcher);
				holder.tvname.setText(item.getName());
				try {
					String APKFilePath = item.getAbsolutePath();
					PackageManager pm = context.getPackageManager();
					PackageInfo pi = pm.getPackageArchiveInfo(APKFilePath, 0);
					// getPackageArchiveInfo leaves these paths unset for an archive that is not
					// installed; setting them lets loadIcon and loadLabel read resources from the
					// file. A null result throws here and leaves the fallback name and icon.
					pi.applicationInfo.sourceDir = APKFilePath;
					pi.applicationInfo.publicSourceDir = APKFilePath;
					Drawable APKicon = pi.applicationInfo.loadIcon(pm);
					holder.image.setImageDrawable(APKicon);
					String AppName = (String) pi.applicationInfo.loadLabel(pm);
					holder.tvname.setText(AppName);
				} catch (Exception e) {e.printStackTrace();}

			} else if (item.getName().endsWith(".mp3") || item.getName().endsWith(".amr")
					|| item.getName().endsWith(".ogg")){
				try {
					// Only .mp3, .amr and .ogg get the audio icon here, although the click handler
					// also opens .m4a as audio.
					holder.image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.loku_audio));
					holder.tvname.setText(item.getName());
				} catch (Exception e){e.printStackTrace();}

			} else {
				try {
					// Every other file is handed to Glide as a bitmap, with a thumbnail at a tenth
					// of the size shown first.
					Glide.with(getContext()).load(item.getAbsolutePath()).asBitmap().thumbnail(0.1f).
							centerCrop().into(holder.image);
					holder.tvname.setText(item.getName());
				} catch (Exception e){e.printStackTrace();}
			}

			long Size = item.length();
			holder.tvsize.setText(getHumanReadableSize(Size));

			Date lastModDate = new Date(item.lastModified());
			try {
				// Locale month abbreviation, day, year and a 12-hour time with an AM/PM marker.
				SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy  hh:mm a", Locale.getDefault());
				String date = format.format(lastModDate);
				holder.datentime.setText(date);
			} catch (Exception e) {e.printStackTrace();}

			// The listener is set again on every bind, so a recycled row deletes the file it
			// currently shows.
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					item.getAbsolutePath();
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage( "Do you really want to delete?")
							.setCancelable( true )
							.setPositiveButton( "Yes" , new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Action for 'Yes' Button
									File fdelete = new File(item.getAbsolutePath());
									if (fdelete.exists()) {
										// The entry is removed from the list only after the file
										// is deleted; if the file is already gone, nothing happens
										// and no toast appears.
										if (fdelete.delete()) {
											data.remove(item);
											notifyDataSetChanged();
											Toast.makeText(getContext(), "Deleted "+ item.getName(), Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(getContext(), "Some error occured "+ item.getAbsolutePath(), Toast.LENGTH_SHORT).show();
										}
									}
								}
							})
							.setNegativeButton( "No" , new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int id) {
									// Action for 'NO' Button
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
			return row;
		}

		/**
		 * Caches a row's child views so that recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView tvname;
			ImageView image;
			TextView tvsize;
			TextView datentime;
			ImageView delete;
		}

		/**
		 * The B and KiB branches switch at powers of 1024. Every branch divides as double, so 1536
		 * bytes gives 1.5 KiB and 1572864 bytes gives 1.5 MiB.
		 */
		private String getHumanReadableSize(long apkSize){
			String humanReadableSize;

			if(apkSize < 1024){
				humanReadableSize = String.format(getContext().getString(R.string.app_size_b), (double)apkSize);
			}else if(apkSize < Math.pow(1024, 2)){
				humanReadableSize = String.format(getContext().getString(R.string.app_size_kib), (double) apkSize / 1024);
			}else if(apkSize < Math.pow(1024, 3)){
				humanReadableSize = String.format(getContext().getString(R.string.app_size_mib), apkSize/Math.pow(1024, 2));
			}else{
				// Anything from 1024^3 bytes upward is divided by 1024^3, so 3221225472 bytes
				// gives 3.0 GiB.
				humanReadableSize =  String.format(getContext().getString(R.string.app_size_gib), apkSize/Math.pow(1024, 3));
			}
			return humanReadableSize;
		}
	}
}
