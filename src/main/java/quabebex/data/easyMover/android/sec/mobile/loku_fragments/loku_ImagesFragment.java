/*
 * Shows the device's images in a tab that switches between a folder grid, the images of one
 * folder, and a list of camera images grouped by date, all sharing one select-all toggle. Loading
 * runs in the nested task: onPreExecute builds the camera sections and shows a progress dialog,
 * doInBackground fills the folder list from a shared cache or a scan, and onPostExecute binds the
 * camera list and marks selections. The selection itself lives in loku_LoadAllGetData.list_path,
 * and the refresh methods copy it onto the models before notifying their adapters. Static flags in
 * loku_LoadAllGetData record which view was open, so onActivityCreated can restore it when the
 * view is recreated.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_CameraImagesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_GenericModelAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_GetFolderImages;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_GetPhotoFolders;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_ModelCamera;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_ModelPhoto;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_Photo_Files_Adapter;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_Photo_Folder_Adapter;

public class loku_ImagesFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the tab position.
     */
    private static final String ARG_POSITION = "position";
    /**
     * Columns per row given to the generic adapter, so each date section lays out its images in
     * rows of three.
     */
    private static final int NUMBER_OF_COLS = 3;
    /**
     * Request code that onRequestPermissionsResult matches to the storage request made in
     * onActivityCreated.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Images of the folder opened last; all_images_adapter replaces it on each open and
     * photo_files_refresh marks its selection.
     */
    public static ArrayList<loku_ModelPhoto> folder_images_list;
    public GridView gvFolder, gvFolderImages;
    public loku_ImagesFragment imageFrament_obj;
    public loku_Photo_Folder_Adapter photoFolderAdapter;
    public loku_Photo_Files_Adapter photoFilesAdapter;
    public loku_GenericModelAdapter genadapter;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public RelativeLayout selectAll;
    /**
     * One single-key map per date, keyed by the date and holding that date's loku_ModelCamera
     * list; camera_adapter builds it and Camera_Refersh walks it.
     */
    List<Map<String, List<Object>>> items = new ArrayList<>();
    /**
     * Maps each date to itself as its header title; camera_adapter adds to it but never clears it,
     * so dates from earlier loads stay in it.
     */
    Map<String, String> sectionHeaderTitles = new HashMap<>();
    Button btnCameraImages;
    Button btnFolders;
    Button check_boxSelectAllImage;
    TextView text_SelectAllImage;
    /**
     * Folder list filled by doInBackground; it stays null until the first load sets it, which
     * folder_adapter uses to decide whether to retry.
     */
    ArrayList<loku_ModelPhoto> photoFolders;
    ListView lvCameraImages;
    /**
     * State of the select-all toggle, read by the toggle's click handler and reset by
     * unselectFromAdapter and photo_files_refresh.
     */
    private boolean isChecked = false;
    /**
     * Handles a click on one cell of the camera list: the row tag picks the section map, that
     * section's header key picks its list, and the column tag picks the model within it.
     */
    View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For example, row 2 and column 1 select the second image in the third date section.
            int row = (Integer) v.getTag(R.id.row);

            int column = (Integer) v.getTag(R.id.col);
            Map<String, List<Object>> selectedItem = genadapter.getItem(row);
            String sectionHeadTitle = genadapter.getItemTypeAtPosition(row);

            List<Object> sectionWiseItem = selectedItem.get(sectionHeadTitle);

            // Clicking one image resets the toggle to unchecked but leaves the other images'
            // selection as it is.
            unselectFromAdapter();
            loku_ModelCamera selectedModel = (loku_ModelCamera) sectionWiseItem.get(column);
            if (selectedModel.getIsCamSelected()) {

            }
            Toast.makeText(getActivity(), "" + selectedModel.getCam_img_path(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The position goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static loku_ImagesFragment newInstance(int position) {
        loku_ImagesFragment fragmentFirst = new loku_ImagesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setUserVisibleHint(false);
        // Runs on the thread pool, so it is not queued behind other tasks on the serial executor;
        // onPreExecute runs right away on this thread, before any view exists.
        new LoadAllData(loku_ImagesFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.loku_images_fragment, container, false);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("iamino", " Images Fragment OnActivity");
        imageFrament_obj = this;
        // The views are looked up through the activity, which works here because the fragment's
        // view is already attached when onActivityCreated runs.
        gvFolder = getActivity().findViewById(R.id.gv_folder);
        gvFolderImages = getActivity().findViewById(R.id.gv_folder_images);
        lvCameraImages = getActivity().findViewById(R.id.lv_camera_images);
        btnCameraImages = getActivity().findViewById(R.id.btn_camera);

        btnFolders = getActivity().findViewById(R.id.btn_folder);

        text_SelectAllImage = getActivity().findViewById(R.id.text_SelectAllImage);
        check_boxSelectAllImage = getActivity().findViewById(R.id.check_boxSelectAllImage);
        selectAll = getActivity().findViewById(R.id.relImage);
        // photo_createview only becomes true after the first load finishes in PostMethod. On first
        // creation nothing is bound here, and PostMethod binds the camera list later. A files grid
        // this instance never built falls back to the folder grid.
        if (loku_LoadAllGetData.photo_createview) {
            if (loku_LoadAllGetData.photo_isCamera) {
                hide_all_lv();
                lvCameraImages.setVisibility(View.VISIBLE);
                lvCameraImages.setAdapter(genadapter);
            } else if (loku_LoadAllGetData.isPhotoFilesOpen && photoFilesAdapter != null) {
                hide_all_lv();
                gvFolderImages.setVisibility(View.VISIBLE);
                gvFolderImages.setAdapter(photoFilesAdapter);

            } else {
                hide_all_lv();
                gvFolder.setVisibility(View.VISIBLE);
                gvFolder.setAdapter(photoFolderAdapter);

            }
        }


        // Redraws the toggle from isChecked, which keeps its value when only the view is rebuilt.
        if (isChecked) {
            check_boxSelectAllImage.setBackgroundResource(R.drawable.loku_cbchk_blue);
            text_SelectAllImage.setText("Unselect All");
        } else {
            check_boxSelectAllImage.setBackgroundResource(R.drawable.loku_cbunchk_blue);
            text_SelectAllImage.setText("Select All");
        }
        // Flips isChecked and applies it to whichever image view is shown: the camera list through
        // genadapter, otherwise the folder's images through photoFilesAdapter. While the folder
        // grid is shown, only the icon and label change.
        check_boxSelectAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChecked) {
                    isChecked = false;
                    check_boxSelectAllImage.setBackgroundResource(R.drawable.loku_cbunchk_blue);
                    if (!gvFolder.isShown()) {
                        if (lvCameraImages.isShown()) {
                            genadapter.UnselectAllImages();
                            genadapter.notifyDataSetChanged();
                        } else {
                            photoFilesAdapter.UnselectAllPhotoFiles();
                            photoFilesAdapter.notifyDataSetChanged();
                        }
                    }
                    text_SelectAllImage.setText("Select All");
                } else {
                    isChecked = true;
                    check_boxSelectAllImage.setBackgroundResource(R.drawable.loku_cbchk_blue);
                    if (!gvFolder.isShown()) {
                        if (lvCameraImages.isShown()) {
                            genadapter.selecAllImages();
                            genadapter.notifyDataSetChanged();
                        } else {
                            photoFilesAdapter.selectAllPhotoFiles();
                            photoFilesAdapter.notifyDataSetChanged();
                        }
                    }
                    text_SelectAllImage.setText("Unselect All");
                }
            }
        });
        // Opening a folder sets both flags so a rebuilt view comes back to the files grid, builds
        // that folder's adapter, swaps the visible view, and then syncs the selection.
        gvFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                loku_LoadAllGetData.isPhotoFilesOpen = true;
                loku_LoadAllGetData.isImageFragment = true;
                all_images_adapter(photoFolders.get(position).getFloder_name());

                gvFolder.setVisibility(View.GONE);
                selectAll.setVisibility(View.VISIBLE);
                lvCameraImages.setVisibility(View.GONE);
                gvFolderImages.setVisibility(View.VISIBLE);

                // Must come after all_images_adapter, because it walks the folder_images_list that
                // call has just replaced.
                photo_files_refresh();

            }
        });

        btnFolders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both flags makes onActivityCreated restore the folder grid when the
                // view is rebuilt.
                loku_LoadAllGetData.photo_isCamera = false;
                loku_LoadAllGetData.isPhotoFilesOpen = false;
                folder_adapter();

            }
        });

        btnCameraImages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // progressDialog was set by PremMethod during the load started in onCreate, so it
                // is not null by the time a button can be clicked.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                loku_LoadAllGetData.photo_isCamera = true;

                gvFolder.setVisibility(View.GONE);
                selectAll.setVisibility(View.VISIBLE);
                lvCameraImages.setVisibility(View.VISIBLE);
                gvFolderImages.setVisibility(View.GONE);
                // Selection marks are set on the models before the list is bound.
                Camera_Refersh();
                lvCameraImages.setAdapter(genadapter);

            }
        });


        // A request is made only when both storage permissions are missing.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            Log.e("Else", "Else");
        }

    }

    /**
     * Builds a fresh adapter from photoFolders on every call and shows the folder grid. The
     * select-all bar is hidden because selection applies to images, not folders.
     */
    public void folder_adapter() {
        photoFolderAdapter = new loku_Photo_Folder_Adapter(getActivity(), photoFolders);
        gvFolder.setAdapter(photoFolderAdapter);
        lvCameraImages.setVisibility(View.GONE);
        gvFolderImages.setVisibility(View.GONE);

        gvFolder.setVisibility(View.VISIBLE);
        selectAll.setVisibility(View.GONE);
        // When no folders exist yet, another load is started and this method re-runs after 1000 ms
        // on the main thread. This repeats while the fragment is attached and its folder list has
        // not loaded; a loaded list with no folders shows the empty grid.
        if (photoFolderAdapter.getCount() > 0) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        } else if (isAdded() && photoFolders == null) {
            // No folders yet: reload the data and retry shortly
            new LoadAllData(loku_ImagesFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The Handler is bound to the calling thread's looper, which is the main thread here,
            // so the retry touches the views on that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    folder_adapter();
                    Log.i("ShareActivity", "runing is fun: ");

                }
            }, 1000);
        }
    }

    // Camera_adapter setup

    public void camera_adapter(boolean ifchkallbtn) {
        // Built afresh on every call, so a second load does not add the sections again.
        items.clear();

        List<String> temp = new ArrayList<String>();
        temp.clear();
        // arrayList_images and arrayList_date are parallel lists: entry i of the dates belongs to
        // image i. The first time a date is seen, the inner loop gathers every image with that
        // date in list order. For example, dates [A, B, A] give the sections A: [img0, img2] and
        // B: [img1].
        for (int i = 0; i < loku_CameraImagesGetting.arrayList_images.size(); i++) {
            if (!temp.contains(loku_CameraImagesGetting.arrayList_date.get(i))) {


                Map<String, List<Object>> groupNameTotemp = new HashMap<String, List<Object>>();
                List<Object> tempList = new ArrayList<Object>();

                temp.add(loku_CameraImagesGetting.arrayList_date.get(i));

                sectionHeaderTitles.put(loku_CameraImagesGetting.arrayList_date.get(i), loku_CameraImagesGetting.arrayList_date.get(i));

                for (int j = 0; j < loku_CameraImagesGetting.arrayList_images.size(); j++) {
                    if (loku_CameraImagesGetting.arrayList_date.get(i).equals(loku_CameraImagesGetting.arrayList_date.get(j))) {
                        // ifchkallbtn sets the starting selected state of every model.
                        loku_ModelCamera object = new loku_ModelCamera(loku_CameraImagesGetting.arrayList_images.get(j), ifchkallbtn);
                        tempList.add(object);
                    }
                }

                groupNameTotemp.put(loku_CameraImagesGetting.arrayList_date.get(i), tempList);
                items.add(groupNameTotemp);
            }
        }
        // The new adapter is rebuilt from items and the header titles, lays out NUMBER_OF_COLS
        // columns, and sends cell clicks to mItemClickListener.
        genadapter = new loku_GenericModelAdapter(getActivity(), R.layout.loku_list_item, items, sectionHeaderTitles, NUMBER_OF_COLS, mItemClickListener, loku_ImagesFragment.this);

    }

    public void all_images_adapter(String folder_name) {
        // The toggle is reset because the folder being opened starts with nothing selected through
        // select-all.
        unselectFromAdapter();
        // The folder's images are copied into a new list that is stored in the static field shared
        // with photo_files_refresh.
        folder_images_list = new ArrayList<>(loku_GetFolderImages.photo_folder_path(getActivity(), folder_name));
        photoFilesAdapter = new loku_Photo_Files_Adapter(getActivity(), folder_images_list, this);
        gvFolderImages.setAdapter(photoFilesAdapter);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // Shows one toast for each permission that was denied, so two denials give two
                // toasts; an empty result array runs no iterations and shows none.
                for (int i : grantResults) {

                    if (grantResults.length <= 0 || i != PackageManager.PERMISSION_GRANTED) {

                        Toast.makeText(getActivity(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }

    }

    /**
     * Dismisses the dialog, sets photo_createview so later view rebuilds restore a view, binds the
     * camera list and marks its selection. It needs the views that onActivityCreated looks up.
     */
    private void PostMethod() {
        progressDialog.dismiss();
        loku_LoadAllGetData.photo_createview = true;
        lvCameraImages.setAdapter(genadapter);
        Camera_Refersh();
    }

    private void PremMethod() {
        // A dialog an earlier load left up is closed before the new one replaces the reference.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        // The dialog that is shown, and later dismissed by PostMethod or onDestroy, is the one
        // returned by this call.
        progressDialog = ProgressDialog.show(getContext(), "processing", "plz wait....");
    }

    /**
     * A load still running when the screen goes leaves its dialog up; it goes with the screen.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    // Marks the camera images whose paths are in the selection list
    public void Camera_Refersh() {

        // The first pass clears every camera model, so images removed from list_path lose their
        // mark. The second pass marks each model whose path matches an entry: with list_path [p1],
        // model p1 becomes selected and model p2 stays unselected.
        for (Map<String, List<Object>> m : items) {
            Set<String> set = m.keySet();
            for (String s : set) {
                List<Object> l = m.get(s);
                for (int i = 0; i < l.size(); i++) {
                    ((loku_ModelCamera) l.get(i)).setIsCamSelected(false);
                }

            }
        }
        for (Map<String, List<Object>> m : items) {
            Set<String> set = m.keySet();
            for (String s : set) {
                List<Object> l = m.get(s);
                for (int i = 0; i < l.size(); i++) {
                    loku_ModelCamera cameraImage = (loku_ModelCamera) l.get(i);
                    for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {


                        if (cameraImage.getCam_img_path().equals(loku_LoadAllGetData.list_path.get(j))) {
                            cameraImage.setIsCamSelected(true);
                        }
                    }
                    Log.i("iamink", " jzzModel_camera.setIsCamSelected = " + cameraImage.getIsCamSelected() + " Path " + cameraImage.getCam_img_path());

                }

            }
        }

        // genadapter has been built by camera_adapter in onPreExecute before any path reaches this
        // point.
        genadapter.notifyDataSetChanged();

    }

    /**
     * Resets the toggle, then applies the same clear-then-match passes as Camera_Refersh to
     * folder_images_list, marking each image whose path is in list_path.
     */
    public void photo_files_refresh() {
        isChecked = false;
        check_boxSelectAllImage.setBackgroundResource(R.drawable.loku_cbunchk_blue);
        text_SelectAllImage.setText("Select All");

        for (int k = 0; k < folder_images_list.size(); k++) {
            folder_images_list.get(k).setIsImageSel(false);

        }

        for (int i = 0; i < folder_images_list.size(); i++) {
            String path = folder_images_list.get(i).getImages_path();
            Log.i("iamini", " jzzAppLists_array_obj path = " + path);
            for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {
                Log.i("iamini", " jzzAppLists_array_obj path = " + loku_LoadAllGetData.list_path.get(j));
                if (loku_LoadAllGetData.list_path.get(j).equals(folder_images_list.get(i).getImages_path())) {
                    folder_images_list.get(i).setIsImageSel(true);


                }


            }


        }

        photoFilesAdapter.notifyDataSetChanged();
    }


    /**
     * Returns this fragment once onActivityCreated has run, and null before that.
     */
    public loku_ImagesFragment getimageFrament_obj() {
        return imageFrament_obj;
    }

    /**
     * Hides all three image views and shows the select-all bar; the caller then makes one view
     * visible.
     */
    public void hide_all_lv() {
        lvCameraImages.setVisibility(View.GONE);
        gvFolder.setVisibility(View.GONE);
        gvFolderImages.setVisibility(View.GONE);
        selectAll.setVisibility(View.VISIBLE);

    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // When this tab becomes visible, the shared flags mark the image tab as active and the
        // video and music tabs as inactive.
        if (visible) {
            loku_VideoFragment.getVideoFragment().isVideoFragment = false;
            loku_LoadAllGetData.isImageFragment = true;

            loku_LoadAllGetData.music_isMusicFragment = false;
        }
    }

    /**
     * Changes only the toggle state and its icon and label; the selection held by the models and
     * adapters is left as it is.
     */
    public void unselectFromAdapter() {
        isChecked = false;

        check_boxSelectAllImage.setBackgroundResource(R.drawable.loku_cbunchk_blue);
        text_SelectAllImage.setText("Select All");

    }

    /**
     * Static, and it holds the fragment only through a weak reference, so a running load does not
     * keep a destroyed fragment alive; each phase checks that the reference still resolves.
     */
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {
        WeakReference<loku_ImagesFragment> imagesFragmentWeakReference;

        LoadAllData(loku_ImagesFragment imageFrag) {
            imagesFragmentWeakReference = new WeakReference<>(imageFrag);
        }

        @Override
        protected void onPreExecute() {

            // Any exception here is printed instead of crashing the main thread.
            try {
                loku_ImagesFragment fragment = imagesFragmentWeakReference.get();
                if (fragment != null) {
                    fragment.camera_adapter(false);
                    fragment.PremMethod();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                loku_ImagesFragment fragment = imagesFragmentWeakReference.get();
                // Reuse the cached folder list when present, otherwise scan the photo folders
                if (fragment != null) {
                    // The fragment takes the cached list object itself, not a copy, so the cache
                    // and photoFolders are the same list.
                    if (!loku_LoadAllGetData.model_photoArrayListBack.isEmpty()) {
                        fragment.photoFolders = loku_LoadAllGetData.model_photoArrayListBack;

                    }
                }
                if (loku_LoadAllGetData.model_photoArrayListBack.isEmpty()) {
                    // With an empty cache, the photo folders are scanned on this background thread
                    // and copied into a new list.
                    fragment.photoFolders = new ArrayList<>(new loku_GetPhotoFolders().allimages_path(fragment.getActivity()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Runs on the main thread after doInBackground, which lets PostMethod touch the
                // views.
                loku_ImagesFragment fragment = imagesFragmentWeakReference.get();
                if (fragment != null) {
                    fragment.PostMethod();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
