/*
 * Lists the device's music in one fragment: albums, one album's songs, or every song. The user
 * marks songs with a Select All box. onCreate posts a LoadAllData task whose three steps call
 * PreMethods, backgroundMethod and postMethod in turn: they show a progress dialog, query every
 * song off the main thread, and then bind songAllAdapter. IniTialization runs from
 * onActivityCreated, finds the views, builds the album list on the main thread and wires the
 * buttons. Which list is on screen is kept in static flags on loku_LoadAllGetData, and selected
 * songs are matched by path against loku_LoadAllGetData.list_path.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_fragments.loku_VideoFragment;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Album;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_MusicLibrary;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Song;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_SongAll;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter.loku_AlbumrAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter.loku_SongAllAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_musicadapter.loku_Song_Adapter;

public class loku_MusicActivity extends Fragment {
    /**
     * Songs of the album last clicked, rebuilt on each album click and read by
     * album_songs_refresh; static, so every instance of the fragment shares it.
     */
    public static ArrayList<loku_Song> songs_arraylist;
    /**
     * Every song, filled by backgroundMethod on a worker thread and bound on the main thread by
     * postMethod; static and shared like songs_arraylist.
     */
    public static ArrayList<loku_SongAll> songsall_arraylist;
    public loku_Song_Adapter songAdapter;
    public ListView lvAlbum;
    public ListView lvArtist;
    public ListView lvSongs;
    public ListView lvplaylist;
    public loku_MusicActivity musicActivity;
    public loku_AlbumrAdapter albumAdapter;
    public loku_SongAllAdapter songAllAdapter;
    public RelativeLayout selectAllMusic;
    ArrayList<loku_Album> albums_arraylist;
    Button btnAlbum;
    Button btnAllSongs;
    Button btnSelectedAll;
    TextView tvSelected;
    /**
     * Tracks the Select All box for the song list on screen, and is reset to false whenever a song
     * list is opened.
     */
    boolean isChecked = false;
    ProgressDialog progressDialog;
    private static final String ARG_POSITION = "position";
    loku_MusicLibrary musicLibrary;


    /**
     * Builds the fragment with the given position stored in its arguments under ARG_POSITION.
     */
    public static loku_MusicActivity newInstance(int position) {
        loku_MusicActivity f = new loku_MusicActivity();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);


        // The load is posted to the main looper rather than started inline, so the task is created
        // and its dialog shown on the main thread after onCreate returns. THREAD_POOL_EXECUTOR
        // lets it run alongside other AsyncTasks instead of waiting behind them on the serial
        // executor.
        Handler mainHandler = new Handler(getActivity().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                new LoadAllData(loku_MusicActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        mainHandler.post(myRunnable);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loku_activity_music2, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the inflated layout exists when IniTialization looks up its
        // views.
        IniTialization();

    }


    private void IniTialization() {

        // Views are found through the activity rather than this fragment's own view, so each of
        // these ids must be unique in the activity's hierarchy, because the first match is
        // returned.
        lvAlbum = getActivity().findViewById(R.id.lv_album);
        lvArtist = getActivity().findViewById(R.id.lv_artist);
        lvSongs = getActivity().findViewById(R.id.lv_songs);
        lvplaylist = getActivity().findViewById(R.id.lv_playlist);
        btnAllSongs = getActivity().findViewById(R.id.btn_allsong);
        btnAlbum = getActivity().findViewById(R.id.btn_album);
        selectAllMusic = getActivity().findViewById(R.id.selectAllMusic);
        tvSelected = getActivity().findViewById(R.id.text_SelectAllMus);
        btnSelectedAll = getActivity().findViewById(R.id.check_boxSelectAllMuc);
        musicActivity = loku_MusicActivity.this;

        // Restore the previously shown list when the view is recreated
        if (loku_LoadAllGetData.music_createview == true) {
            // The restore order is all songs, then an open album's songs, then the album list.
            // music_isAllSong wins when both flags are true. An album's songs are restored only
            // when this instance holds their adapter.
            if (loku_LoadAllGetData.music_isAllSong == true) {

                hide_all();
                lvSongs.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.VISIBLE);
                // postMethod binds lvSongs to songAllAdapter again when the load finishes.
                lvSongs.setAdapter(songAllAdapter);
            } else if (loku_LoadAllGetData.music_isMusicAlbumOpen == true && songAdapter != null) {
                // Sets the music flag just as the album click handler does.
                loku_LoadAllGetData.music_isMusicFragment = true;
                hide_all();
                lvSongs.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.VISIBLE);
                lvSongs.setAdapter(songAdapter);
            } else {
                hide_all();
                lvAlbum.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.GONE);
                // The album list hides the Select All row, because selection applies only to
                // songs.
                lvAlbum.setAdapter(albumAdapter);

            }
        }


        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both flags makes a later restore fall through to the album list branch.
                loku_LoadAllGetData.music_isMusicAlbumOpen = false;
                loku_LoadAllGetData.music_isAllSong = false;
                ALBUM();
            }
        });
        btnAllSongs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // music_isAllSong chooses both the restore branch and the adapter that the Select
                // All button acts on.
                loku_LoadAllGetData.music_isMusicAlbumOpen = false;
                loku_LoadAllGetData.music_isAllSong = true;

                SONGS();


            }
        });
        // The album query runs here on the main thread each time the view is set up; only the
        // all-songs query is moved to the worker.
        musicLibrary = new loku_MusicLibrary(getActivity().getContentResolver(), getActivity());

        albums_arraylist = new ArrayList<>(musicLibrary.getAlbums(null));
        albumAdapter = new loku_AlbumrAdapter(getActivity(), albums_arraylist);
        lvAlbum.setAdapter(albumAdapter);
        lvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The three flags record that an album's songs are now on screen, for the restore
                // step and the Select All handler.
                loku_LoadAllGetData.music_isMusicAlbumOpen = true;
                loku_LoadAllGetData.music_isAllSong = false;
                loku_LoadAllGetData.music_isMusicFragment = true;
                // Index i is the clicked row, and it matches albums_arraylist because albumAdapter
                // was built from that same list.
                songs_arraylist = new ArrayList<>(musicLibrary.getAlbumSongs(albums_arraylist.get(i).getmAlbumId()));
                songAdapter = new loku_Song_Adapter(getActivity(), songs_arraylist, loku_MusicActivity.this);
                lvSongs.setAdapter(songAdapter);
                hide_all();
                lvSongs.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.VISIBLE);
                // The Select All state is reset before re-marking, so a checked box from another
                // list does not carry over. The adapter is set first because album_songs_refresh
                // notifies songAdapter.
                SelectAllButtonControl();
                album_songs_refresh();
            }
        });

        // isChecked is false on a new instance, so this normally paints the unchecked box; a value
        // kept from an earlier view of the same instance is shown again.
        if (isChecked == true) {
            btnSelectedAll.setBackgroundResource(R.drawable.loku_cbchk_blue);
            tvSelected.setText("Unselect All");
        } else {

            btnSelectedAll.setBackgroundResource(R.drawable.loku_cbunchk_blue);
            tvSelected.setText("Select All");
        }

        btnSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("iamin", " Audio clicked");

                // The box is painted unchecked first and is painted checked again only in the
                // select branch.
                btnSelectedAll.setBackgroundResource(R.drawable.loku_cbunchk_blue);
                if (isChecked) {
                    // Unselecting happens only while the songs list is shown; otherwise isChecked
                    // stays true while the label still changes to Select All.
                    if (lvSongs.isShown()) {
                        isChecked = false;
                        // music_isAllSong picks the adapter: true means the all-songs list and
                        // false means the open album's songs, so songAdapter must exist in that
                        // case.
                        if (loku_LoadAllGetData.music_isAllSong) {
                            songAllAdapter.unselectAll();
                            songAllAdapter.notifyDataSetChanged();
                        } else {
                            songAdapter.unselectAllitem();
                            songAdapter.notifyDataSetChanged();
                        }
                    }

                    tvSelected.setText("Select All");
                } else {
                    // Unlike unselect, the checked state is set here even when no song list is
                    // shown.
                    isChecked = true;
                    btnSelectedAll.setBackgroundResource(R.drawable.loku_cbchk_blue);
                    if (lvSongs.isShown()) {
                        isChecked = true;
                        if (loku_LoadAllGetData.music_isAllSong) {
                            songAllAdapter.selectAll();
                            songAllAdapter.notifyDataSetChanged();
                        } else {
                            songAdapter.selectAllItem();
                            songAdapter.notifyDataSetChanged();
                        }

                    }

                    tvSelected.setText("Unselect All");
                }
            }
        });
    }

    /**
     * Resets only the box and its label; each song's own selection is left as it is.
     */
    public void SelectAllButtonControl() {
        isChecked = false;
        tvSelected.setText("Select All");
        btnSelectedAll.setBackgroundResource(R.drawable.loku_cbunchk_blue);
    }


    /**
     * Shows the album list with the adapter bound in IniTialization and hides the Select All row.
     */
    public void ALBUM() {
        hide_all();
        lvAlbum.setVisibility(View.VISIBLE);
        selectAllMusic.setVisibility(View.GONE);
    }


    /**
     * Shows the artist list alone; the Select All row stays hidden.
     */
    public void ARTIST() {
        hide_all();
        lvArtist.setVisibility(View.VISIBLE);
    }

    /**
     * Shows lvSongs with whatever adapter it last had, while the Select All row and lvplaylist
     * stay hidden.
     */
    public void PLAYLIST() {
        hide_all();
        lvSongs.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the all-songs adapter, shows the list with its Select All row, then clears the box and
     * marks again each song already in list_path.
     */
    public void SONGS() {
        lvSongs.setAdapter(songAllAdapter);
        hide_all();
        lvSongs.setVisibility(View.VISIBLE);
        selectAllMusic.setVisibility(View.VISIBLE);
        SelectAllButtonControl();
        allsongs_refresh();
    }

    /**
     * Hides every list and the Select All row, so callers then show exactly the one they want.
     */
    public void hide_all() {
        lvAlbum.setVisibility(View.GONE);
        lvArtist.setVisibility(View.GONE);
        lvSongs.setVisibility(View.GONE);
        selectAllMusic.setVisibility(View.GONE);
        lvplaylist.setVisibility(View.GONE);
    }

    // Marks album songs whose path is already in the selected path list
    public void album_songs_refresh() {
        // Every song is cleared first, so paths taken out of list_path since the last visit no
        // longer show as selected.
        for (int k = 0; k < songs_arraylist.size(); k++) {
            songs_arraylist.get(k).setIsMusicSel(false);
        }
        // Each song is compared with every entry in list_path, n times m string compares. With
        // songs at a, b, c and list_path [c, x], only c is marked.
        for (int i = 0; i < songs_arraylist.size(); i++) {

            for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {
                if (loku_LoadAllGetData.list_path.get(j).equals(songs_arraylist.get(i).getSong_path())) {
                    songs_arraylist.get(i).setIsMusicSel(true);
                }
            }
        }

        // One notify redraws the rows after all flags are set.
        songAdapter.notifyDataSetChanged();
    }

    // Marks songs whose path is already in the selected path list
    public void allsongs_refresh() {
        // The clearing and nested scan work as in album_songs_refresh. songsall_arraylist and
        // songAllAdapter must already be set, which happens only after the load task.
        for (int k = 0; k < songsall_arraylist.size(); k++) {
            songsall_arraylist.get(k).setIsMusicSel(false);
        }
        for (int i = 0; i < songsall_arraylist.size(); i++) {

            String path = songsall_arraylist.get(i).getSong_path();
            Log.i("iamini", " appLists_array_obj path = " + path);
            for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {
                Log.i("iamini", " appLists_array_obj path = " + loku_LoadAllGetData.list_path.get(j));
                if (loku_LoadAllGetData.list_path.get(j).equals(songsall_arraylist.get(i).getSong_path())) {
                    songsall_arraylist.get(i).setIsMusicSel(true);
                }
            }
        }

        songAllAdapter.notifyDataSetChanged();
    }


    /**
     * Runs on a worker thread, so it only queries the library and must not touch any view. A
     * fragment detached meanwhile has no activity, and loads nothing.
     */
    private void backgroundMethod() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // musicLibrary is assigned here from the worker thread as well as in IniTialization.
        musicLibrary = new loku_MusicLibrary(activity.getContentResolver(), activity);
        songsall_arraylist = new ArrayList<>(musicLibrary.getAllSongs());

    }

    private void postMethod() {
        // Setting music_createview lets a later IniTialization restore the last shown list.
        loku_LoadAllGetData.music_createview = true;
        // The adapter is created here on the main thread, because the list view must not be
        // touched from doInBackground.
        songAllAdapter = new loku_SongAllAdapter(getActivity(), songsall_arraylist, loku_MusicActivity.this);
        lvSongs.setAdapter(songAllAdapter);
        // Only a dialog that is still showing is dismissed.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        allsongs_refresh();

    }

    private void PreMethods() {
        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // ProgressDialog.show creates and shows a new dialog with this title and message, and this
        // is the instance that postMethod and onDestroy dismiss.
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


    // Loads all songs off the main thread while a progress dialog is shown
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {

        /**
         * A weak reference, so a pending task does not keep a finished fragment alive; each step
         * checks it before use.
         */
        WeakReference<loku_MusicActivity> musicActivityWeakReference;

        LoadAllData(loku_MusicActivity musicActivity) {
            this.musicActivityWeakReference = new WeakReference<>(musicActivity);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the work starts, so the dialog is up before the query
            // begins.
            if (musicActivityWeakReference != null && musicActivityWeakReference.get() != null) {
                musicActivityWeakReference.get().PreMethods();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A collected fragment turns this step into a no-op, and onPostExecute checks again on
            // its own.
            if (musicActivityWeakReference != null && musicActivityWeakReference.get() != null) {
                musicActivityWeakReference.get().backgroundMethod();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fragment whose screen has gone shows nothing.
            if (musicActivityWeakReference != null && musicActivityWeakReference.get() != null
                    && musicActivityWeakReference.get().getActivity() != null) {
                musicActivityWeakReference.get().postMethod();
            }
        }
    }

    /**
     * Returns the reference stored by IniTialization, which is this fragment itself.
     */
    public loku_MusicActivity getMusicActivity() {
        return musicActivity;
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When this page's menu becomes visible, the shared flags mark music as the current
        // fragment and clear the video and image flags.
        if (menuVisible == true) {
            loku_VideoFragment.getVideoFragment().isVideoFragment = false;
            loku_LoadAllGetData.isImageFragment = false;
            loku_LoadAllGetData.music_isMusicFragment = true;
        }


    }
}
