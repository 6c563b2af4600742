/*
 * Hosts a five-page tabbed picker whose pages add chosen paths to the shared static list
 * jzz_LoadAllGetData.list_path, plus a search view that filters the combined list
 * jzz_LoadAllGetData.arrayList_allfiles. onCreate resets the open-folder flags and the select
 * count, then sets up the search list, then the pager and its tabs, then the send button, and the
 * pager step needs the pager view that initialization finds. A back press first closes an open
 * search, then steps out of an open folder or album on the video, image or music page, and
 * otherwise leaves the screen after clearing the selection. Sending copies the selected paths into
 * the static Allfiles list and, after two seconds, starts jzz_SenderActivity.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter.jzz_AllDataAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetVideosFiles;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_AppsFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_FileFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_ImagesFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_VideoFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_CameraImagesGetting;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling.jzz_GetPhotoFolders;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_MusicActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class jzz_AllItemsActivity extends AppCompatActivity implements MaterialTabListener {
    /**
     * Holds this instance; it is set in onCreate.
     */
    public jzz_AllItemsActivity allItemsActivity;
    /**
     * Static, so it outlives the instance: the search close listener rewrites its label with the
     * selection count, and onDestroy clears it only while it still belongs to this instance.
     */
    public static Button btnMorph1;
    private ViewPager pager;
    /**
     * Set to true just before the sender screen is started.
     */
    public static boolean filecheck;
    /**
     * Static send list, rebuilt from list_path on each press of the send button; it is cleared
     * first so repeated presses do not stack duplicates.
     */
    public static List<File> Allfiles = new ArrayList<File>();
    MaterialTabHost tabHost;
    /**
     * These page fields are assigned in PagerAdapter.getItem and stay null until the pager asks
     * for that page; the back and search-close logic reads them.
     */
    jzz_AppsFragment appsFragment;
    jzz_MusicActivity musicActivity;
    jzz_ImagesFragment imagesFragment;
    jzz_VideoFragment videoFragment;
    RelativeLayout relMenu;
    ListView lvAllData;
    SearchView searchView;
    jzz_AllDataAdapter allDataAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jzz_activity_all_items);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        allItemsActivity=this;
        btnMorph1 = findViewById(R.id.btnMorph1);

        // Clears the flags left over from an earlier visit before any page can set them again.
        handel_condition();
        // Starts the selection counter at zero for this visit.
        jzz_MediaItem.setSelectCount(0);
        initialization();
        // Must run after initialization, which finds the pager view this step fills.
        pager_adapter();
        sending_button();
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // A tab click moves the pager; the pager listener then selects the same tab, so the two
        // stay in step.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {
    }

    /**
     * Serves the five pages in a fixed order: video, images, apps, music, files. getIcon uses the
     * same positions, so both switches must change together.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Must match the cases in getItem; a position without a case returns a null fragment.
         */
        int mNumOfTabs =5;

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment=null;

            switch (position){

                case 0: //This is for Video fragment
                    videoFragment = jzz_VideoFragment.newInstance(position);
                    fragment=videoFragment;
                    break;

                case 1: //This is for Images fragment
                    imagesFragment = jzz_ImagesFragment.newInstance(position);
                    fragment=imagesFragment;
                    break;

                case 2: //This is for Apps fragment
                    appsFragment = jzz_AppsFragment.newInstance(position);
                    fragment=appsFragment;
                    break;

                case 3: //This is for Music fragment
                    musicActivity = jzz_MusicActivity.newInstance(position);
                    fragment=musicActivity;
                    break;

                case 4: //This is for File fragment
                    // The file page is not kept in a field, so the back and search-close logic
                    // never reach it.
                    fragment=new jzz_FileFragment().newInstance(position);
                    break;


            }

            return fragment;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Returns the tab icon for a page, using the same order as getItem; a position without a case
     * gives null.
     */
    private Drawable getIcon(int position) {

        Drawable myDrawable =null;

        switch (position){
            case 0: //This is for Video fragment
                myDrawable = ContextCompat.getDrawable(getBaseContext() ,R.drawable.video_tabs_icon);
                break;

            case 1: //This is for Images fragment
                myDrawable = ContextCompat.getDrawable(getBaseContext() ,R.drawable.pic_tabs_icon);
                break;

            case 2: //This is for Apps fragment
                myDrawable = ContextCompat.getDrawable(getBaseContext() ,R.drawable.apk_tabs_icon);
                break;

            case 3: //This is for Music fragment
                myDrawable = ContextCompat.getDrawable(getBaseContext() ,R.drawable.audio_tabs_icon);
                break;

            case 4: //This is for file fragment
                myDrawable = ContextCompat.getDrawable(getBaseContext() ,R.drawable.file_tabs_icon);
                break;


        }

        return myDrawable;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode,resultCode,data);
    }


    @Override
    public void onBackPressed()
    {
        // Every back press clears the camera-folder flag, whichever branch runs next.
        jzz_CameraImagesGetting.camera_boolean_folder = false;

        // An open search is closed first. Iconifying collapses the view, and clearing the flag
        // sends the next back press to the page branches.
        if(jzz_LoadAllGetData.isSearched_open) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
            }
            jzz_LoadAllGetData.isSearched_open=false;
        }
        else
        {
            // If a page flag is set, the checks run in the order video, photo, music, and each one
            // also needs its own open-folder flag. When a page flag is set but no folder is open,
            // the last else leaves the screen.
            if(jzz_VideoFragment.getVideoFragment().isVideoFragment || jzz_LoadAllGetData.isImageFragment || jzz_LoadAllGetData.music_isMusicFragment)
            {
                Log.i("iaminc"," onback || = "+jzz_VideoFragment.getVideoFragment().isVideoFragment+" || = "+jzz_LoadAllGetData.isImageFragment+" || = "+jzz_LoadAllGetData.music_isMusicFragment);

                // Swaps the video file list back to the folder list and hides select-all. Both
                // flags are cleared so the next back press leaves the screen.
                if(jzz_VideoFragment.getVideoFragment().isVideoFragment && jzz_LoadAllGetData.isVideoFilesOpen)
                {
                    Log.i("iaminc"," jzz_LoadAllGetData.isVideoFilesOpen true ");

                    jzz_VideoFragment.getVideoFragment().lvVideoFiles.setVisibility(View.GONE);
                    jzz_VideoFragment.getVideoFragment().lvVideoFolder.setVisibility(View.VISIBLE);
                    jzz_VideoFragment.getVideoFragment().selectAll.setVisibility(View.GONE);
                    jzz_LoadAllGetData.isVideoFilesOpen=false;
                    jzz_VideoFragment.getVideoFragment().isVideoFragment=false;
                }
                else if(jzz_LoadAllGetData.isPhotoFilesOpen && jzz_LoadAllGetData.isImageFragment )
                {
                    Log.i("iaminc"," jzz_LoadAllGetData.isPhotoFilesOpen true ");
                    // A null imagesFragment or a null view inside it ends up in the catch; the
                    // photo flags then stay set.
                    try
                    {
                        imagesFragment.getimageFrament_obj().gvFolderImages.setVisibility(View.GONE);
                        imagesFragment.getimageFrament_obj().gvFolder.setVisibility(View.VISIBLE);
                        if(imagesFragment.getimageFrament_obj().progressDialog.isShowing())
                        {
                            imagesFragment.getimageFrament_obj().progressDialog.dismiss();
                        }
                        imagesFragment.getimageFrament_obj().selectAll.setVisibility(View.GONE);
                        // Puts the folder adapter back onto the grid that was showing the folder's
                        // images.
                        imagesFragment.getimageFrament_obj().gvFolder.setAdapter(imagesFragment.photoFolderAdapter);
                        jzz_LoadAllGetData.isPhotoFilesOpen=false;
                        jzz_LoadAllGetData.isImageFragment=false;

                    }catch (NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                }
                else if(jzz_LoadAllGetData.music_isMusicAlbumOpen && jzz_LoadAllGetData.music_isMusicFragment)
                {
                    Log.i("iaminc"," jzz_LoadAllGetData.music_isMusicAlbumOpen true ");

                    musicActivity.getMusicActivity().lvSongs.setVisibility(View.GONE);
                    musicActivity.getMusicActivity().lvAlbum.setVisibility(View.VISIBLE);
                    musicActivity.getMusicActivity().selectAllMusic.setVisibility(View.GONE);

                    jzz_LoadAllGetData.music_isMusicAlbumOpen=false;
                    jzz_LoadAllGetData.music_isMusicFragment=false;
                }
                else
                {
                    Log.i("iaminc"," jzz_LoadAllGetData.music_isMusicAlbumOpen else ");
                    // The shared selection is cleared before leaving, so it does not carry into
                    // the next visit.
                    empty_paths();
                    super.onBackPressed();
                }
            }
            else
            {
                empty_paths();
                Log.i("iaminc"," onback || else");
                super.onBackPressed();
            }
        }
    }

    /**
     * Rebuilds Allfiles from the current selection, then either finishes at once or hands off to
     * the sender screen after a delay; any exception is only printed.
     */
    private void onMorphButton1Clicked(final Button btnMorph) {

        try {

            Allfiles.clear();
            SendData();

            // With nothing selected the screen stays open and no sender screen is started.
            if (Allfiles.isEmpty()) {
                Toast.makeText(getApplicationContext(), "No file is selected", Toast.LENGTH_SHORT).show();
                return;
            }

            // When the flag is set, this screen only finishes and starts no sender screen;
            // Allfiles is already filled for whatever reads it next.
            if (jzz_GetVideosFiles.isSendingAgain) {
                finish();
            }
            else
            {
                // The selection can be cleared before the delay because Allfiles already holds its
                // own File objects built from the paths.
                jzz_CameraImagesGetting.camera_boolean_folder=false;
                empty_paths();
                Handler handler = new Handler(Looper.getMainLooper());
                // Runs on the main looper after 2000 ms; the sender screen is started and this one
                // finished inside the Runnable.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent i = new Intent(getBaseContext(), jzz_SenderActivity.class);
                        filecheck = true;
                        // The "user" extra with the value "sender" is the only extra passed.
                        i.putExtra("user", "sender");
                        Log.i("iamin", "" + jzz_AllItemsActivity.Allfiles);
                        startActivity(i);
                        finish();

                    }
                }, 2000);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Converts a dimension resource to pixels, truncating through the int cast; for example, 12.7
     * becomes 12.
     */
    public int dimen(@DimenRes int resource){ return (int) getResources().getDimension(resource);}

    public int integer(@IntegerRes int resource){ return getResources().getInteger(resource);}

    /**
     * The search view exists only once the menu is created, so onBackPressed relies on this having
     * run before isSearched_open is set.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Links the search view to this activity's searchable configuration.
        final SearchManager search = (SearchManager) getSystemService( Context.SEARCH_SERVICE );
        searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(search.getSearchableInfo(getComponentName()));

        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener()
        {
            public boolean onQueryTextChange(String newText)
            {
                // this is your adapter that will be filtered; it exists once the file list has loaded
                if (allDataAdapter != null) allDataAdapter.getFilter(newText);
                // Typing shows the combined search list, even before its adapter exists.
                lvAllData.setVisibility(View.VISIBLE);
                return true;
            }

            public boolean onQueryTextSubmit(String query)
            {
                // this is your adapter that will be filtered
                if (allDataAdapter != null) allDataAdapter.getFilter(query);
                return true;
            }
        };


        // On close, clears the search flag, updates the button count and refreshes whichever page
        // list is showing, so marks made during the search appear there. Returning false lets the
        // default close behaviour go on.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
            Log.i("iamins", " close searchview");
                jzz_LoadAllGetData.isSearched_open=false;
                // For example, with three selected paths the label reads "Send Files  (3 )".
                btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size()+" )");

                // The apps page is refreshed only once its view has been created and the fragment
                // exists.
                if(jzz_LoadAllGetData.apps_createview && jzz_LoadAllGetData.list_path!=null && appsFragment!=null) {
                    appsFragment.apps_refresh();
                }
                if(jzz_LoadAllGetData.music_createview  && jzz_LoadAllGetData.list_path!=null)
                {
                    Log.i("iamins", " close searchview  jzz_LoadAllGetData.list_path!=null  jzz_LoadAllGetData.photo_createview");

                    // The music page shows either all songs or one album's songs, and only the
                    // list in view is refreshed.
                    if(jzz_LoadAllGetData.music_isAllSong && musicActivity.getMusicActivity().songAllAdapter!=null)
                    {
                        musicActivity.getMusicActivity().allsongs_refresh();
                    }
                    else if(jzz_LoadAllGetData.music_isMusicAlbumOpen && musicActivity.getMusicActivity().songAdapter!=null)
                    {
                        musicActivity.getMusicActivity().album_songs_refresh();
                    }
                }
                if(jzz_LoadAllGetData.photo_createview && jzz_LoadAllGetData.list_path!=null)
                {
                    Log.i("iamins", " close searchview  jzz_LoadAllGetData.list_path!=null  jzz_LoadAllGetData.photo_createview");

                    // Likewise, the image page shows either the camera images or one folder's
                    // images.
                    if(jzz_LoadAllGetData.photo_isCamera && imagesFragment.genadapter!=null)
                    {
                        imagesFragment.Camera_Refersh();
                    }
                    else if(jzz_LoadAllGetData.isPhotoFilesOpen && imagesFragment.gvFolderImages!=null)
                    {
                        imagesFragment.photo_files_refresh();
                    }
                }
                if( jzz_LoadAllGetData.isVideoFilesOpen && jzz_LoadAllGetData.list_path!=null && videoFragment.videoFilesAdapter!=null) {
                    jzz_VideoFragment.getVideoFragment().video_refresh();
                }

                // Hides the search list and shows the menu row again.
                lvAllData.setVisibility(View.GONE);
                relMenu.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Opening the search marks it open and syncs the selected marks on the combined list with
        // list_path before showing it.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jzz_LoadAllGetData.isSearched_open=true;
                if(jzz_LoadAllGetData.list_path!=null)
                {
                    check_appsfragment();
                    if (allDataAdapter != null) allDataAdapter.notifyDataSetChanged();
                    relMenu.setVisibility(View.GONE);
                    Log.i("iamins", " open searchview");
                }
            }
        });

        searchView.setOnQueryTextListener(textChangeListener);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Marks each entry of the combined list whose path equals any selected path, using
     * String.equals, so case and separators must match exactly. It does items × selected
     * comparisons; for example, 100 files and 3 selections give 300.
     */
    public void check_appsfragment()
    {
        // Clears the marks from any earlier search before the new ones are set.
        for(int k=0;k<jzz_LoadAllGetData.arrayList_allfiles.size();k++)
        {
            jzz_LoadAllGetData.arrayList_allfiles.get(k).setIsallfilesSelected(false);
        }
        for(int i=0;i<jzz_LoadAllGetData.arrayList_allfiles.size();i++)
        {
            String path=jzz_LoadAllGetData.arrayList_allfiles.get(i).getAllfiles_path();
            Log.i("iamini"," liststorage path = "+path);

            for(int j=0;j<jzz_LoadAllGetData.list_path.size();j++)
            {
                Log.i("iamini"," listpath path = "+jzz_LoadAllGetData.list_path.get(j));
                if(jzz_LoadAllGetData.list_path.get(j).equals(jzz_LoadAllGetData.arrayList_allfiles.get(i).getAllfiles_path()))
                {
                    jzz_LoadAllGetData.arrayList_allfiles.get(i).setIsallfilesSelected(true);
                }
            }
        }
    }

    /**
     * Appends to Allfiles without clearing it, so the caller clears it first; with list_path null
     * or empty nothing is added, and the caller shows the "No file is selected" toast.
     */
    public void SendData()
    {
        if (jzz_LoadAllGetData.list_path != null) {
            for (int i = 0; i < jzz_LoadAllGetData.list_path.size(); i++) {

                // Builds a File from the path string only; this does not check that the file
                // exists.
                File file = new File(jzz_LoadAllGetData.list_path.get(i));

                Allfiles.add(file);

                Log.i("iamins"," jzz_LoadAllGetData.list_path.get(i) = "+jzz_LoadAllGetData.list_path.get(i));

            }
        }
    }

    /**
     * Empties the shared selection and sets the folder, camera and all-songs flags to the values a
     * fresh visit expects.
     */
    public void empty_paths()
    {
        for(int i=0;i<jzz_LoadAllGetData.list_path.size();i++)
        {
            jzz_LoadAllGetData.list_path.remove(i);
        }
        jzz_GetPhotoFolders.boolean_folder=false;
        jzz_LoadAllGetData.photo_isCamera=true;
        jzz_LoadAllGetData.music_isAllSong=true;
        // After this call list_path is empty, whatever the loop above left in it.
        jzz_LoadAllGetData.list_path.clear();
    }

    /**
     * Builds the search adapter only when the combined list already has entries; otherwise a check
     * runs after 1500 ms and allDataAdapter stays null, which is why the search listeners test it.
     */
    public void initialization()
    {
        lvAllData = findViewById(R.id.lv_alldata);

        if(jzz_LoadAllGetData.arrayList_allfiles!=null) {

            if (!jzz_LoadAllGetData.arrayList_allfiles.isEmpty()) {
                allDataAdapter = new jzz_AllDataAdapter(this, jzz_LoadAllGetData.arrayList_allfiles);
                lvAllData.setAdapter(allDataAdapter);
            }
            else
            {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        handleNullArrayCondition();
                    }
                }, 1500);
            }
        }
        else
        {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleNullArrayCondition();
                }
            }, 1500);
        }
        // The pager and menu row are found here; pager_adapter and onResume depend on the pager.
        pager= findViewById(R.id.pager);
        relMenu = findViewById(R.id.rel_menu);
    }

    /**
     * Shows a dialog for 4000 ms, then restarts this activity with its own intent and finishes
     * this one, once the file list has loaded; with the list still empty, or this screen left,
     * it only closes the dialog.
     */
    private void handleNullArrayCondition() {

        if (!isFinishing()) {
            final ProgressDialog progressDialog = new ProgressDialog(jzz_AllItemsActivity.this);
            // A transparent window background, so only the dialog content is drawn.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setTitle("processing");
            progressDialog.setMessage("plz wait....");
            progressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    // Restarting through the same intent runs onCreate again, where initialization
                    // now finds the list filled and builds the adapter.
                    if (isFinishing() || jzz_LoadAllGetData.arrayList_allfiles == null || jzz_LoadAllGetData.arrayList_allfiles.isEmpty()) {
                        return;
                    }
                    Intent intent = getIntent();
                    startActivity(intent);
                    finish();
                }
            }, 4000);
        }
    }

    /**
     * Resets the open-folder and created-view flags so that state from an earlier visit does not
     * steer back presses or the search close listener.
     */
    public void handel_condition()
    {
        jzz_LoadAllGetData.isVideoFilesOpen=false;
        jzz_LoadAllGetData.isPhotoFilesOpen=false;
        jzz_LoadAllGetData.music_isMusicAlbumOpen=false;

        jzz_LoadAllGetData.music_createview=false;
        jzz_LoadAllGetData.photo_createview=false;
    }

    public void pager_adapter()
    {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps the pages within two of the current one alive; from the middle page, position 2,
        // all five stay loaded.
        pager.setOffscreenPageLimit(2);
        tabHost = findViewById(R.id.tabHost);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates the tab during a drag as well; position here is the leftmost page in
                // view.
                tabHost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageSelected(int position) {
                tabHost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Adds one tab per page, with its icon taken from the same position.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(
                    tabHost.newTab()
                            .setIcon(getIcon(i))
                            .setTabListener(this)
            );
        }
    }

    @Override
    protected void onResume() {
        // Each resume selects the apps page, position 2, including on return from another screen.
        pager.setCurrentItem(2);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The static button would otherwise keep this destroyed activity's view reachable; a newer
        // instance's button is left in place.
        if (btnMorph1 == findViewById(R.id.btnMorph1)) {
            btnMorph1 = null;
        }
        super.onDestroy();
    }

    private void sending_button() {
        // The listener passes the static button, which onDestroy may null, although the handler
        // does not use its argument.
        btnMorph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMorphButton1Clicked(btnMorph1);
            }
        });
    }

}
