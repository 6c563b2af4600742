/*
 * Runs the sending side of a transfer. It takes the files gathered in
 * jzz_AllItemsActivity.Allfiles, scans for nearby receiver networks, shows up to three of them as
 * tappable icons, joins the one the user taps and hands the files to a socket client once the join
 * succeeds. onCreate calls initialization to build the search screen, then assig_wifiManager to
 * fill selectedfiles and start periodic scans. Each finished scan arrives in onScanFinished, which
 * redraws the icons through foundDevice; after a tap, onConnectNetworkSucceeded binds the transfer
 * views and calls send_file. State is shared through static fields of other classes (scan list,
 * connected SSID, file lists, progress rows, resend flag), which onBackPressed, SendFileAgain,
 * onResume and onDestroy reset or rebuild.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.Server.WebServerActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetVideosFiles;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_RadarView;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_SocketServer;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_Utils;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_WifiApManagerCustom;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_recevingModel;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing.jzz_ProgressStatusShow;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing.jzz_TestingSendindDataClient;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Registers as both the Wi-Fi listener and the socket listener; of all these callbacks, only
 * onScanFinished and onConnectNetworkSucceeded do work beyond logging.
 */
public class jzz_SenderActivity extends AppCompatActivity implements jzz_WifiApManagerCustom.WifiStateListener, jzz_SocketServer.SocketListener {

    public static String appName = "NameNotFound";

    /**
     * Media items handed to the socket client in send_file; rebuilt from
     * jzz_AllItemsActivity.Allfiles by assig_wifiManager and by onResume on a resend, and cleared
     * on back or resend.
     */
    public List<jzz_MediaItem> selectedfiles = new ArrayList<>();
    /**
     * One-based send guard: send_file proceeds only while count is at most selectedfiles.size().
     * SendFileAgain resets it to 1, and onBackPressed pushes it past the list size.
     */
    public int count = 1;
    public Drawable APKicon = null, appIcon;
    public jzz_WifiApManagerCustom mWifiApManager;
    public ProgressBar pbToatlSize, pbTransfersFiles;
    public Button btnSendFileAain, retrybutton, share_by_browser;
    public TextView main_title, size_progres, name_progres, sendMb, tv1, tv2, tv3, tv4, retrytxt, mainreceivertxt;
    public ListView lvSendingReceivingData;
    public RippleBackground rb;
    public RelativeLayout relOops, mainLayout2;
    public Toolbar toolbar;
    public jzz_RadarView searchingview;
    public ImageView mobileimg, foundDevice, foundDevice2, foundDevice3, foundDevice4;
    /**
     * Self reference set in onCreate and returned by senderObject; it stays null when onCreate
     * returns early on a resend.
     */
    public jzz_SenderActivity jzz_SenderActivityObj;
    private static final String STORE_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separatorChar + "SHAREALL";
    public jzz_ProgressStatusShow progressStatusShow;
    /**
     * Single-threaded scheduler that repeatedly calls startScan; assig_wifiManager and the retry
     * button each create one, and icon taps, the browser button and onDestroy shut it down.
     */
    ScheduledExecutorService exec;
    public boolean sendcheck = false;
    public TextView tvItemSize, tvAllItemSize, tvTotalSize;
    /**
     * Paths collected by setFilePaths and copied into files, the String array passed to
     * WebServerActivity under the key file_paths.
     */
    ArrayList tempFiles = new ArrayList();
    String files[];
    /**
     * Spinner on the transfer layout: shown right after a tapped icon connects, and hidden in
     * onConnectNetworkSucceeded just before sending starts.
     */
    ProgressBar progresWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            // permitAll turns off every StrictMode check for this thread, so network or disk calls
            // made from these callbacks, such as those send_file sets off, are not blocked by the
            // default main-thread policy.
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            super.onCreate(savedInstanceState);
            // On a resend, the early return also skips initialization() and assig_wifiManager(),
            // because the return leaves onCreate entirely. onResume then builds the Wi-Fi manager
            // and decides whether the search screen and its scans are needed.
            if (jzz_GetVideosFiles.isSendingAgain) {
                return;
            }

