/*
 * Photo model with no members of its own; all of its state comes from loku_ModelPhoto.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_ModelPhoto;

public class jzz_Model_Photo extends loku_ModelPhoto {
}
