/*
 * Adds nothing to loku_SocketClient. The constructor hands the given ip string straight to it.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketClient;

public class jzz_SocketClient extends loku_SocketClient {
    public jzz_SocketClient(String ip) {
        super(ip);
    }
}
