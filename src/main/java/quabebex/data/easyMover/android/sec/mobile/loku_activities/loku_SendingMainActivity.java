/*
 * Lets the user pick files to send, across five tabbed pages: video, images, apps, audio and
 * files. Picked paths live in the static list loku_LoadAllGetData.list_path, and other static
 * flags there record which folder view each page has open. The ViewPager and MaterialTabHost
 * follow each other both ways: a tab click moves the pager, and a swipe moves the tab highlight.
 * The search view filters a list of all files, and its selection marks are rebuilt from list_path
 * each time search opens. The send button turns list_path into File objects in Allfiles, clears
 * the paths, and then either finishes or starts loku_SenderActivitySec two seconds later.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_adapter.loku_AllAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_GetVideosFiles;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_AppsFragment;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_FileFragment;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_ImagesFragment;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_VideoFragment;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_CameraImagesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_GetPhotoFolders;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_MusicActivity;

/**
 * Acts as the tab listener for every tab added in pager_adapter(), so onTabSelected is what turns
 * a tab click into a page change.
 */
public class loku_SendingMainActivity extends AppCompatActivity implements MaterialTabListener
{
    MaterialTabHost tabHost;
    private ViewPager pager;

    /**
     * Static, and set in each onCreate; the search-close listener rewrites its label with the
     * current selection count.
     */
    public static Button btnMorph1;
    /**
     * Set to true only just before the sender screen is started; nothing in this class sets it
     * back to false.
     */
    public static boolean filecheck=false;




    RelativeLayout relMenu;
    /**
     * Static, so the File list outlives this activity instance; it is cleared only at the start of
     * each send click, before SendData refills it.
     */
    public static List<File> Allfiles = new ArrayList<File>();



    /**
     * These four references are filled only when PagerAdapter.getItem builds the page, and stay
     * null until then; back and search-close reach into them.
     */
    loku_AppsFragment appsFragment;
    loku_ImagesFragment imagesFragment;
    loku_MusicActivity musicActivity;
    loku_VideoFragment videoFragment;

    SearchView searchView;
    ListView lvAllData;
    loku_AllAdapter allDataAdapter;


    public loku_SendingMainActivity sendingMainActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters: flags are reset before the views are built, and
        // initialization() must find pager before pager_adapter() uses it. btnMorph1 must be found
        // before sending_button() wires it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loku_jzz_activity_all_items);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sendingMainActivity = this;
        btnMorph1 = findViewById(R.id.btnMorph1);

