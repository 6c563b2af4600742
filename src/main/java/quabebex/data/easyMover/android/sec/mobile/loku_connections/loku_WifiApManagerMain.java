/*
 * Drives both ends of a hotspot link through the platform Wi-Fi manager. startWifiAp asks for an
 * open hotspot named getPrefix() plus the device model, using reflective calls that the manager
 * may not have. startScan and connectToWifi let the other side find such hotspots and join one as
 * an open network. The constructor registers one receiver for nine Wi-Fi actions, and that
 * receiver turns broadcasts into listener calls; scan results are first cut down to prefixed SSIDs
 * and kept in the static scanlist. destroy must run to unregister that receiver and stop the
 * hotspot.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_connections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi and hotspot of both sides: the receiver opens a hotspot named with the prefix, the sender
 * scans for such hotspots and joins one. Platform broadcasts reach the listener on the main thread.
 */
public class loku_WifiApManagerMain {

    /**
     * The hotspot action and extra are spelled out as strings because WifiManager does not publish
     * them as public constants.
     */
    public static final String ACTION_WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    public static final String EXTRA_WIFI_AP_STATE = "wifi_state";
    /**
     * The receiver forwards the raw hotspot state to the listener and does not compare it against
     * this value itself.
     */
    public static final int WIFI_AP_STATE_ENABLED = 13;

    /** The last scan's results whose SSID has the prefix, in scan order. */
    public static List<ScanResult> scanlist = new ArrayList<>();
    public static String ConnectedSSID = "";
    /** While true, a repeated "connected" broadcast starts no second transfer. */
    public static boolean isSenderCalled = false;

    private final WifiManager mWifiManager;
    private final WifiStateListener mListener;
    /**
     * Set by startWifiAp before the hidden call runs, so it is non-null after a first start even
     * when the hotspot call failed; stopWifiAp passes it back.
     */
    private WifiConfiguration mApConfig;

    public interface WifiStateListener {
        void onScanFinished(List<ScanResult> scanResults);

        void onSupplicantStateChanged(SupplicantState state, int supplicantError);

        void onSupplicantConnectionChanged(boolean connected);

        void onWifiStateChanged(int wifiState, int prevWifiState);

        void onWifiApStateChanged(int wifiApState);

        void onNetworkIdsChanged();

        void onRSSIChanged(int rssi);

        void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo);

        void onConnectNetworkFailed(NetworkInfo networkInfo);

        void onPickWifiNetwork();

        void onConnectionPreparing(String ssid);

