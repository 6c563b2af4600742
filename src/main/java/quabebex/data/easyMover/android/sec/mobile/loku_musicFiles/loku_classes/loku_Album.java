/*
 * Holds one album as getAlbums reads it: the album id, the album name and the artist of the first
 * song seen for that id.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes;

public class loku_Album {
    public long mAlbumId;

    public String mAlbumName;

    public String mArtistName;

    public loku_Album(long albumId, String albumName, String artistName) {
        mAlbumId = albumId;
        mAlbumName = albumName;
        mArtistName = artistName;
    }

    public long getmAlbumId() {
        return mAlbumId;
    }

    public String getmAlbumName() {
        return mAlbumName;
    }

    public String getmArtistName() {
        return mArtistName;
    }
}
