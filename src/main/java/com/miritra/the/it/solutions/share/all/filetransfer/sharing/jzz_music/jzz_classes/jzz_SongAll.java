/*
 * Song model for the all-songs list. Its constructor passes id, names, duration, path and selected
 * flag unchanged to loku_SongAll and adds nothing.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_music.jzz_classes;

import quabebex.data.easyMover.android.sec.mobile.loku_musicFiles.loku_classes.loku_SongAll;

public class jzz_SongAll extends loku_SongAll {
    public jzz_SongAll(long songId, String songName, String artistName, String albumName,
                       int duration, String song_path, boolean isMusicSel) {
        super(songId, songName, artistName, albumName, duration, song_path, isMusicSel);
    }
}
