/*
 * Runs the sending side of a device-to-device file transfer. It takes the files already chosen in
 * loku_SendingMainActivity.Allfiles, scans for nearby Wi-Fi networks in the background, and shows
 * up to three found network names as tappable icons. Tapping an icon joins that network. When the
 * join succeeds on a network whose SSID contains "smartswicth_", the transfer screen is bound and
 * send_file hands the file list and the network's gateway address to
 * loku_TestingSendindDataClient. If no network is found, the user can retry with faster scans or
 * share the same files through loku_WebServerActivity. Much of the state is static and shared with
 * other screens, and the back, send-again, resume and destroy paths each reset parts of it.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_activities;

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

import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_recevingModel;
import quabebex.data.easyMover.android.sec.mobile.loku_Server.loku_WebServerActivity;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_GetVideosFiles;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_RadarViewAnimation;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketServer;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_Utils;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_WifiApManagerMain;
import quabebex.data.easyMover.android.sec.mobile.loku_working.loku_ProgressStatusSending;
import quabebex.data.easyMover.android.sec.mobile.loku_working.loku_TestingSendindDataClient;

/**
 * Acts as listener for both the Wi-Fi manager and the socket server. Of these callbacks, only scan
 * completion and connection success do real work; connection preparing and connection failure just
 * log.
 */
public class loku_SenderActivitySec extends AppCompatActivity implements loku_WifiApManagerMain.WifiStateListener, loku_SocketServer.SocketListener {

