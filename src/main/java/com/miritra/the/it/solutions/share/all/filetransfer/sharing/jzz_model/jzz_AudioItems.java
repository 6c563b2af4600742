/*
 * Audio item model with no members of its own; everything comes from loku_AudioItems.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AudioItems;

public class jzz_AudioItems extends loku_AudioItems {
}