            // The activity is passed both as context and as the listener, which is how scan and
            // connection events reach the callbacks below.
            mWifiApManager = new jzz_WifiApManagerCustom(this, this);
            jzz_SenderActivityObj = this;
            progressStatusShow = new jzz_ProgressStatusShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run after the try block even if it throws, though not after the early return.
        // initialization binds the views and listeners, and assig_wifiManager creates exec, which
        // those listeners shut down.
        initialization();
        assig_wifiManager();
    }

    @Override
    public void onWifiApStateChanged(int state) {
    }

    @Override
    public void onScanFinished(List<ScanResult> scanResults) {

        try {
            // The scanResults argument is not read; foundDevice redraws from the static
            // jzz_WifiApManagerCustom.scanlist instead.
            foundDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int error) {
    }

    @Override
    public void onSupplicantConnectionChanged(boolean connected) {
    }

    @Override
    public void onWifiStateChanged(int state, int prevState) {
    }

    @Override
    public void onNetworkIdsChanged() {
    }

    @Override
    public void onRSSIChanged(int rssi) {
    }

    @Override
    public void onPickWifiNetwork() {
    }

    @Override
    public void onConnectionPrepared(boolean enabled, String ssid) {
    }

    @Override
    public void onConnectionPreparing(String ssid) {
        Log.i("onConnectionPreparing", "onConnectionPreparing: ");

    }

    @Override
    public void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        // Only a network whose SSID contains ShareAll_ starts a send, and any other successful
        // join is ignored. WifiInfo may report the SSID inside quotes, and contains still matches
        // then.
        if (wifiInfo.getSSID().contains("ShareAll_")) {
            // These ids are looked up in the current layout, which the icon handlers switch to
            // jzz_transfer_portal once connectToWifi returns true.
            pbToatlSize = findViewById(R.id.pb_total);
            sendMb = findViewById(R.id.sendMb);
            pbTransfersFiles = findViewById(R.id.received_progress);
            relOops = findViewById(R.id.rel_oops);
            main_title = findViewById(R.id.main_title);
            name_progres = findViewById(R.id.item_name_progress);
            btnSendFileAain = findViewById(R.id.btn_sendfilesagain);
            size_progres = findViewById(R.id.size_progress);
            rb = findViewById(R.id.Rcvcontent);
            mainLayout2 = findViewById(R.id.mainLayout2);
            toolbar = findViewById(R.id.toolbarRcv);

            tvItemSize = findViewById(R.id.tv_itemsize);
            tvAllItemSize = findViewById(R.id.tv_totalitemsize);
            tvTotalSize = findViewById(R.id.tv_totalSize);

            main_title.setText("");
            // Both bars use a 0 to 100 scale.
            pbTransfersFiles.setMax(100);
            pbToatlSize.setMax(100);

            // Removes the background and hides the ripple and the toolbar, leaving the per-file
            // progress bar visible.
            mainLayout2.setBackgroundResource(0);
            rb.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);

            pbTransfersFiles.setVisibility(View.VISIBLE);

            sendcheck = true;

            progresWheel = findViewById(R.id.progresWheel);
            progresWheel.setVisibility(View.GONE);
            // Starts the transfer to the joined network's gateway; send_file does nothing when no
            // files are selected.
            send_file();
        }

    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo networkInfo) {
        Log.i("onConnectionFailoed", "onConnectionFailoed: ");
    }

    @Override
    public void onReceive(InputStream inputStream) {
    }

    @Override
    public void onSend(OutputStream outputStream) {

    }

    public void initialization() {

        // Sets the search layout, replacing any transfer layout; this is why onResume calls it
        // only when the device is no longer on the recorded network.
        setContentView(R.layout.animation_main);
        searchingview = findViewById(R.id.searchingradarView);
        retrybutton = findViewById(R.id.button_retry);
        share_by_browser = findViewById(R.id.share_by_browser);
        mobileimg = findViewById(R.id.centerImage_main);
        retrytxt = findViewById(R.id.retry_txt);
        mainreceivertxt = findViewById(R.id.searchingreceviers);
        foundDevice = findViewById(R.id.foundDevice);
        foundDevice2 = findViewById(R.id.foundDevice2);
        foundDevice3 = findViewById(R.id.foundDevice3);
        foundDevice4 = findViewById(R.id.foundDevice4);

        tv1 = findViewById(R.id.tvfoundDevice);
        tv2 = findViewById(R.id.textViewfoundDevice2);
        tv3 = findViewById(R.id.textViewfoundDevice3);
        tv4 = findViewById(R.id.textViewfoundDevice4);

        searchingview.startAnimation();

        share_by_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The paths are gathered before scanning stops and both Wi-Fi and the hotspot are
                // turned off, so WebServerActivity receives every selected file.
                setFilePaths();

                exec.shutdownNow();
                mWifiApManager.stopWifi();
                mWifiApManager.stopWifiAp();
                Intent i = new Intent(getApplicationContext(), WebServerActivity.class);
                i.putExtra("file_paths", files);
                i.putExtra("sender_name", "Robin");
                startActivity(i);

            }
        });


        retrybutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Retry scans at once and then every 10 seconds, faster than the 50-second cycle
                // set in assig_wifiManager, which stops first.
                exec.shutdownNow();
                exec = Executors.newSingleThreadScheduledExecutor();
                exec.scheduleAtFixedRate(new Runnable() {
                    int num = 0;

                    @Override
                    public void run() {
                        mWifiApManager.startScan();
                        num++;
                    }
                }, 0, 10, TimeUnit.SECONDS);
                // Restores the search screen, which is the reverse of the no-receiver state that
                // foundDevice sets.
                searchingview.setVisibility(View.VISIBLE);
                retrybutton.setVisibility(View.INVISIBLE);
                mobileimg.setVisibility(View.VISIBLE);
                retrytxt.setVisibility(View.INVISIBLE);
                share_by_browser.setVisibility(View.GONE);
                mainreceivertxt.setText(R.string.searching);
            }

        });

        // Each icon maps to the scan entry that foundDevice used for its label: this icon to index
        // 0, foundDevice2 to index 1 and foundDevice3 to index 2.
        foundDevice.setOnClickListener(new View.OnClickListener() {

            boolean check;

            @Override
            public void onClick(View v) {
                // Scanning stops first so that no later scan result redraws the icons while the
                // connection is being made.
                exec.shutdownNow();

                check = mWifiApManager.connectToWifi(jzz_WifiApManagerCustom.scanlist.get(0), jzz_SenderActivity.this);
                // Recorded for onResume, which compares it with the current network. ScanResult
                // SSIDs carry no quotes, which is why onResume strips them from the current SSID
                // before comparing.
                jzz_WifiApManagerCustom.ConnectedSSID = jzz_WifiApManagerCustom.scanlist.get(0).SSID;
                // On success the transfer layout replaces the search screen, and the spinner shows
                // until onConnectNetworkSucceeded hides it and starts sending.
                if (check == true) {
                    setContentView(R.layout.jzz_transfer_portal);
                    progresWheel = findViewById(R.id.progresWheel);
                    progresWheel.setVisibility(View.VISIBLE);
                    tvItemSize = findViewById(R.id.tv_itemsize);
                    tvAllItemSize = findViewById(R.id.tv_totalitemsize);
                    tvTotalSize = findViewById(R.id.tv_totalSize);
                    lvSendingReceivingData = findViewById(R.id.listView);
                    pbTransfersFiles = findViewById(R.id.received_progress);
                    pbToatlSize = findViewById(R.id.pb_total);
                    sendMb = findViewById(R.id.sendMb);
                    final RippleBackground rippleBackground = findViewById(R.id.Rcvcontent);
                    rippleBackground.setVisibility(View.GONE);
                }

            }

        });
        foundDevice2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exec.shutdownNow();
                // Same flow as the first icon, for scan entry 1.
                boolean check = mWifiApManager.connectToWifi(jzz_WifiApManagerCustom.scanlist.get(1), jzz_SenderActivity.this);
                jzz_WifiApManagerCustom.ConnectedSSID = jzz_WifiApManagerCustom.scanlist.get(1).SSID;
                if (check == true) {
                    setContentView(R.layout.jzz_transfer_portal);
                    progresWheel = findViewById(R.id.progresWheel);
                    progresWheel.setVisibility(View.VISIBLE);
                    tvItemSize = findViewById(R.id.tv_itemsize);
                    tvAllItemSize = findViewById(R.id.tv_totalitemsize);
                    tvTotalSize = findViewById(R.id.tv_totalSize);
                    lvSendingReceivingData = findViewById(R.id.listView);
                    pbTransfersFiles = findViewById(R.id.received_progress);
                    pbToatlSize = findViewById(R.id.pb_total);
                    sendMb = findViewById(R.id.sendMb);
                    final RippleBackground rippleBackground = findViewById(R.id.Rcvcontent);
                    rippleBackground.setVisibility(View.GONE);
                }

            }

        });
        foundDevice3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                exec.shutdownNow();
                // Same flow as the first icon, for scan entry 2.
                boolean check = mWifiApManager.connectToWifi(jzz_WifiApManagerCustom.scanlist.get(2), jzz_SenderActivity.this);
                jzz_WifiApManagerCustom.ConnectedSSID = jzz_WifiApManagerCustom.scanlist.get(2).SSID;

                if (check == true) {
                    setContentView(R.layout.jzz_transfer_portal);
                    progresWheel = findViewById(R.id.progresWheel);
                    progresWheel.setVisibility(View.VISIBLE);
                    tvItemSize = findViewById(R.id.tv_itemsize);
                    tvAllItemSize = findViewById(R.id.tv_totalitemsize);
                    tvTotalSize = findViewById(R.id.tv_totalSize);
                    lvSendingReceivingData = findViewById(R.id.listView);
                    pbTransfersFiles = findViewById(R.id.received_progress);
                    pbToatlSize = findViewById(R.id.pb_total);
                    sendMb = findViewById(R.id.sendMb);
                    final RippleBackground rippleBackground = findViewById(R.id.Rcvcontent);
                    rippleBackground.setVisibility(View.GONE);
                }

            }

        });


    }

    /**
     * Rebuilds the send list from scratch, then scans after 5 seconds and every 50 seconds after
     * that; each finished scan reaches foundDevice through the manager's onScanFinished callback.
     */
    public void assig_wifiManager() {
        selectedfiles.clear();
        selectedfiles.addAll(queryExtrernalMedias());

        exec = Executors.newSingleThreadScheduledExecutor();
        exec.scheduleAtFixedRate(new Runnable() {
            int num = 0;

            @Override
            public void run() {
                mWifiApManager.startScan();
                num++;
            }
        }, 5, 50, TimeUnit.SECONDS);
    }

    /**
     * Wraps each file in a jzz_MediaItem. An exception part-way returns the items built so far,
     * and an empty Allfiles gives an empty list.
     */
    private List<jzz_MediaItem> queryExtrernalMedias() {
        List<jzz_MediaItem> medias = new ArrayList<jzz_MediaItem>();
        try {
            medias.clear();
            for (File file : jzz_AllItemsActivity.Allfiles) {
                jzz_MediaItem mediaItem = new jzz_MediaItem(file, this);
                medias.add(mediaItem);
                Log.i("iamin", "From Sender file.getAbsolutePath() = " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return medias;
    }

    /**
     * Copies absolute paths from jzz_AllItemsActivity.Allfiles into tempFiles, then into the files
     * array in the same order.
     */
    public void setFilePaths(){
        for (File file : jzz_AllItemsActivity.Allfiles) {
            Log.i("iamin", "From Sender file.getAbsolutePath() = " + file.getAbsolutePath());
            tempFiles.add(file.getAbsolutePath());
        }
        Log.i("files", "setFilePaths: " + tempFiles.size());
        files = new String[tempFiles.size()];
        for (int i = 0; i < tempFiles.size(); i++) {
            Log.i("files", "setFilePaths: "+tempFiles.get(i));
            files[i] = tempFiles.get(i).toString();
        }

    }

    /**
     * Picks the screen by how many networks the last scan found. None shows the retry and browser
     * options, one or two show that many icons, and three or more show the first three. For
     * example, with 2 results, icons 1 and 2 bounce in labelled with entries 0 and 1, and icon 3
     * is hidden.
     */
    public void foundDevice() {
        try {

            // This local count shadows the field of the same name that send_file uses.
            int count = jzz_WifiApManagerCustom.scanlist.size();

            // No receivers: hides the radar and every icon, and offers retry or browser sharing.
            if (count == 0) {

                searchingview.setVisibility(View.INVISIBLE);
                retrybutton.setVisibility(View.VISIBLE);
                share_by_browser.setVisibility(View.VISIBLE);
                mobileimg.setVisibility(View.INVISIBLE);
                retrytxt.setVisibility(View.VISIBLE);
                mainreceivertxt.setText("No receiver found");
                foundDevice.setVisibility(View.INVISIBLE);
                foundDevice2.setVisibility(View.INVISIBLE);
                foundDevice3.setVisibility(View.INVISIBLE);
                foundDevice4.setVisibility(View.INVISIBLE);
            }
            else if (count == 1) {

                // animation 1
                AnimatorSet animatorBouce = new AnimatorSet();
                // Each icon scales on both axes together from 0 up to 1.2 and back to 1 over 400
                // ms, which gives a bounce as it appears.
                animatorBouce.setDuration(400);
                animatorBouce.setInterpolator(new AccelerateDecelerateInterpolator());

                ArrayList<Animator> objAnimators = new ArrayList<>();

                ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0, 1.2f, 1);

                objAnimators.add(bounceAnimX);

                ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0, 1.2f, 1);

                objAnimators.add(bounceAnimY);

                animatorBouce.playTogether(objAnimators);
                foundDevice.setVisibility(View.VISIBLE);

                animatorBouce.start();

                tv1.setText(""+jzz_WifiApManagerCustom.scanlist.get(0).SSID);
                // Icons an earlier, longer scan showed are hidden, so none points past the list.
                foundDevice2.setVisibility(View.INVISIBLE);
                foundDevice3.setVisibility(View.INVISIBLE);

            }
            else if (count == 2) {
                // animation 1
                AnimatorSet animatorBouce = new AnimatorSet();
                animatorBouce.setDuration(400);
                animatorBouce.setInterpolator(new AccelerateDecelerateInterpolator());

                ArrayList<Animator> objAnimators = new ArrayList<>();

                ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0, 1.2f, 1);

                objAnimators.add(bounceAnimX);

                ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0, 1.2f, 1);

                objAnimators.add(bounceAnimY);

                animatorBouce.playTogether(objAnimators);

                foundDevice.setVisibility(View.VISIBLE);

                animatorBouce.start();

                // animation 2

                AnimatorSet animatorBouce1 = new AnimatorSet();
                animatorBouce1.setDuration(400);
                animatorBouce1.setInterpolator(new AccelerateDecelerateInterpolator());

                ArrayList<Animator> objAnimators1 = new ArrayList<>();

                ObjectAnimator bounceAnimX1 = ObjectAnimator.ofFloat(foundDevice2, "ScaleX", 0, 1.2f, 1);

                objAnimators1.add(bounceAnimX1);

                ObjectAnimator bounceAnimY1 = ObjectAnimator.ofFloat(foundDevice2, "ScaleY", 0, 1.2f, 1);

                objAnimators1.add(bounceAnimY1);

                animatorBouce1.playTogether(objAnimators1);

                foundDevice2.setVisibility(View.VISIBLE);

                animatorBouce1.start();
                tv1.setText(""+jzz_WifiApManagerCustom.scanlist.get(0).SSID);
                tv2.setText(""+jzz_WifiApManagerCustom.scanlist.get(1).SSID);
                foundDevice3.setVisibility(View.INVISIBLE);
            }
            else {
                // animation 1
                AnimatorSet animatorBouce = new AnimatorSet();
                animatorBouce.setDuration(400);
                animatorBouce.setInterpolator(new AccelerateDecelerateInterpolator());

                ArrayList<Animator> objAnimators = new ArrayList<>();

                ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0, 1.2f, 1);

                objAnimators.add(bounceAnimX);

                ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0, 1.2f, 1);

                objAnimators.add(bounceAnimY);

                animatorBouce.playTogether(objAnimators);

                foundDevice.setVisibility(View.VISIBLE);

                animatorBouce.start();

                // animation 2

                AnimatorSet animatorBouce1 = new AnimatorSet();
                animatorBouce1.setDuration(400);
                animatorBouce1.setInterpolator(new AccelerateDecelerateInterpolator());

                ArrayList<Animator> objAnimators1 = new ArrayList<>();

                ObjectAnimator bounceAnimX1 = ObjectAnimator.ofFloat(foundDevice2, "ScaleX", 0, 1.2f, 1);

                objAnimators1.add(bounceAnimX1);

                ObjectAnimator bounceAnimY1 = ObjectAnimator.ofFloat(foundDevice2, "ScaleY", 0, 1.2f, 1);

                objAnimators1.add(bounceAnimY1);

                animatorBouce1.playTogether(objAnimators1);

                foundDevice2.setVisibility(View.VISIBLE);

                animatorBouce1.start();

                //animation 3
                AnimatorSet animatorBouce2 = new AnimatorSet();
                animatorBouce2.setDuration(400);
                animatorBouce2.setInterpolator(new AccelerateDecelerateInterpolator());

                ArrayList<Animator> objAnimators2 = new ArrayList<>();

                ObjectAnimator bounceAnimX2 = ObjectAnimator.ofFloat(foundDevice3, "ScaleX", 0, 1.2f, 1);

                objAnimators2.add(bounceAnimX2);

                ObjectAnimator bounceAnimY2 = ObjectAnimator.ofFloat(foundDevice3, "ScaleY", 0, 1.2f, 1);

                objAnimators2.add(bounceAnimY2);

                animatorBouce2.playTogether(objAnimators2);

                foundDevice3.setVisibility(View.VISIBLE);

                animatorBouce2.start();

                // Only the first three scan entries get labels; any further entries are not shown.
                tv1.setText(""+jzz_WifiApManagerCustom.scanlist.get(0).SSID);
                tv2.setText(""+jzz_WifiApManagerCustom.scanlist.get(1).SSID);
                tv3.setText(""+jzz_WifiApManagerCustom.scanlist.get(2).SSID);


            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed redraw does not escape the scan
            // callback.
            e.printStackTrace();
        }

    }

    /**
     * Returns the reference stored in onCreate, which is null if onCreate took the resend return.
     */
    public jzz_SenderActivity senderObject() {
        return jzz_SenderActivityObj;
    }

    @Override
    public void onBackPressed() {
        // super runs first and by default finishes the activity; the statics below are then reset
        // so the next selection starts empty.
        super.onBackPressed();
        jzz_WifiApManagerCustom.isSenderCalled = false;
        try {
            if (jzz_AllItemsActivity.filecheck) {
                jzz_AllItemsActivity.filecheck = false;
            }
            jzz_LoadAllGetData.list_path.clear();
            jzz_GetVideosFiles.isSendingAgain = false;
            // Set past the list size before the list is cleared. For example, 3 files gives count
            // 13; once the list is empty, 13 <= 0 fails and send_file would not start.
            count = selectedfiles.size() + 10;
            selectedfiles.clear();
            jzz_ProgressStatusShow.list.removeAll(jzz_ProgressStatusShow.list);
            jzz_ProgressStatusShow.list.clear();
            jzz_TestingSendindDataClient.isonresume = false;
            jzz_AllItemsActivity.Allfiles.clear();
            jzz_AllItemsActivity.Allfiles.removeAll(jzz_AllItemsActivity.Allfiles);
            // Zeroes the shared size counters so the next transfer's totals start at zero.
            clear_size_variables();
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void send_file() {
        // With count at 1, sending needs at least one selected file; with 0 files, 1 <= 0 fails
        // and only isSenderCalled is cleared.
        if (count <= selectedfiles.size()) {

            jzz_WifiApManagerCustom.isSenderCalled = true;
            sendcheck = true;
            if (sendcheck) {
                sendcheck = false;
                // The DHCP gateway of the joined network is taken as the receiver's address and
                // passed through jzz_Utils.intToIpString before the client connects.
                DhcpInfo dhcpInfo = mWifiApManager.getWifiManager().getDhcpInfo();
                // The resend button is hidden while a send is under way.
                btnSendFileAain.setVisibility(View.GONE);
                jzz_TestingSendindDataClient jzzTestingSendindDataClient = new jzz_TestingSendindDataClient();
                jzzTestingSendindDataClient.connectionData(getApplicationContext(), jzz_Utils.intToIpString(dhcpInfo.gateway), selectedfiles, this);

                try {
                    // Pauses the calling thread for 500 ms after the client is started.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } else {

            jzz_WifiApManagerCustom.isSenderCalled = false;

        }


    }

    /**
     * The View parameter lets this be wired as a click handler. It marks a resend so that onCreate
     * skips setup and onResume rebuilds state, saves the current progress rows, resets the
     * counters and file lists, then opens jzz_AllItemsActivity to choose new files.
     */
    public void SendFileAgain(View v) {
        jzz_GetVideosFiles.isSendingAgain = true;
        jzz_WifiApManagerCustom.isSenderCalled = false;
        jzz_LoadAllGetData.PrevListSending.removeAll(jzz_LoadAllGetData.PrevListSending);
        jzz_LoadAllGetData.PrevListSending.clear();
        // Rows are copied into PrevListSending before the progress list is replaced below, so the
        // earlier transfer's rows remain for onResume to log.
        for (jzz_recevingModel model : jzz_ProgressStatusShow.list) {
            jzz_LoadAllGetData.PrevListSending.add(model);
            Log.i("progress list", "SendFileAgain: " + model.getText1());
        }
        // Reset to 1 so that the next send_file passes its guard once files are chosen again.
        count = 1;
        clear_size_variables();
        Log.i("iaminsz", " clear list count = " + count + " selectedfiles.size() = " + selectedfiles.size());
        selectedfiles.clear();
        jzz_ProgressStatusShow.list = new ArrayList<jzz_recevingModel>();
        jzz_AllItemsActivity.Allfiles.clear();
        jzz_AllItemsActivity.Allfiles.removeAll(jzz_AllItemsActivity.Allfiles);
        jzz_LoadAllGetData.list_path.clear();

        Intent intent = new Intent(this, jzz_AllItemsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resend needs work here; on a first visit onCreate has already set up scanning, so
        // only a fresh progress list is made.
        if (jzz_GetVideosFiles.isSendingAgain) {
            if (jzz_LoadAllGetData.PrevListSending.isEmpty()) {
                Log.i("SendFileAgain", "onCreate: Empty");
            }
            else {
                for (jzz_recevingModel model : jzz_LoadAllGetData.PrevListSending) {
                    model.getText1();
                    Log.i("SendFileAgain", "Oncreate List: " + model.getText1());
                }
            }
            // Rebuilt on every resume, so a second resume adds no file twice.
            selectedfiles.clear();
            selectedfiles.addAll(queryExtrernalMedias());
            // Static flag on the client class; it is set here and cleared in onBackPressed.
            jzz_TestingSendindDataClient.isonresume = true;

            // Built here because onCreate skips it on a resend; when the same instance resumes,
            // the new manager replaces the earlier one.
            mWifiApManager = new jzz_WifiApManagerCustom(this, this);
            String ssid = getCurrentSsid(this);
            Log.i("iamnst", " on Resume .... =SSID = "+ jzz_WifiApManagerCustom.ConnectedSSID + " now  ="+ ssid);
            // If the device is still on the network recorded at the icon tap, the transfer screen
            // stays and no scanning restarts. Otherwise, or with no Wi-Fi connection at all, the
            // search screen and scans start again. For example, a current SSID of "ShareAll_1"
            // loses its quotes and matches a recorded ShareAll_1.
            if (ssid != null) {
                if (!jzz_WifiApManagerCustom.ConnectedSSID.equals(getCurrentSsid(this).replace("\"", ""))) {
                    initialization();
                    assig_wifiManager();
                }
            } else {
                initialization();
                assig_wifiManager();
            }
        } else {
            // First visit: starts with an empty progress list.
            jzz_ProgressStatusShow.list = new ArrayList<jzz_recevingModel>();

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops periodic scanning, if any was started, so no scan callback reaches this activity
        // after it is destroyed.
        if (exec != null) {
            exec.shutdownNow();
        }
        // The shared lists are replaced by new empty ones, so a later sender starts without rows
        // from this one.
        jzz_ProgressStatusShow.list = new ArrayList<jzz_recevingModel>();
        jzz_LoadAllGetData.PrevListSending = new ArrayList<jzz_recevingModel>();
        Log.i("log", "onDestroy: Receiver destroyed");
        jzz_GetVideosFiles.isSendingAgain = false;
        // Releases the manager, with this activity as context, then drops the reference.
        mWifiApManager.destroy(this);
        mWifiApManager = null;
    }

    /**
     * Returns the SSID of the current Wi-Fi connection, or null when Wi-Fi is not connected or the
     * SSID is empty. The value may be wrapped in quotes, which onResume removes before comparing.
     */
    public static String getCurrentSsid(Context context) {
        String ssid = null;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                ssid = connectionInfo.getSSID();
            }
        }
        return ssid;
    }

    /**
     * Zeroes the shared total-size counter and both transfer counters in
     * jzz_TestingSendindDataClient; called on back and before a resend.
     */
    public void clear_size_variables(){
        jzz_MediaItem.setTotal_files_size(0);
        jzz_TestingSendindDataClient.SingleTransferMb = 0;
        jzz_TestingSendindDataClient.TotaltransferSize = 0;
    }

}
