/*
 * Lists the device's video folders and, when one is tapped, loads that folder's videos on a
 * background task and swaps the folder list for a file list with a select-all toggle.
 * onActivityCreated must run first: it finds the views and builds the folder adapter that the
 * click handlers and the task use. LoadAllData calls PreMethodAync on the main thread,
 * BackMethodAync on a worker thread, then PostMethodAync back on the main thread. State is shared
 * with other code through static fields here and in loku_LoadAllGetData, whose list_path holds the
 * selected file paths that video_refresh marks in the file list.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_VideoItems;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_adapter.loku_VideoFilesAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_adapter.loku_VideoFoldAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_GetVideosFiles;

public class loku_VideoFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    public ListView lvVideoFolder;
    public ListView lvVideoFiles;
    public boolean isVideoFragment = false;
    public loku_VideoFilesAdapter videoFilesAdapter;
    public Bitmap img;
    public RelativeLayout selectAll;
    /**
     * Static, so it stays true after this instance is gone; it is set once the views exist.
     */
    public static boolean video_onActivityShown = false;
    public String mTitle;
    /**
     * mTitle, mData, mSize and mId are overwritten for each row in getAllVideos, so after a call
     * they hold the values of the last row read.
     */
    public String mData;
    public long mSize;
    /**
     * Holds the last instance whose onActivityCreated ran, and is null before that;
     * getVideoFragment hands it out.
     */
    public static loku_VideoFragment videoFragment;


    ArrayList<loku_VideoItems> arrayList_video;
    ArrayList<loku_VideoItems> arrayList_video_files;

    loku_VideoFoldAdapter videoFolderAdapter;
    ProgressBar pbVideos;
    long mId = 0;
    Button check_boxSelectAllVideo;
    TextView text_SelectAllVideo;
    /**
     * Drives the select-all button: true shows the checked drawable and "Unselect All". It lives
     * in the instance, so it survives a rebuild of the views.
     */
    boolean isChecked = false;
    boolean mUserVisibleHint = true;
    String dn;

    /**
     * The position goes into the arguments bundle under ARG_POSITION, so it is kept when the
     * system recreates the fragment.
     */
    public static loku_VideoFragment newInstance(int position) {

        loku_VideoFragment f = new loku_VideoFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment starts marked as not visible to the user until its host changes the hint.
        setUserVisibleHint(false);

        Log.i("iamin", " Video");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loku__fragment_video, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The static flag and instance are set here, after the views exist, so
        // getVideoFragment returns a fragment whose views are already found.
        video_onActivityShown = true;
        videoFragment = this;

        // Views are looked up through the activity, so these ids must be found in the activity's
        // view hierarchy, which holds this fragment's view by now.
        lvVideoFolder = getActivity().findViewById(R.id.lv_video_folder);
        lvVideoFiles = getActivity().findViewById(R.id.lv_video_files);

        pbVideos = getActivity().findViewById(R.id.pb_videos);
        // The folder list is read on the main thread, and it becomes the list that the click
        // handler indexes by position.
        arrayList_video = new ArrayList<>(loku_GetVideosFiles.getVideosFolders(getActivity()));

        text_SelectAllVideo = getActivity().findViewById(R.id.text_SelectAllVideo);
        check_boxSelectAllVideo = getActivity().findViewById(R.id.check_boxSelectAllVideo);
        selectAll = getActivity().findViewById(R.id.selectAll);
        // The adapter and arrayList_video share one list, so a row position maps straight to
        // arrayList_video.get(position).
        videoFolderAdapter = new loku_VideoFoldAdapter(getActivity(), arrayList_video);

        lvVideoFolder.setAdapter(videoFolderAdapter);

        // isVideoFilesOpen is static, so it outlives this instance. When a folder was open, the
        // files view is shown again instead of the folder list, if this instance has its adapter.
        if(loku_LoadAllGetData.isVideoFilesOpen && videoFilesAdapter != null){
            lvVideoFolder.setVisibility(View.GONE);
            selectAll.setVisibility(View.VISIBLE);
            lvVideoFiles.setVisibility(View.VISIBLE);
            lvVideoFiles.setAdapter(videoFilesAdapter);
        }

        lvVideoFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                loku_VideoItems folder = arrayList_video.get(position);
                isVideoFragment = true;
                loku_LoadAllGetData.isVideoFilesOpen = true;
                // THREAD_POOL_EXECUTOR lets this load run beside other AsyncTasks instead of
                // waiting its turn in the default serial queue.
                new LoadAllData(folder, loku_VideoFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // Unselect all
                isChecked = false;
                check_boxSelectAllVideo.setBackgroundResource(R.drawable.loku_cbunchk_blue);
                text_SelectAllVideo.setText("Select All");


                Log.i("ShareActivity", "onItemClick: clicked");
            }
        });


        // When the views are rebuilt, the button is redrawn from isChecked as it was left.
        if (isChecked) {
            check_boxSelectAllVideo.setBackgroundResource(R.drawable.loku_cbchk_blue);
            text_SelectAllVideo.setText("Unselect All");
        } else {

            check_boxSelectAllVideo.setBackgroundResource(R.drawable.loku_cbunchk_blue);
            text_SelectAllVideo.setText("Select All");
        }


        check_boxSelectAllVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("iamin", " Audio clicked");

                // Needs videoFilesAdapter, which is only assigned in BackMethodAync after a folder
                // has been loaded. The adapter's selection changes first, then
                // notifyDataSetChanged redraws the rows.
                if (isChecked) {
                    isChecked = false;
                    check_boxSelectAllVideo.setBackgroundResource(R.drawable.loku_cbunchk_blue);
                    videoFilesAdapter.unSelectAll();
                    videoFilesAdapter.notifyDataSetChanged();
                    text_SelectAllVideo.setText("Select All");



                } else {
                    isChecked = true;
                    check_boxSelectAllVideo.setBackgroundResource(R.drawable.loku_cbchk_blue);
                    videoFilesAdapter.selectAll();
                    videoFilesAdapter.notifyDataSetChanged();
                    text_SelectAllVideo.setText("Unselect All");


                }

            }

        });

    }


    /**
     * Static nested class with a WeakReference, so a running load does not keep the fragment
     * alive. Each callback re-reads the reference and skips its step if the fragment has been
     * collected.
     */
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {

        WeakReference<loku_VideoFragment> videoFragmentWeakReference;
        loku_VideoItems folder;

        public LoadAllData(loku_VideoItems folder, loku_VideoFragment videoFragment) {
            this.folder = folder;
            videoFragmentWeakReference = new WeakReference<>(videoFragment);
        }

        @Override
        protected void onPreExecute() {

            if (videoFragmentWeakReference.get() != null) {
                videoFragmentWeakReference.get().PreMethodAync();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (videoFragmentWeakReference.get() != null) {
                // Runs on a worker thread. The loaded list and adapter are left in the fragment's
                // fields for onPostExecute.
                videoFragmentWeakReference.get().BackMethodAync(folder);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (videoFragmentWeakReference.get() != null) {
                // Back on the main thread, where the views may be changed.
                videoFragmentWeakReference.get().PostMethodAync();

            }
        }
    }


    /**
     * Returns the videos whose file path contains bucket anywhere, newest DATE_TAKEN first. For
     * example, bucket "Camera" matches "/sdcard/DCIM/Camera/a.mp4" and also any other path that
     * contains that text. Each row gets a micro thumbnail decoded from the file right away, so the
     * cost grows with the number of matches. A null or empty cursor gives an empty list.
     */
    public ArrayList<loku_VideoItems> getAllVideos(String bucket) {

        ArrayList<loku_VideoItems> videoList = new ArrayList<>();

        String selection = MediaStore.Images.Media.DATA + " like?";
        String[] projection = {MediaStore.Images.Media._ID};
        String[] selectionArgs = {"%" + bucket + "%"};
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                selection, selectionArgs,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        // A fresh cursor sits before its first row, and isAfterLast is true only when it has no
        // rows, so an empty result skips the loop.
        if (cursor != null && !cursor.isClosed() && !cursor.isAfterLast()) {
            Log.i("iaminv", "iffffffff  video id  = " + mId + " video Title" + mTitle);
            while (cursor.moveToNext()) {
                loku_VideoItems video = new loku_VideoItems();

                mId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                mSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                mData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                mTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                dn = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                // Decodes a small frame from the video file at DATA. The result can be null if no
                // frame can be read.
                img = ThumbnailUtils.createVideoThumbnail(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)), MediaStore.Images.Thumbnails.MICRO_KIND);

                video.setVideo_id(mId);
                video.setVideo_image(img);
                video.setVideo_name(mTitle);
                video.setVideo_size(mSize);
                video.setVideo_icon_path(mData);
                videoList.add(video);

                Log.i("iaminv", "while       video id  = " + mId + " video Title" + mTitle);
            }
        }
        // The cursor is closed on every path that got one, including an empty result.
        if (cursor != null) {
            cursor.close();
        }
        return videoList;
    }

    /**
     * Runs on the main thread before the worker starts, so the spinner shows while the folder
     * loads.
     */
    private void PreMethodAync() {
        pbVideos.setVisibility(View.VISIBLE);

    }

    /**
     * Runs off the main thread. It only fills arrayList_video_files and videoFilesAdapter;
     * PostMethodAync attaches them to the view afterwards.
     */
    private void BackMethodAync(loku_VideoItems folder) {
        // The activity is read once: a fragment detached meanwhile has none, and loads nothing.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // The folder's path, not its name, selects the files, and the result is copied into a new
        // list that the adapter then owns.
        arrayList_video_files = new ArrayList<>(loku_GetVideosFiles.getVideosFiles(context, folder.getFolder_path()));
        videoFilesAdapter = new loku_VideoFilesAdapter(context, arrayList_video_files, loku_VideoFragment.this);
    }

    /**
     * Hides the folder list and spinner and shows the file list and select-all bar. When there is
     * already a shared selection, the new rows are marked from it.
     */
    void PostMethodAync() {

        lvVideoFolder.setVisibility(View.GONE);
        lvVideoFiles.setVisibility(View.VISIBLE);
        selectAll.setVisibility(View.VISIBLE);
        pbVideos.setVisibility(View.GONE);
        lvVideoFiles.setAdapter(videoFilesAdapter);

        // if there is already some data than just repaint
        if (loku_LoadAllGetData.list_path != null && videoFilesAdapter != null) {

            video_refresh();
        }
    }

    /**
     * Clears every file's flag, then sets it for each file whose path equals an entry in list_path
     * exactly. For example, files [a.mp4, b.mp4] with list_path [b.mp4] leave only b.mp4 selected.
     * Needs arrayList_video_files and list_path to be set.
     */
    public void video_refresh() {
        for (int k = 0; k < arrayList_video_files.size(); k++) {
            arrayList_video_files.get(k).setIsVideoSelected(false);
        }

        for (int i = 0; i < arrayList_video_files.size(); i++) {
            String path = arrayList_video_files.get(i).getVideo_icon_path();
            Log.i("iamini", " jzzAppLists_array_obj path = " + path);
            for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {
                Log.i("iamini", " jzzAppLists_array_obj path = " + loku_LoadAllGetData.list_path.get(j));
                if (loku_LoadAllGetData.list_path.get(j).equals(arrayList_video_files.get(i).getVideo_icon_path())) {
                    arrayList_video_files.get(i).setIsVideoSelected(true);
                }
            }

        }
        // The flags change in place, so the adapter is told to redraw its rows.
        videoFilesAdapter.notifyDataSetChanged();


    }

    public static loku_VideoFragment getVideoFragment() {
        return videoFragment;
    }

    /**
     * Called as the tab's visibility changes. Showing this tab marks it as the active one in the
     * shared flags and clears the image and music flags.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {

            isVideoFragment = true;
            loku_LoadAllGetData.isImageFragment = false;
            loku_LoadAllGetData.music_isMusicFragment = false;

        }
    }
    /**
     * Resets only the toggle's look and state; the adapter's file selection is left as it is.
     */
    public void unseletOption(){
        isChecked = false;
        check_boxSelectAllVideo.setBackgroundResource(R.drawable.loku_cbunchk_blue);
        text_SelectAllVideo.setText("Select All");
    }
}
