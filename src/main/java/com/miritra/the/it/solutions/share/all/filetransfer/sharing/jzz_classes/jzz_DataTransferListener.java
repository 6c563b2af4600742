/*
 * Declares callbacks for the start, progress and end of a data transfer, with the end callback
 * receiving the receiving activity and a media item.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;

public interface jzz_DataTransferListener {

    void onBegin();
    
    void onProgress();
    
    void onEnd(jzz_ReceivingActivityActual activity, jzz_MediaItem mediaItem);
}
