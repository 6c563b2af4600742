/*
 * Pairs a cursor adapter over program_list rows with the transfer callbacks. onBegin and
 * onProgress do nothing, so the only visible effect comes when a file ends.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;

/**
 * The receiver's transfer listener: when a file ends, its bar is set to 100 on the UI thread.
 */
public class jzz_MediaListAdapter extends CursorAdapter implements jzz_DataTransferListener {

    public jzz_MediaListAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it, since the list adds rows itself.
        return LayoutInflater.from(context).inflate(R.layout.program_list, parent, false);
    }

    /**
     * Left empty, so rows show only what the layout holds and the cursor's columns are never read.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onProgress() {
    }

    /** May be called from the socket thread. */
    @Override
    public void onEnd(final jzz_ReceivingActivityActual activity, jzz_MediaItem mediaItem) {
        // The view may only be touched on the main thread. 100 is set whatever number of bytes
        // actually arrived.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.receiving_progress.setProgress(100);
            }
        });
    }
}
