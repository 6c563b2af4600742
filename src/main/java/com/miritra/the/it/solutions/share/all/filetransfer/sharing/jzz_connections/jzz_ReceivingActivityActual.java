/*
 * Runs the receiving side of a transfer: it turns on a Wi-Fi hotspot, shows the hotspot's SSID,
 * and creates the data receiver once the hotspot reports it is enabled. onCreate builds the views,
 * binds a jzz_CustomAdapter to the static list, starts the ripple animation and the hotspot, and
 * registers a broadcast receiver for ACTION_UPDATE_RECEIVER. The hotspot manager calls back
 * through the WifiStateListener methods; of these, only the AP-state, Wi-Fi-state and
 * supplicant-state callbacks do any work. onDestroy resets the size counter, clears the progress
 * list, unregisters the broadcast receiver, and destroys the hotspot manager and then the data
 * receiver.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_DataReceiver;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_MediaListAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_recevingModel;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing.jzz_ReceivingProgressStatusShow;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class jzz_ReceivingActivityActual extends Activity implements jzz_WifiApManagerCustom.WifiStateListener {

    /**
     * The broadcast action mReceiver is registered for in onCreate; a sender must use exactly this
     * string to reach the screen.
     */
    public static final String ACTION_UPDATE_RECEIVER = "action_update_receiver";

    /** The Constant LOG_TAG.  */
    private static final String LOG_TAG = jzz_ReceivingActivityActual.class.getSimpleName();
    public  Context context = null;

    public long totalSizeReceived;

    public  RippleBackground  rb  = null;

    public  Toolbar toolbar =  null;

    public  jzz_WifiApManagerCustom mWifiApManager = null ;

    private jzz_MediaListAdapter mReceiverMediaListAdapter = null;

    public TextView main_title = null;
    public TextView name_progres = null;
    public TextView size_progres = null;
    public TextView toolbar_title = null;
    public static Drawable  APKicon = null;
    public static String appName = null;

    public ProgressBar receiving_progress = null;
    public ProgressBar pbToatlSize = null;
    public TextView tvItemSize = null, tvAllItemSize = null,tvTotalSize = null;

    public TextView sendMb = null;
    public RelativeLayout main = null;

    TextView tvHotspot = null;
    private boolean mWifiApEnable = false;
    public  static boolean endfile = false;
    public jzz_ReceivingActivityActual wifishare_obj = null;
    public long totalSendSize = 0;
    public long totalSent = 0;
    public static int numMessages = 0;
    public static int lastupdate = 0;
    public long LastOne = 0;

    public jzz_CustomAdapter adapter = null;

    com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity jzz_allItemsActivity;

    /**
     * Computed once, when the class loads, as the external storage root plus SHAREALL; it is
     * passed to jzz_DataReceiver when that is created.
     */
    private static final String STORE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "SHAREALL";

    public NotificationManager nm;
    public static Drawable appIcon;
    public NotificationCompat.Builder mBuilder;


    public static List<jzz_MediaItem> selectedfiles = new ArrayList<>();
    /**
     * Static, and replaced with a new list in each onCreate; the adapter holds the same list
     * object, so entries added here appear once the adapter is notified.
     */
    public   static ArrayList<jzz_recevingModel> list = null;

    public  jzz_DataReceiver mDataReceiver = null;



    public String notificationId;

    public String currentTitle;

    public ListView lv;

    @Override
    public void onResume() {
        super.onResume();
        // invalidateViews makes the visible rows rebind. If onCreate failed before the adapter was
        // set, adapter is null, and the resulting exception is caught below.
        try {
            if (lv != null)
                lv.invalidateViews();
            adapter.notifyDataSetChanged();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        try {
            // Permits every operation on the main thread under StrictMode, so disk or network
            // calls made from this thread are not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

             // Kept so that getWifi_obj can hand this instance to callers.
             wifishare_obj = jzz_ReceivingActivityActual.this;

            super.onCreate(savedInstanceState);
            // The activity is passed both as the context and as the WifiStateListener, so hotspot
            // events arrive at the callback methods below.
            mWifiApManager = new jzz_WifiApManagerCustom(jzz_ReceivingActivityActual.this, jzz_ReceivingActivityActual.this);
            setContentView(R.layout.jzz_transfer_portal);

            tvHotspot = findViewById(R.id.tv_hotspot);

            main = findViewById(R.id.mainLayout2);
            receiving_progress = findViewById(R.id.received_progress);

            pbToatlSize = findViewById(R.id.pb_total);
            tvItemSize = findViewById(R.id.tv_itemsize);
            tvAllItemSize = findViewById(R.id.tv_totalitemsize);
            tvTotalSize = findViewById(R.id.tv_totalSize);
            sendMb = findViewById(R.id.sendMb);

            lv = findViewById(R.id.listView);
            list = new ArrayList<>();
            adapter = new jzz_CustomAdapter(jzz_ReceivingActivityActual.this, list);
            lv.setAdapter(adapter);

            rb = findViewById(R.id.Rcvcontent);
            toolbar = findViewById(R.id.toolbarRcv);

            rb.startRippleAnimation();
            mWifiApEnable = mWifiApManager.isWifiApEnabled();
            mWifiApEnable = !mWifiApEnable;
            // The hotspot state reported back through onWifiApStateChanged decides when the data
            // receiver gets created.
            mWifiApManager.startWifiAp();
            // Both bars are set to work in percent, from 0 to 100.
            receiving_progress.setMax(100);
            pbToatlSize.setMax(100);

            main_title = findViewById(R.id.main_title);
            name_progres = findViewById(R.id.item_name_progress);
            size_progres = findViewById(R.id.size_progress);

             // Paired with the unregisterReceiver calls in onDestroy.
             registerReceiver(mReceiver, new IntentFilter(ACTION_UPDATE_RECEIVER));

             jzz_allItemsActivity = new com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity();

        }
        catch (Exception e){
            // Any failure during setup is only printed, so later fields can stay null; the
            // callbacks wrap their own work in try blocks for that reason.
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("ShareActivity", "onDestroy: called" );
        try {
            // mDataReceiver is set only in onWifiApStateChanged. If it was never set, the
            // NullPointerException is caught at the end of this method and the remaining steps are
            // skipped.
            clear_size_variables();
            // Empties the static list kept by jzz_ReceivingProgressStatusShow, so entries from
            // this screen do not carry over to the next one.
            jzz_ReceivingProgressStatusShow.list.clear();

            if (mReceiver != null)
            {
                unregisterReceiver(mReceiver);
            }

            if (mWifiApManager != null)
            {
                mWifiApManager.destroy(jzz_ReceivingActivityActual.this);
            }
            // Cleared after destroy; any later callback that uses it throws, and its own try block
            // catches the exception.
            mWifiApManager =  null;
            mDataReceiver.destroy();
            mDataReceiver = null;
            mReceiverMediaListAdapter = null;
            mBuilder = null;

            Log.i("ShareActivity", "onDestroy2: called" );
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }


        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {

            super.onBackPressed();
            finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (jzz_ReceivingActivityActual.ACTION_UPDATE_RECEIVER.equals(action)) {
            }
        }
    };


    @Override
    public void onScanFinished(List<ScanResult> scanResults) {

    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int supplicantError) {
        // Only asks the manager for connection info; the new state and the error code are not
        // used.
        try {
            mWifiApManager.getConnectionInfo();

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSupplicantConnectionChanged(boolean connected) {

    }

    @Override
    public void onWifiStateChanged(int wifiState, int prevWifiState) {

        try {
            // The old and new Wi-Fi states are ignored; only the manager's connection info is
            // requested.
            mWifiApManager.getConnectionInfo();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onWifiApStateChanged(int wifiApState) {

        try {

            // Read before the state is checked. A null configuration leaves both the SSID label
            // and the receiver unset for this call, and a later enabled callback can try again.
            WifiConfiguration configuration = mWifiApManager.getWifiApConfiguration();

            if (wifiApState == jzz_WifiApManagerCustom.WIFI_AP_STATE_ENABLED) {
                if (configuration != null) {
                    tvHotspot.setText(configuration.SSID);

                    // The nested null checks create the media list adapter and the data receiver
                    // only once, so repeated enabled callbacks just refresh the SSID text. Because
                    // the receiver check sits inside the adapter check, mDataReceiver can only be
                    // created on the call that creates the adapter.
                    if (mReceiverMediaListAdapter == null) {
                        mReceiverMediaListAdapter = new jzz_MediaListAdapter(getBaseContext(),
                                null, false);

                        if (mDataReceiver == null) {
                            // The base context goes in as the context, while the activity itself
                            // is passed as the last argument.
                            mDataReceiver = new jzz_DataReceiver(getBaseContext(), STORE_DIR,
                                    mReceiverMediaListAdapter, jzz_ReceivingActivityActual.this);
                        }

                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public void onConnectNetworkSucceeded(NetworkInfo netInfo, WifiInfo connectedWifi) {

    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo netInfo) {
    }
    public  jzz_ReceivingActivityActual getWifi_obj(){
        // Returns the instance stored in onCreate; it is null if onCreate has not reached that
        // assignment.
        return wifishare_obj;
    }

    @Override
    public void onRSSIChanged(int rssi) {

    }

    @Override
    public void onNetworkIdsChanged() {

    }

    @Override
    public void onPickWifiNetwork() {

    }

    @Override
    public void onConnectionPreparing(String ssid) {

    }

    @Override
    public void onConnectionPrepared(boolean succeed, String ssid) {

    }



    /**
     * Resets the per-transfer megabyte counter. Requires mDataReceiver to be non-null.
     */
    public void clear_size_variables(){



        // Only the per-transfer counter on the data receiver is reset; totalSizeReceived and the
        // other size fields of this activity keep their values.
        mDataReceiver.SingleTransferMb = 0;

    }
}
