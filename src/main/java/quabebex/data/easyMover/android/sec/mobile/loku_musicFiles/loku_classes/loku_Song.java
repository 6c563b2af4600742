/*
 * Holds one audio track as a plain data object: numeric id, title, artist, album, duration, file
 * path and a selection flag. Callers can read and write each value directly through public fields
 * or through the getter and setter pairs. The getters and setters add no checks, so null strings
 * and any duration pass through unchanged.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes;

public class loku_Song {
    public long mSongId;

    public String mSongName;

    public String mArtistName;

    public String mAlbumName;

    public String song_path;
    /**
     * Package-private, unlike the other fields, so code outside this package reads and changes the
     * selection through isMusicSel() and setIsMusicSel().
     */
    boolean isMusicSel;

    public int mDuration;

    public boolean isMusicSel() {
        return isMusicSel;
    }

    public void setIsMusicSel(boolean musicSel) {
        isMusicSel = musicSel;
    }

    public long getmSongId() {
        return mSongId;
    }

    public void setmSongId(long mSongId) {
        this.mSongId = mSongId;
    }

    public String getmSongName() {
        return mSongName;
    }

    public void setmSongName(String mSongName) {
        this.mSongName = mSongName;
    }

    public String getmArtistName() {
        return mArtistName;
    }

    public void setmArtistName(String mArtistName) {
        this.mArtistName = mArtistName;
    }

    public String getmAlbumName() {
        return mAlbumName;
    }

    public void setmAlbumName(String mAlbumName) {
        this.mAlbumName = mAlbumName;
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public String getSong_path() {
        return song_path;
    }

    public void setSong_path(String song_path) {
        this.song_path = song_path;
    }


    /**
     * Assigns all seven values as given; the selection state starts as whatever the caller passes,
     * not as a fixed default.
     */
    public loku_Song(long songId, String songName, String artistName, String albumName,
                     int duration, String song_path, boolean isMusicSel)
    {
        mSongId = songId;
        mSongName = songName;
        mArtistName = artistName;
        mAlbumName = albumName;
        mDuration = duration;
        this.song_path=song_path;
        this.isMusicSel = isMusicSel;
    }
}
