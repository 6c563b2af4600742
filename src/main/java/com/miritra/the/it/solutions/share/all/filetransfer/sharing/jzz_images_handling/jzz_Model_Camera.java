/*
 * Camera image model whose constructor hands its path and selected flag unchanged to
 * loku_ModelCamera and adds no state.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_images_handling;

import quabebex.data.easyMover.android.sec.mobile.loku_images_handlingSpecial.loku_ModelCamera;

public class jzz_Model_Camera extends loku_ModelCamera {
    public jzz_Model_Camera(String cam_img_path, boolean isCamSelected) {
        super(cam_img_path, isCamSelected);
    }
}
