/*
 * Passes amplitude and frequency straight to loku_AppsBounceInterpolator, so this package can use
 * it with no added behaviour.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_AppsBounceInterpolator;

public class jzz_MyBounceInterpolator extends loku_AppsBounceInterpolator {
    public jzz_MyBounceInterpolator(double amplitude, double frequency) {
        super(amplitude, frequency);
    }
}
