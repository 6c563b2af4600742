/*
 * Passes context and listener to loku_WifiApManagerMain and overrides only getPrefix, which
 * returns the fixed string "ShareAll_".
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

import android.content.Context;

import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_WifiApManagerMain;

public class jzz_WifiApManagerCustom extends loku_WifiApManagerMain {
    public jzz_WifiApManagerCustom(Context context, WifiStateListener listener) {
        super(context, listener);
    }

    @Override
    protected String getPrefix() {
        return "ShareAll_";
    }
}
