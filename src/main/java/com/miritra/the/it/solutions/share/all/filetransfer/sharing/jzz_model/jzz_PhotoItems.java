/*
 * Photo item model with no members of its own; everything comes from loku_PhotoItems.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_PhotoItems;

public class jzz_PhotoItems extends loku_PhotoItems {
}