        handel_condition();
        // Resets the shared selection counter, so each new instance of this screen starts counting
        // from zero.
        loku_MediaItem.setSelectCount(0);
        initialization();
        pager_adapter();
        sending_button();

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        //when the tab is clicked the pager swipe content to the tab position
        pager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    //get the icon from the drawable
    private Drawable getIcon(int position) {
        Drawable myDrawable = null;
        // Positions 0 to 4 match the page order in PagerAdapter.getItem; any other position
        // returns null.
        switch (position) {
            case 0:
                myDrawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.loku_video_tabs_icon);
                break;
            case 1:
                myDrawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.loku_pic_tabs_icon);
                break;
            case 2:
                myDrawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.loku_apk_tabs_icon);
                break;
            case 3:
                myDrawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.loku_audio_tabs_icon);
                break;
            case 4:

                myDrawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.loku_file_tabs_icon);
                break;
        }

        return myDrawable;

    }

    /**
     * Holds five pages, and getCount must stay equal to the number of getIcon cases.
     * pager_adapter() adds one tab per page counted here.
     */
    public class PagerAdapter extends FragmentPagerAdapter
    {

        int mNumOfTabs = 5;

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position,
            // so a page the FragmentManager already holds does not refresh the field set here.
            switch (position) {

                case 0:
                    videoFragment = loku_VideoFragment.newInstance(position);
                    fragment = videoFragment;
                    break;

                case 1:
                    imagesFragment = loku_ImagesFragment.newInstance(position);
                    fragment = imagesFragment;
                    break;
                case 2:
                    appsFragment = loku_AppsFragment.newInstance(position);
                    fragment = appsFragment;
                    break;
                case 3:
                    musicActivity = loku_MusicActivity.newInstance(position);
                    fragment = musicActivity;
                    break;
                case 4:
                    // The files page is the only one with no field kept, so back and search-close
                    // never touch it.
                    fragment = new loku_FileFragment().newInstance(position);
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The camera-folder flag is cleared on every back press, whichever branch runs below.
        loku_CameraImagesGetting.camera_boolean_folder = false;
        // Back unwinds one level at a time: an open search closes first, and then an open inner
        // folder view. Only after that does the screen leave, clearing the picked paths.
        if (loku_LoadAllGetData.isSearched_open) {

            // Collapses the search view only if it is expanded. The flag is cleared either way, so
            // this press never leaves the screen.
            if (!searchView.isIconified())
            {
                searchView.setIconified(true);
            }
                 loku_LoadAllGetData.isSearched_open = false;

        }

        else if  (loku_VideoFragment.getVideoFragment().isVideoFragment|| loku_LoadAllGetData.isImageFragment || loku_LoadAllGetData.music_isMusicFragment  )
        {
            Log.i("iaminc", " onback || = " + loku_VideoFragment.getVideoFragment().isVideoFragment + " || = " + loku_LoadAllGetData.isImageFragment + " || = " + loku_LoadAllGetData.music_isMusicFragment);
                // Goes from a video folder's file list back to the folder list, and hides
                // select-all. Clearing both flags means the next back press can leave.
                if (loku_VideoFragment.getVideoFragment().isVideoFragment && loku_LoadAllGetData.isVideoFilesOpen == true)
                {
                    Log.i("iaminc"," loku_LoadAllGetData.isVideoFilesOpen true ");
                    loku_VideoFragment.getVideoFragment().lvVideoFiles.setVisibility(View.GONE);
                    loku_VideoFragment.getVideoFragment().lvVideoFolder.setVisibility(View.VISIBLE);
                    loku_VideoFragment.getVideoFragment().selectAll.setVisibility(View.GONE);

                    loku_LoadAllGetData.isVideoFilesOpen = false;
                    loku_VideoFragment.getVideoFragment().isVideoFragment = false;
                }
                else if (loku_LoadAllGetData.isPhotoFilesOpen && loku_LoadAllGetData.isImageFragment)
                    {
                        Log.i("iaminc"," loku_LoadAllGetData.isPhotoFilesOpen true ");
                        try
                        {
                            // Swaps back to the folder grid, closes any loading dialog still
                            // showing, and puts the folder adapter back on the grid. A
                            // NullPointerException from a missing view or dialog is only printed,
                            // and the flags then stay set.
                            imagesFragment.getimageFrament_obj().gvFolderImages.setVisibility(View.GONE);
                            imagesFragment.getimageFrament_obj().gvFolder.setVisibility(View.VISIBLE);
                            if (imagesFragment.getimageFrament_obj().progressDialog.isShowing()) {
                                imagesFragment.getimageFrament_obj().progressDialog.dismiss();
                            }
                            imagesFragment.getimageFrament_obj().selectAll.setVisibility(View.GONE);
                            imagesFragment.getimageFrament_obj().gvFolder.setAdapter(imagesFragment.photoFolderAdapter);
                            loku_LoadAllGetData.isPhotoFilesOpen = false;
                            loku_LoadAllGetData.isImageFragment = false;
                        } catch (NullPointerException ex)
                        {
                            ex.printStackTrace();
                        }

                    }
                else if (loku_LoadAllGetData.music_isMusicAlbumOpen&& loku_LoadAllGetData.music_isMusicFragment)
                {
                    Log.i("iaminc"," loku_LoadAllGetData.music_isMusicAlbumOpen true ");
                    // Goes from an album's song list back to the album list; both music flags are
                    // cleared, so a further back press can leave.
                    musicActivity.getMusicActivity().lvSongs.setVisibility(View.GONE);
                    musicActivity.getMusicActivity().lvAlbum.setVisibility(View.VISIBLE);
                    musicActivity.getMusicActivity().selectAllMusic.setVisibility(View.GONE);

                    loku_LoadAllGetData.music_isMusicAlbumOpen = false;
                    loku_LoadAllGetData.music_isMusicFragment = false;

                }
                else
                    {
                        Log.i("iaminc"," loku_LoadAllGetData.music_isMusicAlbumOpen else ");
                        // A page flag is set but no inner view is open, so the screen is left as
                        // in the outer else.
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


    private void onMorphButton1Clicked(final Button btnMorph) {

        try
        {
            // Allfiles is cleared first, because SendData only appends. Without this, a second
            // click would send each file twice.
            Allfiles.clear();
            SendData();
            // With nothing selected the toast says so, and this screen stays open.
            if( Allfiles.isEmpty() )
            {

                Toast.makeText(getApplicationContext(), "No file is selected",  Toast.LENGTH_SHORT).show();
                return;
            }
            // When sending again, this screen only finishes. list_path is not emptied here, unlike
            // the other branch.
            if (loku_GetVideosFiles.isSendingAgain)
            {
                finish();

            }else

            {

                loku_CameraImagesGetting.camera_boolean_folder=false;
                // Runs after SendData has copied the paths into Allfiles. Clearing list_path
                // earlier would leave Allfiles empty and trigger the toast instead.
                empty_paths();

                // The sender screen starts 2000 ms later, on the main looper. In the meantime this
                // activity stays open with list_path already empty.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               Intent i = new Intent(getBaseContext(), loku_SenderActivitySec.class);
                               filecheck=true;
                               i.putExtra("user","loku_sender");
                              Log.i("iamin",""+ Allfiles);
                               startActivity(i);
                               finish();
                               // close this activity
                           }
                       }
                        ,2000);

            }

        }
       catch (Exception e)
       {
        e.printStackTrace();
       }





    }


    /**
     * getDimension returns pixels as a float, and the cast truncates: 12.7 px becomes 12.
     */
    public int dimen(@DimenRes int resId) {
        return (int) getResources().getDimension(resId);
    }

    public int integer(@IntegerRes int resId) {
        return getResources().getInteger(resId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The search view comes from the menu's action_search item, so searchView is null until
        // this menu has been built; onBackPressed reads it when the search flag is set.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Both the text-change and submit callbacks filter the same all-files adapter, so
                // the results match either way.
                // The adapter exists once the all-files list has loaded.
                if (allDataAdapter != null) allDataAdapter.getFilter(newText);

                // Any text change, including clearing the text, shows the all-files list over the
                // pages.
                lvAllData.setVisibility(View.VISIBLE);

                return true;
            }
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                if (allDataAdapter != null) allDataAdapter.getFilter(query);


                return true;
            }
        };
        // On close, the button label is refreshed and each page built so far redraws from
        // list_path. That way, picks made in search show on the pages too.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                Log.i("iamins"," close searchview");
                loku_LoadAllGetData.isSearched_open=false;

                // Shows the current path count, for example "Send Files  (3 )" with three paths
                // picked.
                btnMorph1.setText("Send Files  (" + loku_LoadAllGetData.list_path.size() +" )");
                if (loku_LoadAllGetData.apps_createview)
                {
                    if(loku_LoadAllGetData.list_path!=null)
                    {
                        if(appsFragment!=null)
                        {
                            appsFragment.apps_refresh();
                        }
                    }
                }
                if (loku_LoadAllGetData.music_createview)
                {
                                       if(loku_LoadAllGetData.list_path!=null)
                                       {
                                           Log.i("iamins"," close searchview  loku_LoadAllGetData.list_path!=null  loku_LoadAllGetData.photo_createview");
                                           // Only the visible music list is refreshed: all songs,
                                           // or an open album's songs, each if its adapter exists.
                                           if(loku_LoadAllGetData.music_isAllSong
                                                   && musicActivity.getMusicActivity().songAllAdapter!=null)
                                           {
                                               musicActivity.getMusicActivity().allsongs_refresh();
                                           }else if (loku_LoadAllGetData.music_isMusicAlbumOpen
                                                   && musicActivity.getMusicActivity().songAdapter!=null)
                                           {
                                               musicActivity.getMusicActivity().album_songs_refresh();

                                           }

                                       }
                 }
                if (loku_LoadAllGetData.photo_createview)
                {
                       if(loku_LoadAllGetData.list_path!=null)
                       {
                           Log.i("iamins"," close searchview  loku_LoadAllGetData.list_path!=null  loku_LoadAllGetData.photo_createview");
                           // In the same way, only the camera grid or an open photo folder's grid
                           // is refreshed.
                           if(loku_LoadAllGetData.photo_isCamera
                                   && imagesFragment.genadapter!=null)
                           {
                               imagesFragment.Camera_Refersh();
                           }else if (loku_LoadAllGetData.isPhotoFilesOpen
                                   && imagesFragment.gvFolderImages!=null)
                           {
                               imagesFragment.photo_files_refresh();
                           }
                       }
                }
                if (loku_LoadAllGetData.isVideoFilesOpen)
                {
                            if(loku_LoadAllGetData.list_path!=null)
                            {
                                if(videoFragment.videoFilesAdapter!=null)
                                {

                                    loku_VideoFragment.getVideoFragment().video_refresh();
                                }

                            }

                }


                lvAllData.setVisibility(View.GONE);
                relMenu.setVisibility(View.VISIBLE);


                // Returning false lets SearchView also do its default close: clearing the query
                // and collapsing.
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                    // Opening search first rebuilds the all-files selection marks from list_path
                    // and redraws the list, then hides relMenu to make room for it.
                    loku_LoadAllGetData.isSearched_open=true;
                    if(loku_LoadAllGetData.list_path !=null)
                    {
                        check_appsfragment();
                        if (allDataAdapter != null) allDataAdapter.notifyDataSetChanged();
                        relMenu.setVisibility(View.GONE);

                        Log.i("iamins"," open searchview");
                    }


            }
        });
        searchView.setOnQueryTextListener(textChangeListener);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Marks each all-files item as selected when its path equals an entry in list_path. Every item
     * is first unmarked, so a path removed from list_path elsewhere does not stay marked. Each
     * item is checked against every path: 100 items and 5 paths make 500 comparisons.
     */
    public void check_appsfragment()
    {
        for (int k = 0; k < loku_LoadAllGetData.arrayList_allfiles.size(); k++)
        {


            loku_LoadAllGetData.arrayList_allfiles.get(k).setIsallfilesSelected(false);

        }

        for(int i=0;i<loku_LoadAllGetData.arrayList_allfiles.size();i++)
        {
            String path = loku_LoadAllGetData.arrayList_allfiles.get(i).getAllfiles_path();
            Log.i("iamini"," liststorage path = " + path);
            for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {

                Log.i("iamini"," listpath path = " + loku_LoadAllGetData.list_path.get(j));
                if(loku_LoadAllGetData.list_path.get(j).equals(loku_LoadAllGetData.arrayList_allfiles.get(i).getAllfiles_path()))
                {

                    loku_LoadAllGetData.arrayList_allfiles.get(i).setIsallfilesSelected(true);

                }
            }
        }

    }


    /*
     * ****** Collect the selected paths into Allfiles ************
     */
    public void SendData() {
        // Each stored path becomes one File, in list order, so duplicate paths give duplicate
        // Files. A null list_path leaves Allfiles as it was.
        if (loku_LoadAllGetData.list_path != null) {
            for (int i = 0; i < loku_LoadAllGetData.list_path.size(); i++) {
                File file = new File(loku_LoadAllGetData.list_path.get(i));
                Allfiles.add(file);
                Log.i("iamins"," loku_LoadAllGetData.list_path.get(i) = " + loku_LoadAllGetData.list_path.get(i));

            }

        }


    }

    public void empty_paths()
    {
        // The flags below are reset for the next visit: camera view and all-songs view become the
        // defaults again. The final clear() leaves list_path empty.
        for (int i=0;i<loku_LoadAllGetData.list_path.size();i++)
        {
            loku_LoadAllGetData.list_path.remove(i);
        }
        loku_GetPhotoFolders.boolean_folder=false;
        loku_LoadAllGetData.photo_isCamera=true;
        loku_LoadAllGetData.music_isAllSong=true;
        loku_LoadAllGetData.list_path.clear();
    }

    /*
     * ********* Initialize Variables **********
     */
    public void initialization() {

        // If the shared all-files list already has items, the search adapter is built at once.
        // Otherwise handleNullArrayCondition runs 1500 ms later, and allDataAdapter stays null
        // until then; that is why the search callbacks check it for null.
        lvAllData = findViewById(R.id.lv_alldata);

        if (loku_LoadAllGetData.arrayList_allfiles != null)
        {
            if (!loku_LoadAllGetData.arrayList_allfiles.isEmpty())
            {
                allDataAdapter = new loku_AllAdapter(loku_SendingMainActivity.this, loku_LoadAllGetData.arrayList_allfiles);
                lvAllData.setAdapter(allDataAdapter);

            } else {

                new Handler().postDelayed(new Runnable() {

                    // Using handler with postDelayed called runnable run method
                    @Override
                    public void run()
                    {
                        handleNullArrayCondition();
                    }
                }, 1500);
            }
        } else
            {
            new Handler().postDelayed(new Runnable() {

                // Using handler with postDelayed called runnable run method
                @Override
                public void run()
                {
                    handleNullArrayCondition();
                }
            }, 1500);
        }

        // pager and relMenu are found here, for any state of the all-files list, because
        // pager_adapter() and the search listeners use them.
        pager = findViewById(R.id.pager);
        relMenu = findViewById(R.id.rel_menu);


    }

    private void handleNullArrayCondition()
    {
        // The delayed runnable can fire after the user has left, so a finishing activity shows no
        // dialog.
        if (loku_SendingMainActivity.this.isFinishing()) {
            // loku_SendingMainActivity is not running any more
            return;
        }
        // The dialog can be cancelled by the user, but it is still dismissed when the 4000 ms
        // runnable fires. With the 1500 ms wait before it, a restart comes about 5500 ms after
        // onCreate.
        final ProgressDialog progressDialog = new ProgressDialog(loku_SendingMainActivity.this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setTitle("processing");
        progressDialog.setMessage("plz wait....");
        progressDialog.show();

        //Restart this activity
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method
            @Override
            public void run()
            {
                progressDialog.dismiss();

                // Restarts with the same intent, so onCreate runs initialization() again, once
                // arrayList_allfiles has items. A screen the user left, or a list still empty,
                // is not restarted.
                if (isFinishing() || loku_LoadAllGetData.arrayList_allfiles == null || loku_LoadAllGetData.arrayList_allfiles.isEmpty()) {
                    return;
                }
                Intent intent = getIntent();
                startActivity(intent);
                finish();

            }
        }, 4 * 1000);// wait for 4 seconds

    }

    public  void handel_condition()
    {
        // Clears the open-view and page-built flags left over from an earlier visit.
        // isImageFragment, music_isMusicFragment and isSearched_open are not reset here.
        loku_LoadAllGetData.isVideoFilesOpen=false;
        loku_LoadAllGetData.isPhotoFilesOpen=false;
        loku_LoadAllGetData.music_isMusicAlbumOpen=false;
        loku_LoadAllGetData.music_createview=false;
        loku_LoadAllGetData.photo_createview=false;

    }


    public void pager_adapter()
    {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        // The adapter uses the support FragmentManager, so pages that were built are kept by it
        // and are not rebuilt through getItem on later swipes.
        pager.setAdapter(adapter);

        // Set number of pages that will be retained to either side of the
        // current page in the view hierarchy in an idle state.
        pager.setOffscreenPageLimit(2);
        //Initializing tab host
        tabHost = findViewById(R.id.tabHost);

        //when swiping between different tab select the corresponding tab
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // During a drag, position is the page at the left edge, so the tab highlight
                // follows the swipe.
                tabHost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Once a swipe settles, this sets the final tab, in case onPageScrolled left the
                // left-edge page highlighted.
                tabHost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });


        //insert all tabs from pagerAdapter data

        for (int i = 0; i < adapter.getCount(); i++)
        {

            // Each tab gets the icon for its position, so tab i stands for page i.
            tabHost.addTab(
                    tabHost.newTab()
                            .setIcon(getIcon(i))
                            .setTabListener(this)
            );

        }

    }

    @Override
    protected void onResume() {


        // Every resume, including a return from another screen, moves the pager to page 2, the
        // apps page.
        pager.setCurrentItem(2);

        super.onResume();
    }
    @Override
    protected void onDestroy()
    {

        // Drops the static reference so the destroyed activity's view tree can be collected, unless
        // a newer instance has already put its own button there.
        if (btnMorph1 == findViewById(R.id.btnMorph1)) {
            btnMorph1 = null;
        }
        super.onDestroy();
    }




    private void sending_button()
    {
        // The click is wired once per onCreate, to the button found in this instance's layout.
        btnMorph1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onMorphButton1Clicked(btnMorph1);

            }
        });
    }

}
