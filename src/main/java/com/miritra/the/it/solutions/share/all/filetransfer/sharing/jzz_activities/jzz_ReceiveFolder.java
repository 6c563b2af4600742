/*
 * Shows the files in the SHAREALL folder of external storage as a newest-first list with icon,
 * name, size and modified time, and opens or deletes them on request. On create it first removes
 * leftover files whose names start with zHelo and any empty file. It then fills the shared
 * filearray list with sort_array and runs LoadAllData, which shows the progress bar, rebuilds the
 * list, wraps it in a FolderAdapter, then hides the bar and attaches the adapter. Leaving goes
 * through the interstitial ad when one has loaded, and either way the zHelo. file is removed and
 * the activity finishes.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities;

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
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class jzz_ReceiveFolder extends AppCompatActivity {
    Intent intent;
    TextView tv;
    FolderAdapter adapter;
    /**
     * Refilled in place by sort_array (clear, then addAll), and handed to the adapter as its own
     * data list, so rows deleted through the adapter also leave this list and click positions keep
     * matching the rows shown.
     */
    ArrayList<File> filearray = new ArrayList<>();
    LinearLayout mAdLayout;
    ProgressBar pbFiles;
    ListView mlistView;
    String path;
    /**
     * Loaded once in onCreate; onBackPressed shows it only when it has loaded, and its close
     * listener finishes the activity.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rcv_folder_main);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Ad setup has its own try, so a failure there is logged and the file list below is still
        // built.
        try {
            //interstitial
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            requestNewInterstitial();

            mAdLayout = findViewById(R.id.addlayout);
            pbFiles = findViewById(R.id.pb_files);
            AdView mAdView = findViewById(R.id.adView);
            // The banner's container is made visible only after an ad has loaded; until then it
            // keeps the visibility the layout gave it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    mAdLayout.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            filearray.clear();
            tv = findViewById(R.id.tVadress);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String filepath = Environment.getExternalStorageDirectory() + "/SHAREALL";
        File dir = new File(filepath);
        // listFiles returns null when the folder is missing or unreadable; the loop below then
        // throws on the null array, and the catch skips the cleanup.
        File[] files = dir.listFiles();

        try {//delete leftover zHelo files and empty files
            for (File f : files) {
                if (f.getName().startsWith("zHelo")) {
                    Log.i("iamin", "Filefound");
                    f.getAbsoluteFile().delete();
                } else {
                    Log.i("iamin", "FileNotfound");
                }
                // Both checks run on every entry, so an empty file is removed whatever its name; a
                // zHelo file already deleted above reports length 0, and the second delete just
                // returns false.
                if (f.length() < 1) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mlistView = findViewById(R.id.lvReceivefileitem);
        path = Environment.getExternalStorageDirectory() + "/SHAREALL";
        tv.setText("Path: " + path);
        File dir1 = new File(path);
        dir1.listFiles();

        try {
            // Fills filearray before the task starts; the task's preBack reads and sorts the
            // folder again before building the adapter.
            sort_array(); //sort array
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (filearray.isEmpty()) {
            }
            // Runs preMethod, preBack and prePost in that order: the progress bar goes on, the
            // list is rebuilt and the adapter made on a worker thread, then the bar goes off and
            // the adapter is set on the list.
            new LoadAllData(jzz_ReceiveFolder.this).execute();

            intent = getIntent();

        } catch (Exception e) {
            e.printStackTrace();
        }
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The viewer is chosen by how the file name ends, matched case-sensitively, so
                    // photo.JPG or a .pdf falls through every branch and the click does nothing.
                    if (filearray.get(position).getName().endsWith(".apk")) {
                        Intent ret = new Intent(Intent.ACTION_VIEW);
                        // Archives are sent to the package installer through a file Uri with the
                        // package-archive MIME type; setResult also records that intent as this
                        // activity's result.
                        ret.setDataAndType(Uri.fromFile(filearray.get(position)), "application/vnd.android.package-archive");
                        setResult(RESULT_OK, ret);
                        startActivity(ret);

                    } else {
                        // Each media group gets a wildcard MIME type, so any app that views that
                        // kind of file can take the intent; .m4a is opened as audio here.
                        if (filearray.get(position).getName().endsWith(".mp3") || filearray.get(position).getName().endsWith(".amr") || filearray.get(position).getName().endsWith(".ogg") || filearray.get(position).getName().endsWith(".m4a")) {
                            Intent audioIntent = new Intent();
                            audioIntent.setAction(Intent.ACTION_VIEW);
                            audioIntent.setDataAndType(Uri.fromFile(filearray.get(position)), "audio/*");
                            startActivity(audioIntent);
                        } else {
                            if (filearray.get(position).getName().endsWith(".jpeg") || filearray.get(position).getName().endsWith(".jpg") || filearray.get(position).getName().endsWith(".png")) {
                                Intent picIntent = new Intent();
                                picIntent.setAction(Intent.ACTION_VIEW);
                                picIntent.setDataAndType(Uri.fromFile(filearray.get(position)), "image/*");
                                startActivity(picIntent);
                            } else {
                                if (filearray.get(position).getName().endsWith(".avi") || filearray.get(position).getName().endsWith(".mp4") || filearray.get(position).getName().endsWith(".3gp")) {
                                    Intent videoIntent = new Intent();
                                    videoIntent.setAction(Intent.ACTION_VIEW);
                                    videoIntent.setDataAndType(Uri.fromFile(filearray.get(position)), "video/*");
                                    startActivity(videoIntent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                try {
                    // Names a file called exactly zHelo. inside SHAREALL; it is removed on leaving
                    // as well as at startup, where every name starting with zHelo is deleted.
                    String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SHAREALL/" + "zHelo.";
                    File soundFile = new File(fileName);
                    if (soundFile.exists()) {
                        soundFile.delete();
                    }

                    // When onBackPressed has shown the ad, the activity ends here, once the ad is
                    // closed, rather than in onBackPressed.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Called only from onCreate; a failed load is caught, leaves isLoaded false, and back press
     * then leaves without the ad.
     */
    private void requestNewInterstitial() {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With an ad ready, the activity stays open until onAdClosed cleans up and finishes
            // it; otherwise it cleans up and leaves at once.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                super.onBackPressed();
                Log.i("wasd", "asd");
                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SHAREALL/" + "zHelo.";
                File soundFile = new File(fileName);
                if (soundFile.exists()) {
                    soundFile.delete();
                }

                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    //adapter class
    public class FolderAdapter extends ArrayAdapter<File> {
        /**
         * The same list object is also passed to the ArrayAdapter constructor, so removing from it
         * also removes the row that ArrayAdapter counts; in this activity it is filearray.
         */
        public ArrayList<File> data = new ArrayList<>();
        private int layoutResourceId;
        private Context context;

        public FolderAdapter(Context context, int layoutResourceId, ArrayList<File> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }


        @Override
        @NonNull
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // Rows are recycled through a ViewHolder kept as the view's tag, so views are looked
            // up by id only when a row is first inflated. Because a recycled row still shows its
            // previous file, the icon, name, size, date and delete listener are set again on each
            // call.
            View row = convertView;
            ViewHolder holder;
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

            final File item = data.get(position);

            // For an archive, the package manager reads the app's own icon and label from the
            // file.
            if (item.getName().endsWith(".apk")) {
                // An archive that does not parse keeps its file name and the launcher icon.
                holder.image.setImageResource(R.drawable.ic_launcher);
                holder.tvname.setText(item.getName());
                try {
                    String APKFilePath = item.getAbsolutePath();
                    PackageManager pm = context.getPackageManager();
                    PackageInfo pi = pm.getPackageArchiveInfo(APKFilePath, 0);

                    // getPackageArchiveInfo leaves the source paths unset; both must point at the
                    // archive for loadIcon and loadLabel to read its resources. A null result for
                    // an unreadable archive throws here and is caught, leaving the name and icon
                    // set above.
                    pi.applicationInfo.sourceDir = APKFilePath;
                    pi.applicationInfo.publicSourceDir = APKFilePath;
                    Drawable APKicon = pi.applicationInfo.loadIcon(pm);
                    holder.image.setImageDrawable(APKicon);
                    String AppName = (String) pi.applicationInfo.loadLabel(pm);
                    holder.tvname.setText(AppName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Only .mp3, .amr and .ogg get the fixed audio icon; every other name, images
                    // and videos included, is passed to Glide by its file path.
                    if (item.getName().endsWith(".mp3") || item.getName().endsWith(".amr") || item.getName().endsWith(".ogg")) {
                        try {
                            holder.image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.audio));
                            holder.tvname.setText(item.getName());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Glide decodes the file as a bitmap, shows a tenth-size thumbnail first,
                        // and crops the image to fill the icon view.
                        Glide.with(getContext())
                                .load(item.getAbsolutePath())
                                .asBitmap()
                                .thumbnail(.1f)
                                .centerCrop()
                                .into(holder.image);
                        holder.tvname.setText(item.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long Size = item.length();
            holder.tvsize.setText(getHumanReadableSize(Size));

            Date lastModDate = new Date(item.lastModified());
            try {
                // Month name in the device locale and twelve-hour time with an AM/PM marker; a new
                // formatter is built for each row that is bound.
                SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy  hh:mm a", Locale.getDefault());
                String date = format.format(lastModDate);
                holder.datentime.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The listener captures this row's item and is replaced on every bind, so a recycled
            // row always deletes the file it currently shows.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you really want to delete?")
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {//delete file
                                    File fdelete = new File(item.getAbsolutePath());
                                    // The row is removed and the list redrawn only after the file
                                    // is really deleted; if the file no longer exists, nothing
                                    // happens and the row stays.
                                    if (fdelete.exists()) {
                                        if (fdelete.delete()) {
                                            data.remove(item);
                                            notifyDataSetChanged();
                                            Toast.makeText(getContext(), "Deleted " + item.getName(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(), "Some error occured " + item.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();


                }
            });

            return row;
        }

        class ViewHolder {
            TextView tvname;
            ImageView image;
            TextView tvsize;
            TextView datentime;
            ImageView delete;

        }

        /**
         * Binary units with a separate format string per range. Every branch divides as double,
         * so 1536 bytes gives 1.5 KiB and 1572864 bytes gives 1.5 MiB.
         */
        private String getHumanReadableSize(long apkSize) {
            String humanReadableSize;
            // Each limit is an exclusive upper bound: exactly 1024 bytes falls into the KiB branch
            // as 1.0, and 1073741824 bytes shows as 1.0 GiB. The long size is compared against the
            // double from Math.pow.
            if (apkSize < 1024) {
                humanReadableSize = String.format(getContext().getString(R.string.app_size_b), (double) apkSize);
            } else if (apkSize < Math.pow(1024, 2)) {
                humanReadableSize = String.format(getContext().getString(R.string.app_size_kib), (double) apkSize / 1024);
            } else if (apkSize < Math.pow(1024, 3)) {
                humanReadableSize = String.format(getContext().getString(R.string.app_size_mib), (double) apkSize / Math.pow(1024, 2));
            } else {
                humanReadableSize = String.format(getContext().getString(R.string.app_size_gib), (double) apkSize / Math.pow(1024, 3));
            }
            return humanReadableSize;
        }
    }

    /**
     * Runs on the main thread from onPreExecute, before the background work.
     */
    private void preMethod() {
        pbFiles.setVisibility(View.VISIBLE);
    }

    /**
     * Called from doInBackground, so it runs on a worker thread; it reads the folder again into
     * filearray and wraps that same list in a new adapter, which prePost then attaches.
     */
    private void preBack() {

        sort_array();
        adapter = new FolderAdapter(jzz_ReceiveFolder.this, R.layout.recv_folder_item, filearray); //adapter pass here


    }

    /**
     * Runs on the main thread after preBack: hides the progress bar and gives the list its
     * adapter.
     */
    private void prePost() {
        pbFiles.setVisibility(View.GONE);
        mlistView.setAdapter(adapter);
    }

    /**
     * Lists SHAREALL, sorts the files by last-modified time in ascending order, then reverses them
     * into filearray so the newest comes first. Times 100, 300 and 200 sort to 100, 200, 300 and
     * end up as 300, 200, 100.
     */
    public void sort_array() {
        try {
            String filepath = Environment.getExternalStorageDirectory() + "/SHAREALL";
            File dir = new File(filepath);
            // A missing folder makes files null, so Arrays.sort throws NullPointerException, and
            // the catch leaves filearray as it was.
            File[] files = dir.listFiles();
            Log.i("sort_array: ", "works");
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
                }
            });
            if (filearray != null) {
                filearray.clear();
                filearray.addAll(Arrays.asList(files));
                Collections.reverse(filearray);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * A static nested task holding the activity only through a weak reference, so a pending task
     * does not keep a closed activity alive. Each callback skips its step once the activity has
     * been collected.
     */
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {
        WeakReference<jzz_ReceiveFolder> weakReference;

        public LoadAllData(jzz_ReceiveFolder receiveFolder) {
            weakReference = new WeakReference<>(receiveFolder);
        }

        @Override
        protected void onPreExecute() {
            if (weakReference.get() != null) {
                weakReference.get().preMethod();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (weakReference.get() != null) {
                weakReference.get().preBack();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            if (weakReference.get() != null) {
                weakReference.get().prePost();
            }
            super.onPostExecute(aVoid);
        }
    }
}
