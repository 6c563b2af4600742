/*
 * Screen for the receiving side of a transfer. On creation it starts a Wi-Fi hotspot through
 * loku_WifiApManagerMain, starts a ripple animation, shows a list of received items and then waits
 * for hotspot state callbacks. When the hotspot reports enabled, it shows the network SSID and
 * creates a loku_DataReceiver that stores into a folder on external storage. The list data lives
 * in the static field list, the same object that loku_CustomAdapter reads, so added items appear
 * once the adapter is refreshed, as onResume does. onDestroy resets shared transfer state and
 * releases the receiver, the hotspot manager and the broadcast registration.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_connections;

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

import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_recevingModel;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SendingMainActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_DataReceiver;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_MediaListAdapter;
import quabebex.data.easyMover.android.sec.mobile.loku_working.loku_ReceivingProgressStatus;

public class loku_ReceivingActivity extends Activity implements loku_WifiApManagerMain.WifiStateListener {

    /**
     * Action string that the IntentFilter for mReceiver matches. The receiver is registered in
     * onCreate.
     */
    public static final String ACTION_UPDATE_RECEIVER = "action_update_receiver";


    private static final String LOG_TAG = "loku_ReceivingActivity";


    /**
     * These public static fields outlive any one activity instance, so their values persist into
     * later sessions until something resets them.
     */
    public static int numMessages = 0;
    public static int lastupdate = 0;
    public static boolean endfile = false;
    public static Drawable APKicon = null;
    public static String appName = null;
    /**
     * Computed once at class load from the external storage root, a separator and the folder name.
     * It is the directory handed to loku_DataReceiver.
     */
    private static final String STORE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "smartswicth";

    public static Drawable appIcon;
    public static List<loku_MediaItem> selectedfiles = new ArrayList<>();
    public loku_DataReceiver mDataReceiver;
    public NotificationCompat.Builder mBuilder;
    public NotificationManager nm;
    public String notificationId;
    public String currentTitle;
    loku_SendingMainActivity lokuSendingMainActivity;
    public ListView lv;
    public Context context = null;
    public RippleBackground rb = null;
    public Toolbar toolbar = null;
    /**
     * Static and recreated in each onCreate. The same object is passed to loku_CustomAdapter, so
     * this field and the adapter's listStorage refer to one list.
     */
    public static ArrayList<loku_recevingModel> list = null;
    public loku_WifiApManagerMain mWifiApManager = null;
    private loku_MediaListAdapter mReceiverMediaListAdapter = null;

    public TextView main_title = null;
    public TextView name_progres = null;
    public TextView size_progres = null;
    public TextView toolbar_title = null;
    public ProgressBar receiving_progress = null;
    public ProgressBar pbToatlSize = null;
    public TextView tvItemSize = null;
    public TextView tvAllItemSize = null;
    public TextView tvTotalSize = null;
    public TextView sendMb = null;
    public RelativeLayout main = null;
    TextView tvHotspot = null;
    private boolean mWifiApEnable = false;
    public loku_ReceivingActivity wifishare_obj = null;
    public long totalSizeReceived, totalSendSize = 0, totalSent = 0;
    public long LastOne;
    public loku_CustomAdapter adapter = null;

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null if onCreate failed before creating it, and the resulting exception is
        // caught here. invalidateViews forces the visible rows to rebind, and notifyDataSetChanged
        // makes the ListView read getCount again after items were added.
        try {
            if (lv != null) {
                lv.invalidateViews();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // permitAll turns off StrictMode checks for this thread, so blocking disk or network
            // calls on the main thread are not flagged. This is set before any other step.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // Set first, so getWifi_obj returns this instance even if a later step throws.
            wifishare_obj = this;
            super.onCreate(savedInstanceState);
            // This activity serves as both the context and the WifiStateListener, so hotspot
            // events arrive in the callbacks below. The manager must exist before startWifiAp and
            // before any callback, since they all dereference it.
            mWifiApManager = new loku_WifiApManagerMain(this, this);
            setContentView(R.layout.loku_transfer_portal);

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
            adapter = new loku_CustomAdapter(this, list);
            lv.setAdapter(adapter);

            rb = findViewById(R.id.Rcvcontent);
            toolbar = findViewById(R.id.toolbarRcv);
            rb.startRippleAnimation();


            // mWifiApEnable ends up holding the inverse of the hotspot state that was read before
            // startWifiAp is called.
            mWifiApEnable = mWifiApManager.isWifiApEnabled();
            mWifiApEnable = !mWifiApEnable;
            mWifiApManager.startWifiAp();
            // With a maximum of 100, the progress values set on these bars are percentages.
            receiving_progress.setMax(100);
            pbToatlSize.setMax(100);
            main_title = findViewById(R.id.main_title);
            name_progres = findViewById(R.id.item_name_progress);
            size_progres = findViewById(R.id.size_progress);

            // Registered here and unregistered in onDestroy. The two calls must stay paired.
            registerReceiver(mReceiver, new IntentFilter(ACTION_UPDATE_RECEIVER));
            lokuSendingMainActivity = new loku_SendingMainActivity();


        } catch (Exception e) {
            // A failure at any step is only printed, and fields assigned after that step stay
            // null. Later methods guard against this with their own try blocks.
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("ShareActivity", "onDestroy: called");
        // All teardown steps share one try, so an exception at any step skips every step after it.
        try {

            // Resets the static per-transfer counter and clears the static progress list, so a new
            // receiving session does not inherit old values.
            clear_size_variables();
            loku_ReceivingProgressStatus.list.clear();

            unregisterReceiver(mReceiver);
            if (mWifiApManager != null)
                mWifiApManager.destroy(this);

            mWifiApManager = null;
            // mDataReceiver exists only if the hotspot reached the enabled state. Otherwise
            // this throws a NullPointerException, which is caught below.
            mDataReceiver.destroy();
            mDataReceiver = null;
            mReceiverMediaListAdapter = null;
            mBuilder = null;
            Log.i("ShareActivity", "onDestroy2: called");
            if (mReceiver != null)
                unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException p) {
            p.printStackTrace();
        }


    }


    public void onBackPressed() {
        try {
            super.onBackPressed();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScanFinished(List<ScanResult> scanResult) {

    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int supplicantError) {
        try {
            // The connection info is fetched and discarded. An exception, for example when
            // mWifiApManager was set to null in onDestroy, is caught and printed.
            mWifiApManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupplicantConnectionChanged(boolean connected) {

    }

    public void onWifiStateChanged(int state, int previousState) {
        try {
            mWifiApManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onWifiApStateChanged(int wifiApState) {
        try {
            WifiConfiguration info = mWifiApManager.getWifiApConfiguration();

            // Only the enabled state with a readable configuration acts, and other states leave
            // the screen unchanged. The nested null checks make setup run once: the first enabled
            // callback creates the media adapter and the receiver, and later enabled callbacks
            // only rewrite the SSID text.
            if (wifiApState == loku_WifiApManagerMain.WIFI_AP_STATE_ENABLED && info != null) {
                tvHotspot.setText(info.SSID);
                if (mReceiverMediaListAdapter == null) {
                    mReceiverMediaListAdapter = new loku_MediaListAdapter(getBaseContext(), null, false);
                    if (mDataReceiver == null) {
                        // The receiver is given the storage folder, the media adapter and this
                        // activity, and it is created only in the same callback as the adapter.
                        mDataReceiver = new loku_DataReceiver(getBaseContext(), STORE_DIR, mReceiverMediaListAdapter, this);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Listens for ACTION_UPDATE_RECEIVER from the registration made in onCreate until onDestroy
     * unregisters it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (ACTION_UPDATE_RECEIVER.equals(action)) {

            }

        }
    };


    /**
     * Returns the instance stored in onCreate, or null if onCreate has not run.
     */
    public loku_ReceivingActivity getWifi_obj() {
        return wifishare_obj;
    }

    @Override
    public void onNetworkIdsChanged() {

    }

    @Override
    public void onRSSIChanged(int rssi) {

    }

    @Override
    public void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo) {

    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo networkInfo) {

    }

    @Override
    public void onPickWifiNetwork() {

    }

    @Override
    public void onConnectionPreparing(String ssid) {

    }

    @Override
    public void onConnectionPrepared(boolean result, String ssid) {

    }


    public void clear_size_variables() {
        // SingleTransferMb is static on loku_DataReceiver and survives this activity. onDestroy
        // calls this method so that the next session starts counting from zero.
        loku_DataReceiver.SingleTransferMb = 0;
    }

}
