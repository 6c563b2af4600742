/*
 * Maps a byte count to size text using one shared set of boundaries: under 1024, under 1024²,
 * under 1024³, and everything above. Some helpers format the scaled number with a unit-specific or
 * a single shared resource string. Others return only a unit label, in plain, sent or received
 * wording. Calling a number helper and a label helper with the same size gives matching number and
 * unit.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import android.content.Context;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;

public class jzz_GetFileSizes {


    /**
     * All numeric values are passed as doubles, so the resource strings need a floating-point
     * conversion.
     */
    public static String getHumanReadableSize(long apkSize,Context context) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = String.format(context.getString(R.string.app_size_b), (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            // Dividing as long before the cast drops the fraction, so 1536 and 2047 bytes both
            // give 1.0.
            human_readable_size = String.format(context.getString(R.string.app_size_kib), (double) (apkSize / 1024));
        } else if (apkSize < Math.pow(1024, 3)) {
            human_readable_size = String.format(context.getString(R.string.app_size_mib), apkSize / Math.pow(1024, 2));
        } else {
            human_readable_size = String.format(context.getString(R.string.app_size_gib), apkSize / Math.pow(1024, 3));
        }
        return human_readable_size;
    }

    /**
     * One format string serves every range, so the text shows only the scaled number. The unit
     * comes from a label helper called with the same size; for 2048 bytes this gives 2.0 here and
     * str_kb from getHumanReadableSizeSimple.
     */
    public static String getHumanReadableSize2(long apkSize,Context context) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = String.format(context.getString(R.string.app_size_all), (double) apkSize);
        } else if (apkSize < Math.pow(1024, 2)) {
            human_readable_size = String.format(context.getString(R.string.app_size_all), (double) (apkSize / 1024));
        } else if (apkSize < Math.pow(1024, 3)) {
            human_readable_size = String.format(context.getString(R.string.app_size_all), apkSize / Math.pow(1024, 2));
        } else {
            human_readable_size = String.format(context.getString(R.string.app_size_all), apkSize / Math.pow(1024, 3));
        }
        return human_readable_size;
    }

    /**
     * Returns just the unit label, picked by the same boundaries; for 3000000 bytes the MiB test
     * passes, so the result is str_mb.
     */
    public static String getHumanReadableSizeSimple(long apkSize,Context context) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = context.getString(R.string.str_b);
        } else if (apkSize < Math.pow(1024, 2)) {
            human_readable_size = context.getString(R.string.str_kb);
        } else if (apkSize < Math.pow(1024, 3)) {
            human_readable_size = context.getString(R.string.str_mb);
        } else {
            human_readable_size = context.getString(R.string.str_gib);
        }
        return human_readable_size;
    }

    /**
     * Same boundaries as getHumanReadableSizeSimple, with wording for sent data.
     */
    public static String getHumanReadableSizeSent(long apkSize,Context context) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = context.getString(R.string.str_b_sent);
        } else if (apkSize < Math.pow(1024, 2)) {
            human_readable_size = context.getString(R.string.str_kb_sent);
        } else if (apkSize < Math.pow(1024, 3)) {
            human_readable_size = context.getString(R.string.str_mb_sent);
        } else {
            human_readable_size = context.getString(R.string.str_gib_sent);
        }
        return human_readable_size;
    }

    /**
     * Same boundaries again, with wording for received data.
     */
    public static String getHumanReadableSizeReceived(long apkSize,Context context) {
        String human_readable_size;
        if (apkSize < 1024) {
            human_readable_size = context.getString(R.string.str_b_recv);
        } else if (apkSize < Math.pow(1024, 2)) {
            human_readable_size = context.getString(R.string.str_kb_recv);
        } else if (apkSize < Math.pow(1024, 3)) {
            human_readable_size = context.getString(R.string.str_mb_recv);
        } else {
            human_readable_size = context.getString(R.string.str_gib_recv);
        }
        return human_readable_size;
    }

}
