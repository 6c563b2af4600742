/*
 * Re-exposes the members of loku_Utils in this package, declaring none of its own.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_Utils;

public class jzz_Utils extends loku_Utils {
}
