/*
 * Exposes loku_RadarViewAnimation in this package. The two-argument constructor lets layouts
 * inflate it, passing context and attributes straight through.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

import android.content.Context;
import android.util.AttributeSet;

import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_RadarViewAnimation;

public class jzz_RadarView extends loku_RadarViewAnimation {
    public jzz_RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
