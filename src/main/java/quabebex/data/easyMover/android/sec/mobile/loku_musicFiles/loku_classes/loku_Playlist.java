/*
 * Pairs a playlist's numeric id with its display name; the constructor fills both public fields.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes;

public class loku_Playlist {

    public long mPlaylistId;

    public String mPlaylistName;




    public loku_Playlist(long playlistId, String playlistName)
    {
        mPlaylistId         = playlistId;
        mPlaylistName       = playlistName;
    }



}
