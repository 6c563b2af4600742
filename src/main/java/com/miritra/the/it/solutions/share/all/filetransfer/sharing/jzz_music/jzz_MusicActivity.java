/*
 * A Fragment that shows the device's music in one ListView at a time: the album list, one album's
 * songs, or every song, with a Select All control above the song lists. On create it posts an
 * AsyncTask that fills the static songsall_arraylist on a worker thread. Back on the main thread,
 * the task builds the all-songs adapter and marks songs whose paths are already in
 * jzz_LoadAllGetData.list_path. Albums and an album's songs are read from loku_MusicLibrary on the
 * main thread, when the view is set up and when an album is tapped. Which list is open is kept in
 * static flags of jzz_LoadAllGetData, so a rebuilt view can show the same list again.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments.jzz_VideoFragment;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_classes.jzz_SongAll;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_music_adapter.jzz_AlbumrAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_music_adapter.jzz_SongAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_music_adapter.jzz_SongAllAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Album;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_MusicLibrary;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_Song;
import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_SongAll;

/**
 * Music tab: all songs, or albums then an album's songs, with a select-all toggle.
 */
public class jzz_MusicActivity extends Fragment {
    /**
     * Songs of the album opened last. Each album tap replaces this list, and album_songs_refresh
     * reads it.
     */
    public static ArrayList<loku_Song> songs_arraylist;
    /**
     * Stays null until backgroundMethod has run; allsongs_refresh needs it to be set.
     */
    public static ArrayList<jzz_SongAll> songsall_arraylist;
    /**
     * Stays null until an album is tapped; the restore step checks for this before reusing it.
     */
    public jzz_SongAdapter songAdapter;
    public ListView lvAlbum;
    public ListView lvArtist;
    public ListView lvSongs;
    public ListView lvplaylist;
    /**
     * Set to this instance in IniTialization and returned by getMusicActivity.
     */
    public jzz_MusicActivity musicActivity;
    public jzz_AlbumrAdapter albumAdapter;
    /**
     * Created in postMethod, so it is null before the first load ends.
     */
    public jzz_SongAllAdapter songAllAdapter;
    public RelativeLayout selectAllMusic;
    ArrayList<loku_Album> albums_arraylist;
    Button btnAlbum;
    Button btnAllSongs;
    Button btnSelectedAll;
    TextView tvSelected;
    /**
     * State of the Select All toggle. It is kept on this instance across view rebuilds and cleared
     * by SelectAllButtonControl.
     */
    boolean isChecked = false;
    ProgressDialog progressDialog;
    /**
     * Key under which newInstance stores the page position in the arguments.
     */
    private static final String ARG_POSITION = "position";
    loku_MusicLibrary musicLibrary;