    public static String appName = "NameNotFound";
    private final static String STORE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "smartswicth";
    public ImageView foundDevice, foundDevice2, foundDevice3, foundDevice4;
    public RippleBackground rb;
    public ListView lvSendingReceivingData;
    public Button btnSendFileAain;
    public RelativeLayout relOops;
    public Toolbar toolbar;
    public loku_WifiApManagerMain mWifiApManager;
    public ImageView mobileimg;
    public Drawable appIcon;
    public RelativeLayout mainLayout2;
    public Button retrybutton;
    public Button share_by_browser;
    public TextView mainreceivertxt;
    /**
     * Self reference returned by senderObject. It is set only on onCreate's normal path, so it
     * stays null when the activity is created in send-again mode.
     */
    public loku_SenderActivitySec loku_SenderActivitySecObj;
    /**
     * Files to send. assig_wifiManager rebuilds it from loku_SendingMainActivity.Allfiles, and so
     * does onResume in send-again mode; send_file passes this list to the client.
     */
    public List<loku_MediaItem> selectedfiles = new ArrayList<loku_MediaItem>();
    public loku_RadarViewAnimation searchingview;
    public TextView retrytxt;
    public TextView main_title;
    public TextView name_progres;
    public TextView size_progres;
    public TextView tvItemSize;
    public TextView tvAllItemSize;
    public TextView tvTotalSize;
    public TextView sendMb;
    public ProgressBar pbTransfersFiles;
    public ProgressBar pbToatlSize;
    public loku_ProgressStatusSending progressStatusShow;
    /**
     * Gate for send_file: a send starts only while count is at most selectedfiles.size(). It
     * starts at 1, so one or more files allows a send. onBackPressed pushes it past the size, and
     * SendFileAgain puts it back to 1.
     */
    public int count = 1;
    public Drawable APKicon = null;
    public boolean sendcheck = false;
    public TextView tv1, tv2, tv3, tv4;
    /**
     * Single-thread scheduler that triggers Wi-Fi scans. The retry button replaces it; a device
     * tap, the browser share and onDestroy shut it down.
     */
    ScheduledExecutorService exec;
    /**
     * Absolute path strings collected by setFilePaths before they are copied into files.
     */
    ArrayList tempFiles = new ArrayList();
    /**
     * Path array handed to the web server screen under the "file_paths" extra.
     */
    String[] files;
    ProgressBar progresWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // permitAll lifts every StrictMode thread-policy check for the main thread, so disk or
            // network work done on it is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            super.onCreate(savedInstanceState);
            // In send-again mode, no manager, executor or layout is built here. onResume recreates
            // the manager, and builds the search screen and its scans when the current network no
            // longer matches.
            if (loku_GetVideosFiles.isSendingAgain) {
                return;
            }
            // Created before initialization and assig_wifiManager run, because their click
            // handlers and the scan task call into it.
            mWifiApManager = new loku_WifiApManagerMain(this, this);
            loku_SenderActivitySecObj = this;
            progressStatusShow = new loku_ProgressStatusSending();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on the normal path, or after an exception inside the try; the send-again return
        // skips both calls.
        initialization();
        assig_wifiManager();
    }

    @Override
    public void onScanFinished(List<ScanResult> results) {
        try {
            // Each completed scan redraws the found-device icons from the static
            // loku_WifiApManagerMain.scanlist.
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
    public void onWifiStateChanged(int state, int lastState) {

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
    public void onConnectionPreparing(String SSID) {
        Log.i("onConnectionPreparing", "onConnectionPreparing: ");
    }

    @Override
    public void onConnectionPrepared(boolean success, String SSID) {

    }

    @Override
    public void onWifiApStateChanged(int state) {

    }

    @Override
    public void onConnectNetworkSucceeded(NetworkInfo info, WifiInfo wifiInfo) {
        // WifiInfo.getSSID may wrap the name in double quotes, but contains still matches; for
        // example "\"smartswicth_A\"" contains smartswicth_. Only such networks start a transfer,
        // and any other successful connection is ignored.
        if (wifiInfo.getSSID().contains("smartswicth_")) {
            // Views are resolved against the current layout, normally loku_transfer_portal as set
            // by a device tap. btnSendFileAain must be bound here because send_file hides it.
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
            // Both bars use a maximum of 100, so values set on them read as a percentage.
            pbTransfersFiles.setMax(100);
            pbToatlSize.setMax(100);
            mainLayout2.setBackgroundResource(0);
            rb.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            pbTransfersFiles.setVisibility(View.VISIBLE);
            sendcheck = true;
            progresWheel = findViewById(R.id.progresWheel);
            progresWheel.setVisibility(View.GONE);
            // Starts the transfer only after every view above is bound and the search visuals are
            // hidden.
            send_file();
        }
    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo info) {
        Log.i("onConnectionFailoed", "onConnectionFailoed: ");
    }

    @Override
    public void onReceive(InputStream input) {
    }

    @Override
    public void onSend(OutputStream out) {
    }

    /**
     * Builds the search screen: it sets the radar layout, binds its views, starts the radar
     * animation and wires the retry, browser-share and three device-icon handlers. onCreate calls
     * it, and onResume calls it again when the network has changed. Each call resets the content
     * view, so older view references point into a layout that is no longer shown.
     */
    public void initialization() {
        setContentView(R.layout.loku_animation_main);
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
        // Only foundDevice to foundDevice3 get click handlers; foundDevice4 is bound but is only
        // ever hidden.
        searchingview.startAnimation();

        share_by_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Paths come from loku_SendingMainActivity.Allfiles, so the browser share sends
                // the same files as the Wi-Fi path.
                setFilePaths();
                // Scanning, Wi-Fi and the hotspot are all turned off before the web server screen
                // opens, so no further scans are triggered from this activity meanwhile.
                exec.shutdownNow();
                mWifiApManager.stopWifi();
                mWifiApManager.stopWifiAp();

                Intent intent = new Intent(getApplicationContext(), loku_WebServerActivity.class);
                intent.putExtra("file_paths", files);
                intent.putExtra("sender_name", "Jordan");
                startActivity(intent);
            }
        });

        retrybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The earlier scans stop before the faster ones replace them.
                exec.shutdownNow();
                // Retry scans start at once and repeat every 10 seconds, instead of the initial
                // 5-second delay and 50-second period.
                exec = Executors.newSingleThreadScheduledExecutor();
                exec.scheduleAtFixedRate(new Runnable() {
                    int num = 0;

                    @Override
                    public void run() {
                        mWifiApManager.startScan();
                        num++;
                    }
                }, 0, 10, TimeUnit.SECONDS);
                // Restores the searching look that foundDevice's empty-list case replaced.
                searchingview.setVisibility(View.VISIBLE);
                retrybutton.setVisibility(View.INVISIBLE);
                mobileimg.setVisibility(View.VISIBLE);
                retrytxt.setVisibility(View.INVISIBLE);
                share_by_browser.setVisibility(View.GONE);
                mainreceivertxt.setText(R.string.searching);
            }

        });

        foundDevice.setOnClickListener(new View.OnClickListener() {
            boolean check;

            @Override
            public void onClick(View v) {
                // Scanning stops first, so no new scan result redraws the icons while connecting.
                exec.shutdownNow();
                // Index 0 matches the SSID that foundDevice shows in tv1. The SSID is recorded
                // whether or not connectToWifi returned true, and onResume later compares it with
                // the current network.
                check = mWifiApManager.connectToWifi(loku_WifiApManagerMain.scanlist.get(0), loku_SenderActivitySec.this);
                loku_WifiApManagerMain.ConnectedSSID = loku_WifiApManagerMain.scanlist.get(0).SSID;

                if (check) {
                    // On success this shows the transfer layout with a spinning wheel. Actual
                    // sending waits for onConnectNetworkSucceeded, which hides the wheel and calls
                    // send_file.
                    setContentView(R.layout.loku_transfer_portal);
                    progresWheel = findViewById(R.id.progresWheel);
                    progresWheel.setVisibility(View.VISIBLE);

                    tvItemSize = findViewById(R.id.tv_itemsize);
                    tvAllItemSize = findViewById(R.id.tv_totalitemsize);
                    tvTotalSize = findViewById(R.id.tv_totalSize);
                    lvSendingReceivingData = findViewById(R.id.listView);
                    pbTransfersFiles = findViewById(R.id.received_progress);
                    pbToatlSize = findViewById(R.id.pb_total);
                    sendMb = findViewById(R.id.sendMb);
                    // Uses a local ripple reference; the field rb is bound later in
                    // onConnectNetworkSucceeded.
                    RippleBackground rb = findViewById(R.id.Rcvcontent);
                    rb.setVisibility(View.GONE);
                }
            }
        });

        foundDevice2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                exec.shutdownNow();

                // Same flow as the first icon but for the second scan entry; foundDevice shows
                // this icon only when the list held two or more entries.
                boolean check = mWifiApManager.connectToWifi(loku_WifiApManagerMain.scanlist.get(1), loku_SenderActivitySec.this);
                loku_WifiApManagerMain.ConnectedSSID = loku_WifiApManagerMain.scanlist.get(1).SSID;
                if (check) {
                    setContentView(R.layout.loku_transfer_portal);
                    progresWheel = findViewById(R.id.progresWheel);
                    progresWheel.setVisibility(View.VISIBLE);

                    tvItemSize = findViewById(R.id.tv_itemsize);
                    tvAllItemSize = findViewById(R.id.tv_totalitemsize);
                    tvTotalSize = findViewById(R.id.tv_totalSize);
                    lvSendingReceivingData = findViewById(R.id.listView);
                    pbTransfersFiles = findViewById(R.id.received_progress);
                    pbToatlSize = findViewById(R.id.pb_total);
                    sendMb = findViewById(R.id.sendMb);
                    RippleBackground rb = findViewById(R.id.Rcvcontent);
                    rb.setVisibility(View.GONE);
                }
            }
        });


        foundDevice3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exec.shutdownNow();
                // Third scan entry; foundDevice shows this icon only when the list held three or
                // more entries.
                boolean check = mWifiApManager.connectToWifi(loku_WifiApManagerMain.scanlist.get(2), loku_SenderActivitySec.this);
                loku_WifiApManagerMain.ConnectedSSID = loku_WifiApManagerMain.scanlist.get(2).SSID;
                if (check) {
                    setContentView(R.layout.loku_transfer_portal);
                    progresWheel = findViewById(R.id.progresWheel);
                    progresWheel.setVisibility(View.VISIBLE);

                    tvItemSize = findViewById(R.id.tv_itemsize);
                    tvAllItemSize = findViewById(R.id.tv_totalitemsize);
                    tvTotalSize = findViewById(R.id.tv_totalSize);
                    lvSendingReceivingData = findViewById(R.id.listView);
                    pbTransfersFiles = findViewById(R.id.received_progress);
                    pbToatlSize = findViewById(R.id.pb_total);
                    sendMb = findViewById(R.id.sendMb);
                    RippleBackground rb = findViewById(R.id.Rcvcontent);
                    rb.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Loads the files to send, then schedules scans: the first after 5 seconds, then every 50
     * seconds, with results arriving through onScanFinished. It must run after initialization,
     * since those results update the views bound there.
     */
    public void assig_wifiManager() {
        // Cleared first, so calling this again from onResume does not double the list.
        selectedfiles.clear();
        selectedfiles.addAll(queryExtrernalMedias());
        // Periodically scan for receivers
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
     * Wraps each File in loku_SendingMainActivity.Allfiles as a loku_MediaItem. An empty Allfiles
     * gives an empty list, and if anything throws, the items built so far are still returned.
     */
    private List<loku_MediaItem> queryExtrernalMedias() {
        List<loku_MediaItem> medias = new ArrayList<loku_MediaItem>();

        try {
            medias.clear();
            for (File file : loku_SendingMainActivity.Allfiles) {
                medias.add(new loku_MediaItem(file, this));
                Log.i("iamin", "From Sender file.getAbsolutePath() = " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return medias;
    }

    /**
     * Example: with Allfiles holding two files, tempFiles gains two path strings. files is sized
     * to everything in tempFiles, including entries left from earlier calls.
     */
    public void setFilePaths() {
        for (File file : loku_SendingMainActivity.Allfiles) {
            Log.i("iamin", "From Sender file.getAbsolutePath() = " + file.getAbsolutePath());
            tempFiles.add(file.getAbsolutePath());
        }
        Log.i("files", "setFilePaths: " + tempFiles.size());
        files = new String[tempFiles.size()];
        for (int i = 0; i < tempFiles.size(); i++) {
            Log.i("files", "setFilePaths: " + tempFiles.get(i));
            files[i] = tempFiles.get(i).toString();
        }

    }

    /**
     * Maps the scan list size to the icon layout. With 0 it shows the retry and browser-share
     * controls and hides every icon. With 1, 2, or 3 or more it reveals that many icons, labels
     * each with the matching SSID, and pops each in with a scale animation. Lists longer than
     * three show only the first three. Any exception, such as an unbound view, is logged and the
     * screen stays as it was.
     */
    public void foundDevice() {
        try {
            // This local count shadows the field count that send_file tests.
            final int count = loku_WifiApManagerMain.scanlist.size();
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
            } else if (count == 1) {
                AnimatorSet left = new AnimatorSet();
                // Example: X and Y scale go 0 → 1.2 → 1 together within 400 ms, eased at both
                // start and end.
                left.setDuration(400);
                left.setInterpolator(new AccelerateDecelerateInterpolator());
                List<Animator> animatorList = new ArrayList<>();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleX);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleY);
                left.playTogether(animatorList);
                foundDevice.setVisibility(View.VISIBLE);
                left.start();
                tv1.setText("" + loku_WifiApManagerMain.scanlist.get(0).SSID);
                // Icons an earlier, longer scan showed are hidden, so none points past the list.
                foundDevice2.setVisibility(View.INVISIBLE);
                foundDevice3.setVisibility(View.INVISIBLE);
            } else if (count == 2) {
                AnimatorSet left = new AnimatorSet();
                left.setDuration(400);
                left.setInterpolator(new AccelerateDecelerateInterpolator());
                List<Animator> animatorList = new ArrayList<>();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleX);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleY);
                left.playTogether(animatorList);
                foundDevice.setVisibility(View.VISIBLE);
                left.start();

                left = new AnimatorSet();
                left.setDuration(400);
                left.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorList = new ArrayList<>();
                scaleX = ObjectAnimator.ofFloat(foundDevice2, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleX);
                scaleY = ObjectAnimator.ofFloat(foundDevice2, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleY);
                left.playTogether(animatorList);
                foundDevice2.setVisibility(View.VISIBLE);
                left.start();

                tv1.setText("" + loku_WifiApManagerMain.scanlist.get(0).SSID);
                tv2.setText("" + loku_WifiApManagerMain.scanlist.get(1).SSID);
                foundDevice3.setVisibility(View.INVISIBLE);

            } else {
                // Covers three or more entries; icon 4 stays as it is, and the rest of the list is
                // not displayed.
                AnimatorSet left = new AnimatorSet();
                left.setDuration(400);
                left.setInterpolator(new AccelerateDecelerateInterpolator());
                List<Animator> animatorList = new ArrayList<>();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleX);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleY);
                left.playTogether(animatorList);
                foundDevice.setVisibility(View.VISIBLE);
                left.start();

                left = new AnimatorSet();
                left.setDuration(400);
                left.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorList = new ArrayList<>();
                scaleX = ObjectAnimator.ofFloat(foundDevice2, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleX);
                scaleY = ObjectAnimator.ofFloat(foundDevice2, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleY);
                left.playTogether(animatorList);
                foundDevice2.setVisibility(View.VISIBLE);
                left.start();

                left = new AnimatorSet();
                left.setDuration(400);
                left.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorList = new ArrayList<>();
                scaleX = ObjectAnimator.ofFloat(foundDevice3, "ScaleX", 0f, 1.2f, 1f);
                animatorList.add(scaleX);
                scaleY = ObjectAnimator.ofFloat(foundDevice3, "ScaleY", 0f, 1.2f, 1f);
                animatorList.add(scaleY);
                left.playTogether(animatorList);
                foundDevice3.setVisibility(View.VISIBLE);
                left.start();

                tv1.setText("" + loku_WifiApManagerMain.scanlist.get(0).SSID);
                tv2.setText("" + loku_WifiApManagerMain.scanlist.get(1).SSID);
                tv3.setText("" + loku_WifiApManagerMain.scanlist.get(2).SSID);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public loku_SenderActivitySec senderObject() {
        return loku_SenderActivitySecObj;
    }

    @Override
    public void onBackPressed() {

        // Resets shared static state so a fresh send starts empty: picked paths, the send-again
        // flag, the progress list, the resume flag, the chosen files and the size counters.
        super.onBackPressed();
        loku_WifiApManagerMain.isSenderCalled = false;
        try {
            if (loku_SendingMainActivity.filecheck) {
                loku_SendingMainActivity.filecheck = false;
            }
            loku_LoadAllGetData.list_path.clear();
            loku_GetVideosFiles.isSendingAgain = false;
            // Set before the list is cleared, so count ends above the list size. Example: with 3
            // files count becomes 13, and send_file takes its no-send branch.
            count = selectedfiles.size() + 10;
            selectedfiles.clear();
            loku_ProgressStatusSending.list.removeAll(loku_ProgressStatusSending.list);
            loku_ProgressStatusSending.list.clear();
            loku_TestingSendindDataClient.isonresume = false;
            loku_SendingMainActivity.Allfiles.clear();
            loku_SendingMainActivity.Allfiles.removeAll(loku_SendingMainActivity.Allfiles);
            clear_size_variables();
            finish();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends only while count ≤ selectedfiles.size(); otherwise it just clears isSenderCalled.
     * Example: count 1 with 4 files sends; count 1 with 0 files does not. isSenderCalled is set
     * true whenever a send is started.
     */
    public void send_file() {
        if (count > selectedfiles.size()) {
            loku_WifiApManagerMain.isSenderCalled = false;
        } else {
            loku_WifiApManagerMain.isSenderCalled = true;
            sendcheck = true;
            if (sendcheck) {
                sendcheck = false;
                // DhcpInfo.gateway is an int. loku_Utils.intToIpString turns it into the string
                // that the client receives along with the file list and this activity.
                DhcpInfo dhcpInfo = mWifiApManager.getWifiManager().getDhcpInfo();
                btnSendFileAain.setVisibility(View.GONE);

                loku_TestingSendindDataClient client = new loku_TestingSendindDataClient();
                client.connectionData(getApplicationContext(), loku_Utils.intToIpString(dhcpInfo.gateway), selectedfiles, this);

                try {
                    // Pauses the calling thread for 500 ms after handing off to the client.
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
        }

    }

    /**
     * Copies the current progress rows into PrevListSending, marks send-again mode, resets
     * counters and every shared file list, then opens loku_SendingMainActivity. The copy must come
     * before loku_ProgressStatusSending.list is replaced, or the saved list would be empty. count
     * returns to 1 so the next send_file can send.
     */
    public void SendFileAgain(View v) {
        loku_GetVideosFiles.isSendingAgain = true;
        loku_WifiApManagerMain.isSenderCalled = false;
        loku_LoadAllGetData.PrevListSending.removeAll(loku_LoadAllGetData.PrevListSending);
        loku_LoadAllGetData.PrevListSending.clear();
        for (loku_recevingModel model : loku_ProgressStatusSending.list) {
            loku_LoadAllGetData.PrevListSending.add(model);
            Log.i("progress list", "SendFileAgain: " + model.getText1());
        }
        count = 1;
        clear_size_variables();
        Log.i("iaminsz", " clear list count = " + count + " selectedfiles.size() = " + selectedfiles.size());
        selectedfiles.clear();
        loku_ProgressStatusSending.list = new ArrayList<>();
        loku_SendingMainActivity.Allfiles.clear();
        loku_SendingMainActivity.Allfiles.removeAll(loku_SendingMainActivity.Allfiles);
        loku_LoadAllGetData.list_path.clear();

        Intent in = new Intent(loku_SenderActivitySec.this, loku_SendingMainActivity.class);
        startActivity(in);
    }

    /**
     * In send-again mode, rebuilds selectedfiles, sets the client's resume flag and creates a new
     * Wi-Fi manager. It rebuilds the search screen and scanning only if Wi-Fi has no SSID or a
     * different one from ConnectedSSID, so staying on the same network keeps the current screen.
     * Outside send-again mode it just starts a new empty progress list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loku_GetVideosFiles.isSendingAgain) {
            if (loku_LoadAllGetData.PrevListSending.isEmpty()) {
                Log.i("SendFileAgain", "onCreate: Empty");
            } else {
                for (loku_recevingModel model : loku_LoadAllGetData.PrevListSending) {
                    String name = model.getText1();
                    Log.i("SendFileAgain", "Oncreate List: " + name);
                }
            }
            // Rebuilt on every resume, so a second resume adds no file twice.
            selectedfiles.clear();
            selectedfiles.addAll(queryExtrernalMedias());
            loku_TestingSendindDataClient.isonresume = true;
            mWifiApManager = new loku_WifiApManagerMain(this, this);
            String CurrentSSID = getCurrentSsid(this);
            Log.i("iamnst", " on Resume .... =SSID = " + loku_WifiApManagerMain.ConnectedSSID + " now  =" + CurrentSSID);
            // A null SSID means Wi-Fi is not connected, so the search screen is rebuilt and
            // scanning starts again.
            if (CurrentSSID == null) {
                initialization();
                assig_wifiManager();
            } else {
                // getCurrentSsid keeps the quotes, so they are stripped before comparing. For
                // example, "\"smartswicth_B\"" becomes smartswicth_B, matching the value stored
                // from ScanResult.SSID, which has no quotes.
                if (!loku_WifiApManagerMain.ConnectedSSID.equals(getCurrentSsid(this).replace("\"", ""))) {
                    initialization();
                    assig_wifiManager();
                }

            }

        } else {
            loku_ProgressStatusSending.list = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops periodic scanning, if any was started, and resets the shared send-again state.
        // The Wi-Fi manager is then released and the field nulled.
        if (exec != null) {
            exec.shutdownNow();
        }
        // Fresh lists are assigned rather than cleared, so any code still holding an old list
        // object keeps its entries.
        loku_ProgressStatusSending.list = new ArrayList<>();
        loku_LoadAllGetData.PrevListSending = new ArrayList<>();
        Log.i("log", "onDestroy: Receiver destroyed");
        loku_GetVideosFiles.isSendingAgain = false;
        mWifiApManager.destroy(this);
        mWifiApManager = null;
    }


    /**
     * Returns the SSID of the connected Wi-Fi network as WifiInfo reports it, quotes included. It
     * returns null when Wi-Fi is not connected or the SSID is empty. It is static and works with
     * any Context, fetching WifiManager through the application context.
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
     * Zeroes the static counters for total file size, single-transfer size and total transfer
     * size, so the next transfer's figures start from zero. The back and send-again paths call it.
     */
    public void clear_size_variables() {
        loku_MediaItem.setTotal_files_size(0L);
        loku_TestingSendindDataClient.SingleTransferMb = 0L;
        loku_TestingSendindDataClient.TotaltransferSize = 0L;
    }
}
