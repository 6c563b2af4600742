package com.miritra.the.it.solutions.share.all.filetransfer.sharing;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import quabebex.data.easyMover.android.sec.mobile.StartRun;

/**
 * Starts M (ShareAll) as StartRun starts Q. Not part of the default test run:
 * mvn -B test -Dtest=StartRunM -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunM {

    @Test
    public void m() throws Exception {
        StartRun.show(jzz_MainActivity.class, "start-m.png");
    }
}
