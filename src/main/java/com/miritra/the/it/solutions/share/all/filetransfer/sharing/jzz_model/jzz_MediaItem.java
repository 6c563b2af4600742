/*
 * Media item model whose three constructors forward to the matching loku_MediaItem ones: empty,
 * from a File, or from Properties, the last two with a Context. The static total size read by the
 * adapters is inherited.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model;

import android.content.Context;

import java.io.File;
import java.util.Properties;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;

public class jzz_MediaItem extends loku_MediaItem {
    public jzz_MediaItem() {
    }

    public jzz_MediaItem(File file, Context context) {
        super(file, context);
    }

    public jzz_MediaItem(Properties p, Context context) {
        super(p, context);
    }
}