    public static jzz_MusicActivity newInstance(int position) {
        jzz_MusicActivity f = new jzz_MusicActivity();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        // The position travels in the arguments Bundle, so it is restored with the fragment.
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
        // Posted, so the load starts after the views are bound in onActivityCreated.
        Handler mainHandler = new Handler(getActivity().getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
                // queueing behind them on the default serial executor.
                new LoadAllData(jzz_MusicActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_music2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up through the activity, not through this fragment's view, so this
        // must run after the fragment's view is attached. The IDs must also be unique in the
        // activity's layout.
        IniTialization();
    }

    private void IniTialization() {
        lvAlbum = getActivity().findViewById(R.id.lv_album);
        lvArtist = getActivity().findViewById(R.id.lv_artist);
        lvSongs = getActivity().findViewById(R.id.lv_songs);
        lvplaylist = getActivity().findViewById(R.id.lv_playlist);
        btnAllSongs = getActivity().findViewById(R.id.btn_allsong);
        btnAlbum = getActivity().findViewById(R.id.btn_album);
        selectAllMusic = getActivity().findViewById(R.id.selectAllMusic);
        tvSelected = getActivity().findViewById(R.id.text_SelectAllMus);
        btnSelectedAll = getActivity().findViewById(R.id.check_boxSelectAllMuc);
        musicActivity = jzz_MusicActivity.this;

        // Restore the list shown before the view was recreated; an album's songs only when this
        // instance holds their adapter, else the album list.
        if (jzz_LoadAllGetData.music_createview) {
            // On a new fragment instance songAllAdapter is still null here, and the song list
            // stays empty until postMethod sets it.
            if (jzz_LoadAllGetData.music_isAllSong) {
                hide_all();
                lvSongs.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.VISIBLE);
                lvSongs.setAdapter(songAllAdapter);
            } else if (jzz_LoadAllGetData.music_isMusicAlbumOpen && songAdapter != null) {
                jzz_LoadAllGetData.music_isMusicFragment = true;
                hide_all();
                lvSongs.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.VISIBLE);
                lvSongs.setAdapter(songAdapter);
            } else {
                hide_all();
                lvAlbum.setVisibility(View.VISIBLE);
                lvAlbum.setAdapter(albumAdapter);
            }
        }

        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both flags makes a later rebuilt view restore the album list.
                jzz_LoadAllGetData.music_isMusicAlbumOpen = false;
                jzz_LoadAllGetData.music_isAllSong = false;
                ALBUM();
            }
        });
        btnAllSongs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // music_isAllSong also tells the Select All handler which adapter lvSongs holds.
                jzz_LoadAllGetData.music_isMusicAlbumOpen = false;
                jzz_LoadAllGetData.music_isAllSong = true;
                SONGS();
            }
        });
        musicLibrary = new loku_MusicLibrary(getActivity().getContentResolver(), getActivity());
        albums_arraylist = new ArrayList<>(musicLibrary.getAlbums(null));
        albumAdapter = new jzz_AlbumrAdapter(getActivity(), albums_arraylist);
        lvAlbum.setAdapter(albumAdapter);
        lvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                jzz_LoadAllGetData.music_isMusicAlbumOpen = true;
                jzz_LoadAllGetData.music_isAllSong = false;
                jzz_LoadAllGetData.music_isMusicFragment = true;
                // The tapped row index picks the album from albums_arraylist, which holds the same
                // list the album adapter shows.
                songs_arraylist = new ArrayList<>(musicLibrary.getAlbumSongs(albums_arraylist.get(i).getmAlbumId()));
                songAdapter = new jzz_SongAdapter(getActivity(), songs_arraylist, jzz_MusicActivity.this);
                lvSongs.setAdapter(songAdapter);
                hide_all();
                lvSongs.setVisibility(View.VISIBLE);
                selectAllMusic.setVisibility(View.VISIBLE);
                // The toggle is reset before the refresh. album_songs_refresh needs songAdapter
                // and songs_arraylist, both set just above.
                SelectAllButtonControl();
                album_songs_refresh();
            }
        });

        // Brings the toggle's look in line with isChecked, which may survive from an earlier view
        // of this instance.
        if (isChecked) {
            btnSelectedAll.setBackgroundResource(R.drawable.cbchk_blue);
            tvSelected.setText("Unselect All");
        } else {
            btnSelectedAll.setBackgroundResource(R.drawable.cbunchk_blue);
            tvSelected.setText("Select All");
        }

        btnSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unchecked look is applied first; the select branch below sets the checked
                // look again.
                btnSelectedAll.setBackgroundResource(R.drawable.cbunchk_blue);
                if (isChecked) {
                    // Songs are selected or unselected only while the song list is on screen.
                    if (lvSongs.isShown()) {
                        isChecked = false;
                        // music_isAllSong says which adapter lvSongs holds.
                        if (jzz_LoadAllGetData.music_isAllSong) {
                            songAllAdapter.unselectAll();
                            songAllAdapter.notifyDataSetChanged();
                        } else {
                            songAdapter.unselectAllitem();
                            songAdapter.notifyDataSetChanged();
                        }
                    }
                    tvSelected.setText("Select All");
                } else {
                    isChecked = true;
                    btnSelectedAll.setBackgroundResource(R.drawable.cbchk_blue);
                    if (lvSongs.isShown()) {
                        if (jzz_LoadAllGetData.music_isAllSong) {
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
     * Resets Select All to unchecked whenever another song list is shown or a song is tapped.
     */
    public void SelectAllButtonControl() {
        // Only the control is reset; no song is unselected.
        isChecked = false;
        tvSelected.setText("Select All");
        btnSelectedAll.setBackgroundResource(R.drawable.cbunchk_blue);
    }

    public void ALBUM() {
        // Only visibility changes; lvAlbum keeps whichever adapter it already has.
        hide_all();
        lvAlbum.setVisibility(View.VISIBLE);
    }

    public void SONGS() {
        // The adapter is set before the list is shown. After the toggle reset, allsongs_refresh
        // re-marks songs from list_path.
        lvSongs.setAdapter(songAllAdapter);
        hide_all();
        lvSongs.setVisibility(View.VISIBLE);
        selectAllMusic.setVisibility(View.VISIBLE);
        SelectAllButtonControl();
        allsongs_refresh();
    }

    /**
     * selectAllMusic is hidden too; callers that show a song list turn it back on.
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
        // Every flag is cleared first, so songs whose paths were removed from list_path elsewhere
        // lose their mark. The nested scan costs songs times paths string comparisons; for
        // example, 12 songs and 30 paths make 360.
        for (int k = 0; k < songs_arraylist.size(); k++) {
            songs_arraylist.get(k).setIsMusicSel(false);
        }
        for (int i = 0; i < songs_arraylist.size(); i++) {
            for (int j = 0; j < jzz_LoadAllGetData.list_path.size(); j++) {
                if (jzz_LoadAllGetData.list_path.get(j).equals(songs_arraylist.get(i).getSong_path())) {
                    songs_arraylist.get(i).setIsMusicSel(true);
                }
            }
        }
        // The flags change on the models only, so the list must rebind to show them.
        songAdapter.notifyDataSetChanged();
    }

    // Marks songs whose path is already in the selected path list
    public void allsongs_refresh() {
        // Same two-pass marking as album_songs_refresh, applied to every song.
        for (int k = 0; k < songsall_arraylist.size(); k++) {
            songsall_arraylist.get(k).setIsMusicSel(false);
        }
        for (int i = 0; i < songsall_arraylist.size(); i++) {
            for (int j = 0; j < jzz_LoadAllGetData.list_path.size(); j++) {
                if (jzz_LoadAllGetData.list_path.get(j).equals(songsall_arraylist.get(i).getSong_path())) {
                    songsall_arraylist.get(i).setIsMusicSel(true);
                }
            }
        }
        songAllAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on a worker thread: only queries the library, as ShareAll's song model.
     */
    private void backgroundMethod() {
        // A fragment detached meanwhile has no activity, and loads nothing.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        musicLibrary = new loku_MusicLibrary(activity.getContentResolver(), activity);
        songsall_arraylist = new ArrayList<>();
        // Each loku_SongAll is copied field by field into a jzz_SongAll, and its selected flag is
        // kept.
        for (loku_SongAll s : musicLibrary.getAllSongs()) {
            songsall_arraylist.add(new jzz_SongAll(s.getmSongId(), s.getmSongName(), s.getmArtistName(),
                    s.getmAlbumName(), s.getmDuration(), s.getSong_path(), s.isMusicSel()));
        }
    }

    /**
     * Runs on the main thread after the load. Setting music_createview lets a later rebuilt view
     * take the restore path.
     */
    private void postMethod() {
        jzz_LoadAllGetData.music_createview = true;
        songAllAdapter = new jzz_SongAllAdapter(getActivity(), songsall_arraylist, jzz_MusicActivity.this);
        lvSongs.setAdapter(songAllAdapter);
        // progressDialog is set by PreMethods only if the fragment was reachable in onPreExecute.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // Songs already in list_path, perhaps picked in another tab, get their marks here.
        allsongs_refresh();
    }

    /**
     * Runs on the main thread before the load. The dialog that ends up in progressDialog is the
     * shown one, and postMethod and onDestroy dismiss it.
     */
    private void PreMethods() {
        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

    /**
     * Being a static nested class, the task holds the fragment only through a WeakReference. Each
     * step reads get() and does nothing once it returns null.
     */
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {
        WeakReference<jzz_MusicActivity> musicActivityWeakReference;

        LoadAllData(jzz_MusicActivity musicActivity) {
            this.musicActivityWeakReference = new WeakReference<>(musicActivity);
        }

        @Override
        protected void onPreExecute() {
            if (musicActivityWeakReference.get() != null) {
                musicActivityWeakReference.get().PreMethods();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (musicActivityWeakReference.get() != null) {
                // This call runs off the main thread, so backgroundMethod must not touch views.
                musicActivityWeakReference.get().backgroundMethod();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fragment whose screen has gone shows nothing.
            if (musicActivityWeakReference.get() != null && musicActivityWeakReference.get().getActivity() != null) {
                musicActivityWeakReference.get().postMethod();
            }
        }
    }

    /**
     * Returns this instance once IniTialization has run, and null before that.
     */
    public jzz_MusicActivity getMusicActivity() {
        return musicActivity;
    }

    /**
     * True when this page becomes the shown one: music is then the active tab.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // getVideoFragment() is dereferenced without a check, so it must return an instance
            // whenever this page is shown.
            jzz_VideoFragment.getVideoFragment().isVideoFragment = false;
            jzz_LoadAllGetData.isImageFragment = false;
            jzz_LoadAllGetData.music_isMusicFragment = true;
        }
    }
}
