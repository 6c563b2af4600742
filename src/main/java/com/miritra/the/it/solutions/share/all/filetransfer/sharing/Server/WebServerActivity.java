/*
 * Exposes loku_WebServerActivity in this package without adding any members.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.Server;

import quabebex.data.easyMover.android.sec.mobile.loku_Server.loku_WebServerActivity;

public class WebServerActivity extends loku_WebServerActivity {
}
