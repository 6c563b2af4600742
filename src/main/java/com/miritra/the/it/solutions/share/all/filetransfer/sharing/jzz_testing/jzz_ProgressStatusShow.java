/*
 * Drives the sender screen's progress views and its list of sent items. onBegin is the entry for
 * each item. It shows the transfer widgets and tries to find an installed app label and icon from
 * the item's path. It then merges entries from jzz_LoadAllGetData.PrevListSending into the shared
 * list and calls onComplete to add a row for the item itself. onProgress and onTotalProgress only
 * move the progress bars and the sent-megabytes text. Rows are deduplicated by their Text1 name
 * through the isExist flag, and each addition rebuilds the list adapter on the UI thread.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_SenderActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetFileSizes;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_CustomAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_Utils;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_recevingModel;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.util.ArrayList;

public class jzz_ProgressStatusShow {

	/**
	 * Holds the adapter last built by updateList; a fresh one replaces it on every added row.
	 */
	jzz_CustomAdapter adapter;


	/**
	 * Static, so every instance shares the same sent-items list and it outlives the screen. Rows
	 * are only ever added here, and a row whose Text1 matches an existing one is not added.
	 */
	public static ArrayList<jzz_recevingModel> list = new ArrayList<>();
	/**
	 * Set true by a scan that finds a row with the same Text1. It is reset at the start of onBegin
	 * and after each merge step, so a new scan starts clear.
	 */
	boolean isExist = false;

	public jzz_ProgressStatusShow() {
	}


	public void onBegin(final Context mContect, final jzz_MediaItem mediaItem, final jzz_SenderActivity senderActivity) {
		isExist = false;
		senderActivity.rb.setVisibility(View.GONE);
		Log.i("ContentValues", "onBegin2: called");
		senderActivity.toolbar.setVisibility(View.VISIBLE);
		senderActivity.pbTransfersFiles.setVisibility(View.VISIBLE);
		senderActivity.lvSendingReceivingData.setVisibility(View.VISIBLE);
		senderActivity.pbToatlSize.setVisibility(View.VISIBLE);
		senderActivity.sendMb.setText(R.string.mbsent);
		senderActivity.sendMb.setVisibility(View.VISIBLE);
		senderActivity.tvTotalSize.setVisibility(View.VISIBLE);
		senderActivity.tvAllItemSize.setVisibility(View.VISIBLE);
		// The all-items text reads the static total_files_size, while the total text uses the
		// item's getter and a different formatter from jzz_GetFileSizes.
		senderActivity.tvAllItemSize.setText(jzz_GetFileSizes.getHumanReadableSize2(jzz_MediaItem.total_files_size, mContect));
		senderActivity.tvTotalSize.setText(jzz_GetFileSizes.getHumanReadableSizeSimple(mediaItem.getTotal_files_size(), mContect));


		try {

			// The package name is the fourth path segment up to its first hyphen. For example,
			// "/data/app/com.example-1/base.apk" splits into "", "data", "app", "com.example-1"
			// and "base.apk", which gives "com.example". A path with fewer than four segments
			// throws ArrayIndexOutOfBoundsException. The outer catch swallows it, so the size and
			// name texts below are then left unset.
			String[] separated = mediaItem.mData.split("/");

			String[] splitted = separated[3].split("-");


			senderActivity.size_progres.setText(Formatter.formatFileSize(mContect, mediaItem.mSize));
			senderActivity.name_progres.setText(mediaItem.mTitle);

			String packageName = splitted[0];
			PackageManager packageManager = mContect.getPackageManager();
			try {

				// The label goes to the static appName and the icon to the activity's appIcon;
				// onComplete reads both to label an apk row. If the segment is not an installed
				// package, NameNotFoundException leaves both unchanged. When they are null,
				// onComplete reads the archive instead.
				jzz_SenderActivity.appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
				senderActivity.appIcon = mContect.getPackageManager().getApplicationIcon(splitted[0]);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}


        try {
            // Each earlier entry is copied into a new model and added only when no row in list has
            // the same Text1. updateList runs once per added row.
            if (!jzz_LoadAllGetData.PrevListSending.isEmpty()) {
                for (jzz_recevingModel recevingModel : jzz_LoadAllGetData.PrevListSending) {
                    jzz_recevingModel recevingModel1 = new jzz_recevingModel();
                    recevingModel1.setText2(recevingModel.getText2());
                    recevingModel1.setText1(recevingModel.getText1());
                    recevingModel1.setText3(recevingModel.getText3());
                    recevingModel1.setImg(recevingModel.getImg());

                    for (jzz_recevingModel recevingModel2 : list) {
                        if (recevingModel2.getText1().equals(recevingModel1.getText1())) {
                            isExist = true;
                            Log.i("ContentValues", "OnComplete list: true");
                        }
                    }

                    if (!isExist) {
                        list.add(recevingModel1);
                        updateList(mContect,senderActivity);
                        isExist = false;


                    }
                    // Reset after every entry, because the inner scan only ever sets the flag to
                    // true. Without this, one duplicate would block every later entry.
                    isExist = false;

                }
                isExist = false;
            }
			// Reached even when the package lookup failed, since that failure is caught
			// separately; onComplete then adds the item's own row.
			final String extension = jzz_Utils.getFileExtension(mediaItem.mData);

			onComplete(extension, mediaItem, mContect, 100,senderActivity);

        }catch (Exception ex){ex.printStackTrace();}


	}


	/**
	 * Sets the per-item bar to the integer percent sent, e.g. 512 of 2048 bytes gives 25. A
	 * totalSize of 0 throws ArithmeticException, which is caught and leaves the bar as it was.
	 */
	public void onProgress(Context mContext, jzz_MediaItem mediaItem, long transferSize, long totalSize, jzz_SenderActivity senderActivity) {
		try {
			senderActivity.senderObject().pbTransfersFiles.setProgress((int) (transferSize * 100 / totalSize));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Chooses the row's name and icon by extension. Apk rows use an app label and icon; image,
	 * audio and video rows use the file title and a fixed drawable. Any other extension adds no
	 * row. In every row, Text2 is the formatted size and Text3 the source path mData.
	 */
	private void onComplete(String extension, final jzz_MediaItem mediaItem, Context mContext, int progress,jzz_SenderActivity senderActivity) {


        if (extension.equalsIgnoreCase("apk")) {


            // Both values are null when onBegin found no installed package. In that case the label
            // and icon come from the apk being sent; an archive that does not parse keeps its
            // file name and no icon.
            if (senderActivity.appIcon == null && jzz_SenderActivity.appName == null) {
                String[] separated = mediaItem.mData.split("/");
                String[] splitted = separated[3].split("-");

                String APKFilePath = mediaItem.mData;

//Create package manager and get application information
                PackageManager pm = mContext.getPackageManager();
                PackageInfo pi = pm.getPackageArchiveInfo(APKFilePath, 0);
                senderActivity.APKicon = null;
                String AppName = mediaItem.mTitle;
                if (pi != null) {
                    // Pointing both source fields at the archive lets loadIcon and loadLabel read
                    // the archive's own resources.
                    pi.applicationInfo.sourceDir = APKFilePath;
                    pi.applicationInfo.publicSourceDir = APKFilePath;
                    //Getting icon

                    senderActivity.APKicon = pi.applicationInfo.loadIcon(pm);
                    //Getting application lable
                    AppName = (String) pi.applicationInfo.loadLabel(pm);
                }


                jzz_recevingModel recevingModel = new jzz_recevingModel();
                recevingModel.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
                recevingModel.setText1(AppName);
                recevingModel.setText3(mediaItem.mData);
                recevingModel.setImg(senderActivity.APKicon);


                // Duplicates are found by display name, so two apks with the same label, or a
                // merged entry with that label, keep only the first row.
                for (jzz_recevingModel recevingModel1 : list) {
                    if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                        isExist = true;
                    }
                }

                if (!isExist) {
                    list.add(recevingModel);
                    updateList(mContext, senderActivity);
                    isExist = false;
                }

            } else {
                // Reached when onBegin found an installed package or set either value; the label
                // and icon come from that lookup.
                Log.i("iaminsz", "when app name not === null seprated = ");
                jzz_recevingModel recevingModel = new jzz_recevingModel();
                recevingModel.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
                recevingModel.setText1(jzz_SenderActivity.appName);
                recevingModel.setText3(mediaItem.mData);
                recevingModel.setImg(senderActivity.appIcon);

                for (jzz_recevingModel recevingModel1 : list) {
                    if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                        isExist = true;
                    }
                }

                if (!isExist) {
                    list.add(recevingModel);
                    updateList(mContext, senderActivity);
                    isExist = false;
                }
            }

            // Cleared so the next apk does not reuse this item's label and icon, and so the null
            // check above reads that apk's archive when no package is found.
            senderActivity.appIcon = null;
            jzz_SenderActivity.appName = null;


        } else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("jpg")) {
            Log.i("iaminsz", "ext =  jpeg ");
            jzz_recevingModel recevingModel = new jzz_recevingModel();
            recevingModel.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            recevingModel.setText1(mediaItem.mTitle);
            // Every image row shares one fixed icon; no thumbnail is loaded.
            recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.image_icon));
            recevingModel.setText3(mediaItem.mData);
            for (jzz_recevingModel recevingModel1 : list) {
                if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                    isExist = true;
                }
            }

            if (!isExist) {
                list.add(recevingModel);
                updateList(mContext,senderActivity);
                isExist = false;
            }

        } else if (extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("flac") || extension.equalsIgnoreCase("ogg") || extension.equalsIgnoreCase("mid") || extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("xmf") || extension.equalsIgnoreCase("wav")) {
            Log.i("iaminsz", "ext =  falc ");
            jzz_recevingModel recevingModel = new jzz_recevingModel();
            recevingModel.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            recevingModel.setText1(mediaItem.mTitle);
            recevingModel.setText3(mediaItem.mData);

            recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.audio));

            for (jzz_recevingModel recevingModel1 : list) {
                if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                    isExist = true;
                }
            }

            if (!isExist) {
                list.add(recevingModel);
                updateList(mContext,senderActivity);
                isExist = false;
            }

        } else if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("webm") || extension.equalsIgnoreCase("mkv")) {
            Log.i("iaminsz", "ext =  3gp ");
            jzz_recevingModel recevingModel = new jzz_recevingModel();
            recevingModel.setText2(Formatter.formatFileSize(mContext, mediaItem.mSize));
            recevingModel.setText1(mediaItem.mTitle);
            recevingModel.setImg(mContext.getResources().getDrawable(R.drawable.audio_list_icon));
            recevingModel.setText3(mediaItem.mData);

            for (jzz_recevingModel recevingModel1 : list) {
                if (recevingModel1.getText1().equals(recevingModel.getText1())) {
                    isExist = true;
                }
            }

            if (!isExist) {
                list.add(recevingModel);
                updateList(mContext,senderActivity);
                isExist = false;
            }

        }
    }

	/**
	 * Rebuilds the adapter over the shared list on the UI thread, because the ListView may only be
	 * changed there. It also resets isExist for the next scan.
	 */
	private void updateList(final Context context,final jzz_SenderActivity senderActivity  ) {
		isExist = false;
		senderActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter = new jzz_CustomAdapter(context, list);
				senderActivity.lvSendingReceivingData.setAdapter(adapter);
			}
		});
	}


	// transfer progress handelar
	public void onTotalProgress(final jzz_SenderActivity senderActivity, final jzz_MediaItem mediaItem, long transferSize, long totalSize) {

		// Skips the update when totalSize is 0 or negative, which avoids division by zero. The
		// percent adds jzz_TestingSendindDataClient.SingleTransferMb to this item's transferSize.
		// For example, 3145728 plus 1048576 out of 8388608 gives 50.
		if (totalSize > 0) {
			try {

				senderActivity.pbToatlSize.setProgress((int) (100 * (jzz_TestingSendindDataClient.SingleTransferMb + transferSize) / totalSize));
				// Shows the running sum in mebibytes to one decimal, e.g. 4194304 bytes gives
				// "4.0". String.format without a Locale uses the default locale, so the separator
				// may be a comma.
				senderActivity.tvItemSize.setText(String.format("%.1f", ((double) (jzz_TestingSendindDataClient.SingleTransferMb + transferSize) / Math.pow(1024, 2))));


			} catch (Exception t) {
				t.printStackTrace();
			}

		}
	}

}
