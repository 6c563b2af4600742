/*
 * Callback contract for a file transfer; onEnd gets the receiving activity and the finished media
 * item.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_classes;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_ReceivingActivity;

public interface loku_DataTransferListener {
    void onBegin();

    void onProgress();

    void onEnd(loku_ReceivingActivity activity, loku_MediaItem mediaItem);
}
