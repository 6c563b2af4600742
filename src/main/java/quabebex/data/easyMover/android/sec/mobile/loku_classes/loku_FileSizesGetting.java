package quabebex.data.easyMover.android.sec.mobile.loku_classes;

import android.content.Context;

import quabebex.data.easyMover.android.sec.mobile.R;

/**
 * Unit thresholds are powers of 1024: below 1024 is bytes, below 1024² is KiB, below 1024³ is MiB,
 * anything larger is GiB.
 */
public class loku_FileSizesGetting {


    /**
     * Every branch divides as double and keeps fractions: 1536 gives 1.5 KiB and 1572864 gives
     * 1.5 MiB.
     */
    public static String getHumanReadableSize(long apkSize, Context mContext) {

        String size = null;
        if(apkSize < 1024) {
            // Get from your strings the size unit for Bytes
            size = String.format(mContext.getString(R.string.app_size_b), (double) apkSize);
        } else if(apkSize < Math.pow(1024, 2)) {
            // Get from your strings the size unit for KiB
            size = String.format(mContext.getString(R.string.app_size_kib), (double) apkSize / 1024);
        } else if(apkSize < Math.pow(1024, 3)) {
            // Get from your strings the size unit for MiB
            size = String.format(mContext.getString(R.string.app_size_mib), apkSize / Math.pow(1024, 2));
        } else {
            // Get from your strings the size unit for GiB
            size = String.format(mContext.getString(R.string.app_size_gib), apkSize / Math.pow(1024, 3));
        }

        return size;
    }

    /**
     * The same scaled value as above, formatted with one string for every range. The unit must
     * come from a unit-only method below, which uses the same thresholds.
     */
    public static String getHumanReadableSize2(long apkSize, Context mContext) {

        String size = null;
        if(apkSize < 1024) {
            // Get from your strings the size unit for Bytes
            size = String.format(mContext.getString(R.string.app_size_all), (double) apkSize);
        } else if(apkSize < Math.pow(1024, 2)) {
            // Get from your strings the size unit for KiB
            size = String.format(mContext.getString(R.string.app_size_all), (double) apkSize / 1024);
        } else if(apkSize < Math.pow(1024, 3)) {
            // Get from your strings the size unit for MiB
            size = String.format(mContext.getString(R.string.app_size_all), apkSize / Math.pow(1024, 2));
        } else {
            // Get from your strings the size unit for GiB
            size = String.format(mContext.getString(R.string.app_size_all), apkSize / Math.pow(1024, 3));
        }

        return size;
    }
    /**
     * Returns only the unit name, with no number, for the size's range.
     */
    public static String getHumanReadableSizeSimple(long apkSize, Context mContext) {

        String size = null;
        if(apkSize < 1024) {
            // Get from your strings the size unit for Bytes
            size = mContext.getString(R.string.str_b);
        } else if(apkSize < Math.pow(1024, 2)) {
            // Get from your strings the size unit for KiB
            size =  mContext.getString(R.string.str_kb);
        } else if(apkSize < Math.pow(1024, 3)) {
            // Get from your strings the size unit for MiB
            size = mContext.getString(R.string.str_mb);

        } else {
            // Get from your strings the size unit for GiB
            size = mContext.getString(R.string.str_gib);
        }

        return size;
    }
    /**
     * Unit-only variant using the "sent" strings.
     */
    public static String getHumanReadableSizeSent(long apkSize, Context mContext) {

        String size = null;
        if(apkSize < 1024) {
            // Get from your strings the size unit for Bytes
            size = mContext.getString(R.string.str_b_sent);
        } else if(apkSize < Math.pow(1024, 2)) {
            // Get from your strings the size unit for KiB
            size =  mContext.getString(R.string.str_kb_sent);
        } else if(apkSize < Math.pow(1024, 3)) {
            // Get from your strings the size unit for MiB
            size = mContext.getString(R.string.str_mb_sent);

        } else {
            // Get from your strings the size unit for GiB
            size = mContext.getString(R.string.str_gib_sent);
        }

        return size;
    }
    /**
     * Unit-only variant using the "received" strings.
     */
    public static String getHumanReadableSizeReceived(long apkSize, Context mContext) {

        String size = null;
        if(apkSize < 1024) {
            // Get from your strings the size unit for Bytes
            size = mContext.getString(R.string.str_b_recv);
        } else if(apkSize < Math.pow(1024, 2)) {
            // Get from your strings the size unit for KiB
            size =  mContext.getString(R.string.str_kb_recv);
        } else if(apkSize < Math.pow(1024, 3)) {
            // Get from your strings the size unit for MiB
            size = mContext.getString(R.string.str_mb_recv);

        } else {
            // Get from your strings the size unit for GiB
            size = mContext.getString(R.string.str_gib_recv);
        }

        return size;
    }
}