        void onConnectionPrepared(boolean success, String ssid);
    }

    /**
     * Each branch reads its extras with explicit defaults, so a missing extra arrives as 0, false,
     * WIFI_STATE_UNKNOWN or -1 rather than failing.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // A fresh list is built and then swapped into scanlist, so a list handed to an
                // earlier onScanFinished keeps its old contents. ScanResult.SSID has no quotes, so
                // startsWith matches the prefix directly, and null SSIDs are dropped.
                List<ScanResult> found = new ArrayList<>();
                List<ScanResult> results = mWifiManager.getScanResults();
                if (results != null) {
                    for (ScanResult result : results) {
                        if (result.SSID != null && result.SSID.startsWith(getPrefix())) {
                            found.add(result);
                        }
                    }
                }
                scanlist = found;
                mListener.onScanFinished(scanlist);
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                // Both values reach the listener unchecked; the state is null when the extra is
                // absent.
                mListener.onSupplicantStateChanged((SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE),
                        intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0));
            } else if (WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(action)) {
                mListener.onSupplicantConnectionChanged(intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false));
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                mListener.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN),
                        intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
            } else if (ACTION_WIFI_AP_STATE_CHANGED.equals(action)) {
                mListener.onWifiApStateChanged(intent.getIntExtra(EXTRA_WIFI_AP_STATE, -1));
            } else if (WifiManager.NETWORK_IDS_CHANGED_ACTION.equals(action)) {
                mListener.onNetworkIdsChanged();
            } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                mListener.onRSSIChanged(intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0));
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // A null info, or any state that is not connected, reports failure with that info,
                // which may be null. A connected state while isSenderCalled is true calls neither
                // callback.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected()) {
                    if (!isSenderCalled) {
                        // The connection info is read from the manager at broadcast time rather
                        // than taken from the intent.
                        mListener.onConnectNetworkSucceeded(info, getConnectionInfo());
                    }
                } else {
                    mListener.onConnectNetworkFailed(info);
                }
            } else if (WifiManager.ACTION_PICK_WIFI_NETWORK.equals(action)) {
                mListener.onPickWifiNetwork();
            }
        }
    };

    public loku_WifiApManagerMain(Context context, WifiStateListener listener) {
        // The manager comes from the application context, but the receiver is registered on the
        // passed context, so destroy must be given that same context.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ACTION_WIFI_AP_STATE_CHANGED);
        filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        // Registration happens here, so every instance needs a matching destroy.
        context.registerReceiver(mReceiver, filter);
    }

    /** The start of every hotspot name of this variant. */
    protected String getPrefix() {
        // Protected so a subclass can supply its own prefix; the scan filter and the hotspot name
        // both read it, which keeps them in step.
        return "smartswicth_";
    }

    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    public boolean isWifiApEnabled() {
        // invokeHidden gives null when the method is missing or throws, and Boolean.TRUE.equals
        // turns that null into false.
        Object enabled = invokeHidden("isWifiApEnabled", new Class[0]);
        return Boolean.TRUE.equals(enabled);
    }

    /** Asks for an open hotspot; where the platform has no such call, nothing starts. */
    public void startWifiAp() {
        mWifiManager.setWifiEnabled(false);
        WifiConfiguration config = new WifiConfiguration();
        // The hotspot SSID is getPrefix() followed by Build.MODEL, unquoted; this is the name the
        // other side's scan filter matches. KeyMgmt.NONE makes the hotspot open.
        config.SSID = getPrefix() + Build.MODEL;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        mApConfig = config;
        invokeHidden("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, config, true);
    }

    public void stopWifiAp() {
        // Passes mApConfig, which is null if startWifiAp never ran; a failure of the hidden call
        // is only logged.
        invokeHidden("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, mApConfig, false);
    }

    /** The configuration startWifiAp asked for, or null before. */
    public WifiConfiguration getWifiApConfiguration() {
        return mApConfig;
    }

    /**
     * This only starts the scan. Results arrive later through SCAN_RESULTS_AVAILABLE_ACTION in the
     * receiver, which refills scanlist.
     */
    public synchronized void startScan() {
        mWifiManager.startScan();
    }

    /** Adds and enables an open network for the result; true when both were accepted. */
    public boolean connectToWifi(ScanResult scanResult, Context context) {
        // The listener gets the unquoted SSID both before and after the attempt.
        mListener.onConnectionPreparing(scanResult.SSID);
        WifiConfiguration config = new WifiConfiguration();
        // A WifiConfiguration SSID needs double quotes, unlike ScanResult.SSID, so a result named
        // X is stored as X wrapped in quotes.
        config.SSID = "\"" + scanResult.SSID + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int netId = mWifiManager.addNetwork(config);
        // addNetwork returns -1 on rejection, and the && then skips enableNetwork; the true
        // argument asks the manager to disable the other networks. success only means both
        // requests were accepted, and the actual link is reported later through
        // NETWORK_STATE_CHANGED_ACTION.
        boolean success = netId != -1 && mWifiManager.enableNetwork(netId, true);
        mListener.onConnectionPrepared(success, scanResult.SSID);
        return success;
    }

    public void stopWifi() {
        mWifiManager.setWifiEnabled(false);
    }

    /** Unregisters from the context and turns the hotspot off. */
    public void destroy(Context context) {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example on a second destroy; catching it lets stopWifiAp still run.
            context.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        stopWifiAp();
    }

    /**
     * The method is looked up on the manager's runtime class by name and exact parameter types.
     * Any failure, including a missing method, denied access or a throw inside, is logged and
     * returns null; the start and stop callers ignore the result.
     */
    private Object invokeHidden(String name, Class[] types, Object... args) {
        try {
            Method method = mWifiManager.getClass().getMethod(name, types);
            return method.invoke(mWifiManager, args);
        } catch (Exception e) {
            Log.i("loku_WifiApManagerMain", name + " not available: " + e);
            return null;
        }
    }
}
