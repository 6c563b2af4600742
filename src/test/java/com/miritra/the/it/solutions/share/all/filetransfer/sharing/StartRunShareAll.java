package com.miritra.the.it.solutions.share.all.filetransfer.sharing;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import quabebex.data.easyMover.android.sec.mobile.StartRun;

/**
 * Starts ShareAll as StartRun starts easyMover. Not part of the default test run:
 * mvn -B test -Dtest=StartRunShareAll -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunShareAll {

    @Test
    public void shareAll() throws Exception {
        StartRun.show(jzz_MainActivity.class, "start-shareall.png");
    }
}
