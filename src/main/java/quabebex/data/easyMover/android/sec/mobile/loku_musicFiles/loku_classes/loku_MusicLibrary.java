/*
 * Runs three queries on the external audio table through the given resolver, each limited by
 * IS_MUSIC: distinct albums, one album's songs, and all songs. Song values are read by position
 * from SONG_COLUMNS, so that array's order and the cursor indexes must change together. Each query
 * closes its cursor and returns an empty list when the resolver returns null.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads albums and songs from the media store's audio table; only rows marked as music count.
 */
public class loku_MusicLibrary {

    private static final String[] SONG_COLUMNS = {
            MediaStore.Audio.Media._ID,      //0
            MediaStore.Audio.Media.TITLE,    //1
            MediaStore.Audio.Media.ARTIST,   //2
            MediaStore.Audio.Media.ALBUM,    //3
            MediaStore.Audio.Media.DURATION, //4
            MediaStore.Audio.Media.DATA      //5
    };
    /**
     * In SQL a null flag also fails this test, so only rows with a non-zero IS_MUSIC are read.
     */
    private static final String IS_MUSIC = MediaStore.Audio.Media.IS_MUSIC + " != 0";

    private ContentResolver contentResolver;

    public loku_MusicLibrary(ContentResolver contentResolver, Context context) {
        this.contentResolver = contentResolver;
    }

    /**
     * One album per album id, in the given sort order of the songs (null: the store's order).
     */
    public ArrayList<loku_Album> getAlbums(String sortOrder) {
        ArrayList<loku_Album> albums = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST};
        // sortOrder is passed straight to the query. ids is searched linearly, so each album is
        // added once, from its first row in that order, and that row also supplies the artist. For
        // example, if album 7's rows come by artist X and then Y, the album shows X.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, IS_MUSIC, null, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (!ids.contains(cursor.getLong(0))) {
                    ids.add(cursor.getLong(0));
                    albums.add(new loku_Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
                }
            }
            cursor.close();
        }
        return albums;
    }

    public ArrayList<loku_Song> getAlbumSongs(long albumId) {
        ArrayList<loku_Song> songs = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS,
                IS_MUSIC + " and " + MediaStore.Audio.Media.ALBUM_ID + " = ?", new String[]{String.valueOf(albumId)},
                MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Every song starts unselected.
                songs.add(new loku_Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getString(5), false));
            }
            cursor.close();
        }
        return songs;
    }

    public ArrayList<loku_SongAll> getAllSongs() {
        ArrayList<loku_SongAll> songs = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS,
                IS_MUSIC, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new loku_SongAll(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getString(5), false));
            }
            cursor.close();
        }
        return songs;
    }
}
