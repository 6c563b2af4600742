/*
 * Lists video folders in a ListView and, when a folder is tapped, loads that folder's files on a
 * background task. It then swaps the folder list for a files list with a select-all toggle. The
 * AsyncTask holds the fragment weakly and calls PreMethodAync to show progress, BackMethodAync to
 * build the list and adapter off the UI thread, and PostMethodAync to show the files and re-mark
 * selections. State is shared through static fields of jzz_LoadAllGetData: isVideoFilesOpen
 * decides which list is shown when views are rebuilt, and list_path holds selected paths that
 * video_refresh matches against file paths.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments;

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

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter.jzz_VideoFilesAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter.jzz_VideoFolderAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetVideosFiles;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_VideoItems;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows video folders; tapping a folder swaps in a list of that folder's files with a select-all
 * toggle. The most recently attached instance is kept in a static field and returned by
 * getVideoFragment.
 */
public class jzz_VideoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the position argument.
     */
    private static final String ARG_POSITION = "position";


    /**
     * Set true by any instance reaching onActivityCreated; nothing in this class sets it back to
     * false.
     */
    public static boolean video_onActivityShown = false;

    /**
     * Returns a new instance of this fragment for the given position.
     */
    public static jzz_VideoFragment newInstance(int position) {

        jzz_VideoFragment f = new jzz_VideoFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    /**
     * Folder items behind lvVideoFolder; the item click indexes this list directly, so it must
     * stay the same list the folder adapter was built from.
     */
    ArrayList<jzz_VideoItems> arrayList_video;
     /**
      * Files of the most recently loaded folder, replaced by each background load and walked by
      * video_refresh.
      */
     ArrayList<jzz_VideoItems> arrayList_video_files;

    /**
     * These scratch fields are overwritten for each cursor row in getAllVideos and keep the last
     * row's values after the loop.
     */
    String dn;
    public long mSize;
    public String mTitle;
    long mId = 0;
    public String mData;
    public RelativeLayout selectAll;
    public Bitmap img;
    public boolean isVideoFragment = false;
    jzz_VideoFolderAdapter videoFolderAdapter;
    public jzz_VideoFilesAdapter videoFilesAdapter;
    public ListView lvVideoFolder, lvVideoFiles;
    public static jzz_VideoFragment videoFragment;
    ProgressBar pbVideos;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.jzz_fragment_video, container, false);

    }

    TextView text_SelectAllVideo;
    Button check_boxSelectAllVideo;

    /**
     * Select-all toggle state; a new folder tap resets it so the toggle starts unchecked for the
     * fresh list.
     */
    boolean isChecked= false;

    boolean mUserVisibleHint = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment starts out marked as not visible to the user.
        setUserVisibleHint(false);
        Log.i("iamin", " Video");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        video_onActivityShown = true;
        // Publishes this instance for getVideoFragment; a later attached instance replaces it.
        videoFragment = this;

        // Views are looked up on the whole activity, not on this fragment's own view, so these IDs
        // must be unique in the activity's hierarchy.
        lvVideoFolder = getActivity().findViewById(R.id.lv_video_folder);
        lvVideoFiles = getActivity().findViewById(R.id.lv_video_files);
        pbVideos = getActivity().findViewById(R.id.pb_videos);
        // Wraps the helper's folders in a new ArrayList owned by this fragment and handed to the
        // folder adapter.
        arrayList_video = new ArrayList<jzz_VideoItems>(jzz_GetVideosFiles.getVideosFolders(getActivity()));

        text_SelectAllVideo = getActivity().findViewById(R.id.text_SelectAllVideo);
        check_boxSelectAllVideo = getActivity().findViewById(R.id.check_boxSelectAllVideo);
        selectAll = getActivity().findViewById(R.id.selectAll);

        videoFolderAdapter = new jzz_VideoFolderAdapter(getActivity(), arrayList_video);
        lvVideoFolder.setAdapter(videoFolderAdapter);
        // The shared flag says a files list was open. Restore that view with the files adapter
        // this instance already holds, instead of showing the folder list; an instance without
        // one shows the folder list.
        if(jzz_LoadAllGetData.isVideoFilesOpen && videoFilesAdapter != null){
            lvVideoFolder.setVisibility(View.GONE);
            selectAll.setVisibility(View.VISIBLE);
            lvVideoFiles.setVisibility(View.VISIBLE);
            lvVideoFiles.setAdapter(videoFilesAdapter);
        }

        lvVideoFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                jzz_VideoItems folder = arrayList_video.get(position);

                isVideoFragment = true;
                jzz_LoadAllGetData.isVideoFilesOpen = true;

                // Runs on the thread-pool executor so the load does not queue behind other
                // AsyncTasks. Two quick taps start two loads, and whichever background step
                // finishes last leaves its list and adapter in the fields.
                new LoadAllData(folder, jzz_VideoFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                isChecked = false;
                check_boxSelectAllVideo.setBackgroundResource(R.drawable.cbunchk_blue);
                text_SelectAllVideo.setText("Select All");
                Log.i("ShareActivity", "onItemClick: clicked");
            }
        });


        // isChecked survives a view rebuild on the same instance, so the toggle is redrawn from it
        // rather than always reset.
        if(isChecked) {
            check_boxSelectAllVideo.setBackgroundResource(R.drawable.cbchk_blue);
            text_SelectAllVideo.setText("Unselect All");
                    }
        else {
            check_boxSelectAllVideo.setBackgroundResource(R.drawable.cbunchk_blue);
            text_SelectAllVideo.setText("Select All");
        }


        check_boxSelectAllVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("iamin", " Audio clicked");

                // Requires videoFilesAdapter, which is set only after a folder's files have
                // loaded.
                if(isChecked) {
                    isChecked = false;
                    check_boxSelectAllVideo.setBackgroundResource(R.drawable.cbunchk_blue);
                    videoFilesAdapter.unSelectAll();
                    videoFilesAdapter.notifyDataSetChanged();
                    text_SelectAllVideo.setText("Select All");
                } else {
                    isChecked= true;
                    check_boxSelectAllVideo.setBackgroundResource(R.drawable.cbchk_blue);
                    videoFilesAdapter.selectAll();
                    videoFilesAdapter.notifyDataSetChanged();
                    text_SelectAllVideo.setText("Unselect All");
                }
            }
        });

    }


    /**
     * Builds video items for every external video whose DATA path contains folderPath anywhere,
     * ordered by DATE_TAKEN newest first. Because the pattern is wrapped in % on both sides,
     * "/Movies" matches both "/sdcard/Movies/a.mp4" and "/sdcard/Movies2/b.mp4". A micro thumbnail
     * is decoded on the calling thread for each row, so the cost grows with the number of matches.
     */
    public ArrayList<jzz_VideoItems> getAllVideos(String folderPath) {

        ArrayList<jzz_VideoItems> videoList = new ArrayList<jzz_VideoItems>();

        final String[] projection = {MediaStore.Video.Media._ID};
        final String selection = MediaStore.Video.Media.DATA + " like?";
        final String[] selectionArgs = {"%" + folderPath + "%"};

        final String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";
        // A null projection returns every column, which the SIZE, TITLE and DISPLAY_NAME reads
        // below rely on.
        final Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder);


        // An empty result reports isAfterLast as true, so no rows are read and an empty list is
        // returned.
        if (cursor != null && !cursor.isClosed() && !cursor.isAfterLast()) {


            Log.i("iaminv", "iffffffff  video id  = " + mId + " video Title" + mTitle);

            while (cursor.moveToNext()) {

                jzz_VideoItems video = new jzz_VideoItems();

                mId = cursor.getLong(cursor.getColumnIndex(
                        MediaStore.Video.Media._ID));
                mSize = cursor.getLong(cursor.getColumnIndex(
                        MediaStore.Video.Media.SIZE));
                mData = cursor.getString(cursor.getColumnIndex(
                        MediaStore.Video.Media.DATA));

                mTitle = cursor.getString(cursor.getColumnIndex(
                        MediaStore.Video.Media.TITLE));

                dn = cursor.getString(cursor.getColumnIndex(
                        MediaStore.Video.Media.DISPLAY_NAME));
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
        // The cursor is closed whether or not rows were read.
        if (cursor != null) {
            cursor.close();
        }


        return videoList;
    }


    /**
     * Static nested class, so it holds no implicit reference to the fragment. The WeakReference
     * lets a destroyed fragment be collected while the task runs, and each callback does nothing
     * once the reference is cleared.
     */
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {

        jzz_VideoItems folder;
        WeakReference<jzz_VideoFragment> videoFragmentWeakReference;

        public LoadAllData(jzz_VideoItems folder, jzz_VideoFragment jzzVideoFragment) {
            this.folder = folder;
            videoFragmentWeakReference = new WeakReference<jzz_VideoFragment>(jzzVideoFragment);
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
                // Runs on a worker thread, so BackMethodAync only builds data and must not touch
                // views.
                videoFragmentWeakReference.get().BackMethodAync(folder);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (videoFragmentWeakReference.get() != null) {
                // onPostExecute runs on the UI thread, where the visible list can be swapped.
                videoFragmentWeakReference.get().PostMethodAync();
            }
        }
    }


    private void PreMethodAync() {
        pbVideos.setVisibility(View.VISIBLE);
    }

    private void BackMethodAync(jzz_VideoItems folder) {
        // The activity is read once: a fragment detached meanwhile has none, and loads nothing.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        arrayList_video_files = new ArrayList<jzz_VideoItems>(
                jzz_GetVideosFiles.getVideosFiles(context, folder.getFolder_path()));
        // The adapter is only created here; PostMethodAync attaches it on the UI thread. Passing
        // this gives the adapter a way back to the fragment.
        videoFilesAdapter = new jzz_VideoFilesAdapter(context, arrayList_video_files,this);
    }

    void PostMethodAync() {
        // Runs even when the background step returned early, in which case videoFilesAdapter still
        // holds its previous value, possibly null.
        lvVideoFolder.setVisibility(View.GONE);
        lvVideoFiles.setVisibility(View.VISIBLE);
       selectAll.setVisibility(View.VISIBLE);
        pbVideos.setVisibility(View.GONE);
        lvVideoFiles.setAdapter(videoFilesAdapter);

        // Selections are re-marked only when the shared path list exists and an adapter was built.
        if(jzz_LoadAllGetData.list_path != null && videoFilesAdapter != null) {
            video_refresh();
        }
    }


    /**
     * Clears every file's flag, then sets it for each file whose path equals an entry in
     * list_path, and redraws. For files [a, b, c] and list_path [c, x], only c ends up selected.
     * It needs arrayList_video_files and list_path to be non-null, and its cost is files times
     * selected paths.
     */
    public void video_refresh() {

        for (int k = 0; k < arrayList_video_files.size(); k++) {
            arrayList_video_files.get(k).setIsVideoSelected(false);
        }

        for (int i = 0; i < arrayList_video_files.size(); i++) {
            String path = arrayList_video_files.get(i).getVideo_icon_path();
            Log.i("iamini", " jzzAppLists_array_obj path = " + path);

            for (int j = 0; j < jzz_LoadAllGetData.list_path.size(); j++) {
                Log.i("iamini", " jzzAppLists_array_obj path = " + jzz_LoadAllGetData.list_path.get(j));
                if (jzz_LoadAllGetData.list_path.get(j).equals(arrayList_video_files.get(i).getVideo_icon_path())) {
                    arrayList_video_files.get(i).setIsVideoSelected(true);
                }
            }
        }
        videoFilesAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the instance last published in onActivityCreated, or null before any instance got
     * that far.
     */
    public static jzz_VideoFragment getVideoFragment() {
        return videoFragment;
    }

    /**
     * When this page becomes visible it marks itself the active media type and clears the shared
     * image and music flags, so only one type is flagged at a time.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if(visible) {
            isVideoFragment = true;
            jzz_LoadAllGetData.isImageFragment = false;
            jzz_LoadAllGetData.music_isMusicFragment = false;
        }

    }

    /**
     * Resets only the toggle's state and look; item selections in the adapter are left as they
     * are. The toggle views exist only after onActivityCreated has run.
     */
    public void unseletOption(){
        isChecked = false;
        check_boxSelectAllVideo.setBackgroundResource(R.drawable.cbunchk_blue);
        text_SelectAllVideo.setText("Select All");
    }
}
