/*
 * Wraps loku_SocketServer unchanged. A listener such as jzz_DataReceiver is passed straight to its
 * constructor.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketServer;

public class jzz_SocketServer extends loku_SocketServer {
    public jzz_SocketServer(SocketListener listener) {
        super(listener);
    }
}
