/*
 * Inflates loku_program_list rows from a cursor but binds no data to them. It also serves as a
 * loku_DataTransferListener whose begin and progress callbacks do nothing.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_classes;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_ReceivingActivity;

/**
 * The receiver's transfer listener: when a file ends, its bar is set to 100 on the UI thread.
 */
public class loku_MediaListAdapter extends CursorAdapter implements loku_DataTransferListener {

    public loku_MediaListAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; parent is passed only
        // for layout params.
        return LayoutInflater.from(context).inflate(R.layout.loku_program_list, parent, false);
    }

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
    public void onEnd(final loku_ReceivingActivity activity, loku_MediaItem mediaItem) {
        // The bar is a view, so the update is posted to the activity's UI thread rather than run
        // on the calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.receiving_progress.setProgress(100);
            }
        });
    }
}
