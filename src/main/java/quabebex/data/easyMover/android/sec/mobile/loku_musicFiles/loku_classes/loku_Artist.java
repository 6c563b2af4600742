/*
 * Holds an artist's media-store id and name in public fields with read-only getters; this class
 * never checks or changes them.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes;

public class loku_Artist {
    public long mArtistId;

    public String mArtistName;

    public loku_Artist(long artistId, String artistName) {
        mArtistId = artistId;
        mArtistName = artistName;
    }

    public long getmArtistId() {
        return mArtistId;
    }

    public String getmArtistName() {
        return mArtistName;
    }
}
