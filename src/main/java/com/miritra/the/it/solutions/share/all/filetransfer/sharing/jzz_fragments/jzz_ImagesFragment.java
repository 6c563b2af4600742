/*
 * Shows the device's images in one of three views: a grid of photo folders, a grid of one folder's
 * images, or a list of camera images grouped into date sections. Selection marks follow the shared
 * path list jzz_LoadAllGetData.list_path. Creating the fragment starts LoadAllData, which builds
 * the camera sections and opens a progress dialog on the main thread, fills photoFolders in the
 * background, then closes the dialog, flags the load as done and reapplies selections.
 * onActivityCreated binds the views, restores whichever view the static flags in
 * jzz_LoadAllGetData name, and wires the buttons, folder taps and the select-all toggle. Each
 * refresh clears every selection flag and then sets those whose path is in list_path.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_CameraImagesGetting;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_GenericModelAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_GetFolderImages;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_GetPhotoFolders;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_Model_Camera;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_Model_Photo;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_PhotoFilesAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_PhotoFolderAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class jzz_ImagesFragment extends Fragment {
    /**
     * Key under which newInstance stores the pager position in the fragment arguments.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Camera sections in display order: each map holds one date key mapped to the jzz_Model_Camera
     * entries for that date; camera_adapter rebuilds it and Camera_Refersh walks it.
     */
    List<Map<String, List<Object>>> items = new ArrayList<>();
    /**
     * Folder models shown by the folder grid and indexed by folder taps; LoadAllData writes it on
     * a background thread, and it stays null until then, which folder_adapter checks.
     */
    ArrayList<jzz_Model_Photo> photoFolders;
    /**
     * Camera list adapter, replaced with a new one on each camera_adapter call.
     */
    public jzz_GenericModelAdapter genadapter;
    /**
     * Adapter for the opened folder's images, set by all_images_adapter.
     */
    public jzz_PhotoFilesAdapter photoFilesAdapter;
    public jzz_PhotoFolderAdapter photoFolderAdapter;
    /**
     * Maps each date to itself as its section header; camera_adapter adds to it but never removes,
     * so dates from earlier loads remain.
     */
    Map<String, String> sectionHeaderTitles = new HashMap<>();
    /**
     * Created by PremMethod; dismissed by PostMethod, the camera button, folder_adapter and
     * onDestroy.
     */
    public ProgressDialog progressDialog;


    private static final int NUMBER_OF_COLS = 3;//For camera_images.
    /**
     * Images of the folder last opened; static, so every instance shares it, and
     * all_images_adapter replaces it on each folder tap.
     */
    public static ArrayList<jzz_Model_Photo>folder_images_list;
    public GridView gvFolderImages;
    public GridView gvFolder;
    public ProgressBar progressBar;
    public RelativeLayout selectAll;
    ListView lvCameraImages;
    Button btnCameraImages,btnFolders;
    /**
     * Mirrors the select-all control: true while its label reads Unselect All.
     */
    private boolean isChecked = false;
    /**
     * Set to this in onActivityCreated and returned by getimageFrament_obj.
     */
    public jzz_ImagesFragment imageFrament_obj;
    TextView text_SelectAllImage;
    Button check_boxSelectAllImage;
    ///=========Object references end=========

    public static jzz_ImagesFragment newInstance(int position) {
        // Stores the pager position in the arguments under ARG_POSITION.
        jzz_ImagesFragment fragment = new jzz_ImagesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading begins here, before any view exists. executeOnExecutor runs onPreExecute on this
        // thread before returning, so genadapter and the progress dialog exist once onCreate ends.
        this.setUserVisibleHint(false);
        new LoadAllData(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views inside are found later through the activity, not through the view returned
        // here.
        return inflater.inflate(R.layout.images_fragment, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("iamino", " Images Fragment OnActivity");
        imageFrament_obj=this;
        // Views are looked up in the activity's hierarchy, which holds this fragment's inflated
        // layout once the activity is created.
        gvFolder = getActivity().findViewById(R.id.gv_folder);
        gvFolderImages = getActivity().findViewById(R.id.gv_folder_images);
        lvCameraImages =  getActivity().findViewById(R.id.lv_camera_images);
        btnCameraImages =  getActivity().findViewById(R.id.btn_camera);
        btnFolders =  getActivity().findViewById(R.id.btn_folder);
        text_SelectAllImage = getActivity().findViewById(R.id.text_SelectAllImage);
        check_boxSelectAllImage = getActivity().findViewById(R.id.check_boxSelectAllImage);
        selectAll = getActivity().findViewById(R.id.relImage);
        // photo_createview is set only after a load has finished. When the view is rebuilt, the
        // flags restore whichever of the three views was showing and reuse its adapter; a files
        // grid this instance never built falls back to the folder grid.
        if (jzz_LoadAllGetData.photo_createview) {
            if (jzz_LoadAllGetData.photo_isCamera) {
                hide_all_lv();
                lvCameraImages.setVisibility(View.VISIBLE);
                lvCameraImages.setAdapter(genadapter);
            } else if (jzz_LoadAllGetData.isPhotoFilesOpen && photoFilesAdapter != null) {
                hide_all_lv();
                gvFolderImages.setVisibility(View.VISIBLE);
                gvFolderImages.setAdapter(photoFilesAdapter);

            } else {
                hide_all_lv();
                gvFolder.setVisibility(View.VISIBLE);
                gvFolder.setAdapter(photoFolderAdapter);
            }
         }
        // Restores the select-all control from isChecked when the view is rebuilt.
        if (isChecked) {
            check_boxSelectAllImage.setBackgroundResource(R.drawable.cbchk_blue);
            text_SelectAllImage.setText("Unselect All");
        } else {
            check_boxSelectAllImage.setBackgroundResource(R.drawable.cbunchk_blue);
            text_SelectAllImage.setText("Select All");
        }
        check_boxSelectAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips isChecked. While the folder grid shows, only the control changes;
                // otherwise it acts on the camera adapter when the camera list is showing, and on
                // the folder-files adapter when not.
                if (isChecked) {
                    isChecked = false;
                    check_boxSelectAllImage.setBackgroundResource(R.drawable.cbunchk_blue);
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
                    check_boxSelectAllImage.setBackgroundResource(R.drawable.cbchk_blue);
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
            // The position indexes photoFolders, the same list given to the folder
            // adapter in folder_adapter.
            gvFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sets the shared flags so a rebuilt view reopens this files grid, then loads
                    // the folder's images; photo_files_refresh runs last because it needs the
                    // adapter that all_images_adapter just set.
                    jzz_LoadAllGetData.isPhotoFilesOpen = true;
                    jzz_LoadAllGetData.isImageFragment = true;
                    all_images_adapter(photoFolders.get(position).getFloder_name());
                    gvFolder.setVisibility(View.GONE);
                    selectAll.setVisibility(View.VISIBLE);
                    lvCameraImages.setVisibility(View.GONE);
                    gvFolderImages.setVisibility(View.VISIBLE);
                    photo_files_refresh();
                }
            });
            btnFolders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing both flags makes a rebuilt view fall back to the folder grid.
                    jzz_LoadAllGetData.photo_isCamera = false;
                    jzz_LoadAllGetData.isPhotoFilesOpen = false;
                    folder_adapter();
                }
            });
            btnCameraImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera list is already built, so any loading dialog is closed, and
                    // Camera_Refersh syncs its marks with list_path before the adapter is
                    // attached.
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    jzz_LoadAllGetData.photo_isCamera = true;
                    gvFolder.setVisibility(View.GONE);
                    selectAll.setVisibility(View.VISIBLE);
                    lvCameraImages.setVisibility(View.VISIBLE);
                    gvFolderImages.setVisibility(View.GONE);
                    Camera_Refersh();
                    lvCameraImages.setAdapter(genadapter);
                }
            });
            // A request is made only when neither storage permission is granted, and then only if
            // the system says no rationale is needed for at least one of them; otherwise only a
            // log line is written.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE

                            }, REQUEST_PERMISSIONS);
                } }else { Log.e("Else", "Else"); }
    }
    /**
     * A new adapter is built on every call, so the grid always shows the current
     * photoFolders.
     */
    public void folder_adapter() {
         photoFolderAdapter = new jzz_PhotoFolderAdapter(getActivity(), photoFolders);
        gvFolder.setAdapter(photoFolderAdapter);
        lvCameraImages.setVisibility(View.GONE);
        gvFolderImages.setVisibility(View.GONE);
        gvFolder.setVisibility(View.VISIBLE);
        // The select-all bar is hidden here, matching the select-all handler, which changes no
        // adapter while the folder grid is shown.
        selectAll.setVisibility(View.GONE);
        // The dialog is dismissed once at least one folder exists. Until then it stays up during
        // the retries, which go on only while this fragment is attached and its folder list has
        // not loaded; a loaded list with no folders shows the empty grid.
        if(photoFolderAdapter.getCount()>0){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }else if (isAdded() && photoFolders == null) {
            // No folders yet: reload the data and try again a second later
            new LoadAllData(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The Handler binds to the calling thread's looper, the main thread here, so the
            // retried folder_adapter runs there.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    folder_adapter();
                    Log.i("ShareActivity", "runing is fun: ");
                }
            }, 1000);
        }
    }
    /**
     * Groups camera images into date sections. arrayList_images and arrayList_date are read as
     * parallel lists, index i pairing an image with its date. For each date not yet in temp, every
     * index with that date is gathered in index order, so dates [A, A, B] with images [p0, p1, p2]
     * give items [{A: [p0, p1]}, {B: [p2]}]. Each model starts with selection isSel, and the scan
     * is quadratic in the image count.
     */
    public void camera_adapter(boolean isSel) {
        // Built afresh on every call, so a second load does not add the sections again.
        items.clear();
        List<String> temp = new ArrayList<>();
        temp.clear();
        for (int i = 0; i < jzz_CameraImagesGetting.arrayList_images.size(); i++) {
            if (!temp.contains(jzz_CameraImagesGetting.arrayList_date.get(i))) {
                Map<String, List<Object>> map = new HashMap<>();
                List<Object> list = new ArrayList<>();
                temp.add(jzz_CameraImagesGetting.arrayList_date.get(i));
                sectionHeaderTitles.put(jzz_CameraImagesGetting.arrayList_date.get(i), jzz_CameraImagesGetting.arrayList_date.get(i));
                for (int j = 0; j < jzz_CameraImagesGetting.arrayList_images.size(); j++) {
                    if (jzz_CameraImagesGetting.arrayList_date.get(i).equals(jzz_CameraImagesGetting.arrayList_date.get(j))) {
                        jzz_Model_Camera object = new jzz_Model_Camera(jzz_CameraImagesGetting.arrayList_images.get(j), isSel);
                        list.add(object);
                    }}
                    map.put(jzz_CameraImagesGetting.arrayList_date.get(i), list);
                    items.add(map);
                }}
             // The new adapter wraps items in three columns with mItemClickListener on each cell;
             // it is not attached here, since PostMethod and the camera button do that.
             genadapter = new jzz_GenericModelAdapter(getActivity(), R.layout.list_item, items, sectionHeaderTitles, NUMBER_OF_COLS, mItemClickListener,this);

    }
    ///=======Adapter for all the images Start ===========
    public void all_images_adapter(String folder_name) {
        // Resets the select-all control before the new folder's images replace the old list.
        unselectFromAdapter();
        // Copies the folder's images into a new list, which both the adapter and
        // photo_files_refresh then work on.
        folder_images_list = new ArrayList<>(jzz_GetFolderImages.photo_folder_path(getActivity(), folder_name));
        photoFilesAdapter = new jzz_PhotoFilesAdapter(getActivity(), folder_images_list, this);
        gvFolderImages.setAdapter(photoFilesAdapter);
    }
    ///=======Adapter for all the images End===========
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // Each denied permission shows its own toast, so denying both storage permissions
                // shows it twice.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
    ///=======Start on Click adapter===========
    View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cells carry their row and column as view tags: the row gives the section map and its
            // date key from the adapter, and the column indexes that section's image list.
            int position = (Integer) v.getTag(R.id.row);
            int col = (Integer) v.getTag(R.id.col);
            Map<String, List<Object>> map = genadapter.getItem(position);
            String selectedItemType = genadapter.getItemTypeAtPosition(position);
            List<Object> list = map.get(selectedItemType);
            // A tap resets the select-all control and shows the tapped image's path in a toast.
            unselectFromAdapter();
            jzz_Model_Camera model = ((jzz_Model_Camera) list.get(col));
            if (model.getIsCamSelected()) {
            }

                Toast.makeText(getActivity(), ""+model.getCam_img_path(), Toast.LENGTH_SHORT).show();
        }
    };
    ///=======End on Click adapter===========
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a load outliving the fragment does not keep it in memory; each step
         * checks for null before use.
         */
        WeakReference<jzz_ImagesFragment> imagesFragmentWeakReference;
        LoadAllData(jzz_ImagesFragment imageFrag) {
            imagesFragmentWeakReference = new WeakReference<>(imageFrag);
        }

        @Override
        protected void onPreExecute() {
            try {
                jzz_ImagesFragment frag = imagesFragmentWeakReference.get();
                if (frag != null) {
                    // Runs on the main thread: builds the camera sections with nothing selected,
                    // then opens the progress dialog.
                    frag.camera_adapter(false);
                    frag.PremMethod();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                jzz_ImagesFragment frag = imagesFragmentWeakReference.get();
                // Runs on a pool thread: reuses the shared folder list when it is non-empty, else
                // scans the device with jzz_GetPhotoFolders. Exceptions are only printed.
                if (frag != null && !jzz_LoadAllGetData.model_photoArrayListBack.isEmpty()) {
                    // Only the reference is assigned, so photoFolders and the shared list are the
                    // same object and changes to one show in the other.
                    frag.photoFolders = jzz_LoadAllGetData.model_photoArrayListBack;
                }
                if (jzz_LoadAllGetData.model_photoArrayListBack.isEmpty()) {
                    frag.photoFolders = new ArrayList<>(new jzz_GetPhotoFolders().allimages_path(frag.getActivity()));

                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                jzz_ImagesFragment frag = imagesFragmentWeakReference.get();
                if (frag != null){
                    // Back on the main thread once the background step has returned.
                    frag.PostMethod();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    } ///AsyncTask for the camera images adapter Close

  /**
   * Closes the dialog, sets photo_createview so later view rebuilds restore from the flags,
   * attaches the camera adapter and marks its selected images.
   */
  private void PostMethod(){
      progressDialog.dismiss();
      jzz_LoadAllGetData.photo_createview = true;
      lvCameraImages.setAdapter(genadapter);
      Camera_Refersh();
  }
  private void PremMethod(){
      // A dialog an earlier load left up is closed before the new one replaces the reference.
      if (progressDialog != null) {
          // Dismissing before the reference is replaced keeps an earlier dialog from being left on
          // screen.
          progressDialog.dismiss();
      }
      // The dialog kept is the one ProgressDialog.show returns on the last line, shown at once
      // with its title and message.
      progressDialog = new ProgressDialog(getContext(),R.style.AppTheme);
      progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      progressDialog.setCancelable(true);
      progressDialog.setCanceledOnTouchOutside(true);
      progressDialog = ProgressDialog.show(getContext(),"processing","plz wait....");}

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

    /**
     * Two passes over every section: the first clears each camera model's selection, the second
     * selects each model whose path equals an entry of list_path, costing images times list_path
     * size. Every list entry must be a jzz_Model_Camera, as camera_adapter builds them.
     */
    public void Camera_Refersh() {
        for (Map<String, List<Object>> map : items) {
            Set<String> set = map.keySet();
            for (String key : set) {
                List<Object> list = map.get(key);
                for (int i = 0; i < list.size(); i++) {
                    ((jzz_Model_Camera) list.get(i)).setIsCamSelected(false);
                }}}
        for (Map<String, List<Object>> map : items) {
            Set<String> set = map.keySet();
            for (String key : set) {
                List<Object> list = map.get(key);
                for (int i = 0; i < list.size(); i++) {
                    jzz_Model_Camera cameraImage = (jzz_Model_Camera) list.get(i);
                    for (int j = 0; j < jzz_LoadAllGetData.list_path.size(); j++) {
                        if (cameraImage.getCam_img_path().equals(jzz_LoadAllGetData.list_path.get(j))) {
                            cameraImage.setIsCamSelected(true);} }
                    Log.i("iamink", " jzzModel_camera.setIsCamSelected = " + cameraImage.getIsCamSelected() + " Path " + cameraImage.getCam_img_path());}}}
        // Redraws the list so the new selection marks appear.
        genadapter.notifyDataSetChanged(); }

    public void photo_files_refresh(){
        // Resets the select-all control, clears every image's flag, then sets it on images whose
        // path is in list_path; with list_path [x] and images [x, y], only x ends up selected.
        // Needs folder_images_list and photoFilesAdapter from all_images_adapter.
        isChecked = false;
        check_boxSelectAllImage.setBackgroundResource(R.drawable.cbunchk_blue);
        text_SelectAllImage.setText("Select All");
        for (int k = 0; k < folder_images_list.size(); k++) {
            folder_images_list.get(k).setIsImageSel(false);}
        for (int i = 0; i < folder_images_list.size(); i++) {
            String path = folder_images_list.get(i).getImages_path();
            Log.i("iamini", " jzzAppLists_array_obj path = " + path);
            for (int j = 0; j < jzz_LoadAllGetData.list_path.size(); j++) {
                Log.i("iamini", " jzzAppLists_array_obj path = " + jzz_LoadAllGetData.list_path.get(j));
                if (jzz_LoadAllGetData.list_path.get(j).equals(folder_images_list.get(i).getImages_path())) {
                    folder_images_list.get(i).setIsImageSel(true);}
            }}
        photoFilesAdapter.notifyDataSetChanged();}
    public jzz_ImagesFragment getimageFrament_obj(){
        return imageFrament_obj;
    }
    /**
     * Hides all three views so the caller can show just one; the select-all bar is left visible.
     */
    public void hide_all_lv(){
        lvCameraImages.setVisibility(View.GONE);
        gvFolder.setVisibility(View.GONE);
        gvFolderImages.setVisibility(View.GONE);
        selectAll.setVisibility(View.VISIBLE);
    }
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // When the pager makes this page visible, the shared flags mark the image page as current
        // and clear the video and music flags.
        if (visible) {
            jzz_VideoFragment.getVideoFragment().isVideoFragment = false;
            jzz_LoadAllGetData.isImageFragment = true;
            jzz_LoadAllGetData.music_isMusicFragment = false;
        } }
    /**
     * Only the control and isChecked change; no adapter selection is touched.
     */
    public void unselectFromAdapter() {
        isChecked = false;
        check_boxSelectAllImage.setBackgroundResource(R.drawable.cbunchk_blue);
        text_SelectAllImage.setText("Select All");
    }


}
