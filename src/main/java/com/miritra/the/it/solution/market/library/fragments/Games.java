/*
 * Hosts a web view that shows the page at Games_url and turns clicked links into app launches or
 * store visits. onCreateView checks connectivity first: when online it loads the page, otherwise
 * it swaps in a no-network layout whose labels open Wi-Fi or data usage settings and whose retry
 * button rebuilds the fragment. A WebViewClient ties the progress bar to page loads, replaces
 * failed pages with inline HTML from loadErrorPage, and routes each link through appInstalledOrNot
 * and haveNetworkConnection. After a link is handed off, the web view reloads Games_url, always
 * when the app is not installed and only when online when it is.
 */
package com.miritra.the.it.solution.market.library.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miritra.the.it.solution.market.library.R;

public class Games extends Fragment {
    /**
     * Start page for the web view, loaded on create when online and again after a link is handed
     * off.
     */
    private static final String Games_url = "0000";
    private static final String SETTINGS_PACKAGE = "com.android.settings";
    private static final String SETTINGS_CLASS_DATA_USAGE_SETTINGS = "com.android.settings.Settings$DataUsageSummaryActivity";
    /**
     * Store page prefix; the package name taken from a clicked link is appended to form the target
     * URI.
     */
    private static String playstore_url = "https://play.google.com/store/apps/details?id=";
    private static String market_url = "market://details?id=";
    Button games_retry;
    /**
     * Root view returned by onCreateView; in the offline branch it is replaced by the no-network
     * layout.
     */
    View view;
    WebView games_webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.games_fragment, container, false);
        games_webview = view.findViewById(R.id.webview_games);
        games_webview.getSettings().setJavaScriptEnabled(true);
        games_webview.getSettings().setUseWideViewPort(true);
        games_webview.getSettings().setLoadWithOverviewMode(true);
        games_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // A fixed mobile browser user agent string replaces the default one for every request from
        // this web view.
        games_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2; en-gb; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        games_webview.setFocusableInTouchMode(true);
        games_webview.requestFocus();
        // The progress bar comes from the first layout, so in the offline branch it belongs to a
        // view that is not returned.
        final ProgressBar pg_games = view.findViewById(R.id.progress_1);
        if (haveNetworkConnection()) {
            games_webview.loadUrl(Games_url);
        } else {
            // From here view points to the no-network layout, which is what this method returns;
            // games_webview still refers to the first layout's web view and still gets the client
            // set below.
            games_webview.setVisibility(View.GONE);
            view = inflater.inflate(R.layout.have_no_networkconnection, container, false);
            games_retry = view.findViewById(R.id.retrybutton);
            TextView wifi_text=view.findViewById(R.id.textView3);
            TextView mobile_text=view.findViewById(R.id.textView6);

            wifi_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // Opens the system Wi-Fi picker; any exception, including a missing
                        // handler, is swallowed so the tap does nothing.
                        Intent intent_network = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                        startActivity(intent_network);
                    }
                    catch(Exception e) {

                    }
                }
            });
            mobile_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent mobileIntent = new Intent(Intent.ACTION_MAIN, null);
                        // Targets the settings data usage screen by explicit component; if that
                        // activity is absent, ActivityNotFoundException is caught and ignored.
                        mobileIntent.setComponent(new ComponentName(SETTINGS_PACKAGE, SETTINGS_CLASS_DATA_USAGE_SETTINGS));
                        getActivity().startActivity(mobileIntent);
                    }
                    catch(ActivityNotFoundException e)
                    {
                    }
                }
            });
            games_retry.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Detaching and re-attaching the same fragment recreates its view, so
                    // onCreateView runs again and re-checks the connection.
                    getFragmentManager()
                            .beginTransaction()
                            .detach(Games.this)
                            .attach(Games.this)
                            .commit();
                }
            });
        }
        games_webview.setWebViewClient(new WebViewClient() {
            // Any load error replaces the page with the offline notice instead of the web view's
            // default error page.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                loadErrorPage(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at each page start and hidden, keeping its layout space, at
                // each finish.
                pg_games.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view_page, String url) {
                super.onPageFinished(view_page, url);
                pg_games.setVisibility(View.INVISIBLE);
            }

            // The package id follows the "=" in the clicked link; launch it if installed, otherwise open its store page.
            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Splits on every "=" and takes the second segment as the package:
                // "details?id=pkg.name" gives "pkg.name", while "a=b=c" gives "b". Links with no
                // "=", or nothing after the first one, fall through to normal loading.
                String[] urlParts = url.split("=");
                if (urlParts.length < 2 || urlParts[1].isEmpty()) {
                    return false;
                }
                String packageName = urlParts[1];
                if (appInstalledOrNot(packageName)) {
                    // An installed package may have no launcher activity; the launch intent is
                    // then null and nothing starts.
                    Intent LaunchIntent = getActivity().getPackageManager()
                            .getLaunchIntentForPackage(packageName);
                    if (LaunchIntent != null) {
                        startActivity(LaunchIntent);
                    }
                    // The start page is reloaded only when online; offline, the current page
                    // stays.
                    if (haveNetworkConnection()) {

                        games_webview.loadUrl(Games_url);
                    }
                } else {
                    try {
                        // The market scheme is tried first; when no app handles it, the web store
                        // URL is opened instead, and that second call is not guarded.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(market_url + packageName)));
                        games_webview.loadUrl(Games_url);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(playstore_url
                                        + packageName)));
                        games_webview.loadUrl(Games_url);
                    }

                }

                // Handled here: the web view does not load the clicked link as well.
                return true;
            }

        });

        return view;
    }

    /**
     * Replaces the web view content with a fixed offline notice; a null web view is ignored.
     */
    public void loadErrorPage(WebView webview) {
        if (webview != null) {
            String data = "<html><body>\n<style>\n\n#outPopUp {\n  position: absolute;\n  width: 400px;\n  height: 200px;\n  z-index: 15;\n  font-size:40px;\n  top: 50%;\n  left: 50%;\n  margin: -150px 0 0 -150px;\n\n}\n\n</style>\n<div id=outPopup>\n\nNo Internet connection. Please make sure your are connected with internet.</div></body>\n</html></html>";
            // Loading about:blank first clears the failed page before the inline HTML is shown,
            // and invalidate forces a redraw.
            webview.loadUrl("about:blank");
            webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            webview.invalidate();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package by that name is installed, which
     * yields false; the returned info is not used.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Returns true when any listed network whose type name is "WIFI" or "MOBILE", compared
     * case-insensitively, is connected; an empty list, or only other types, gives false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if ((ni.getTypeName().equalsIgnoreCase("WIFI"))
                    && ((ni.isConnected()))) {
                haveConnectedWifi = true;
            }
            if ((ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    && (ni.isConnected())) {
                haveConnectedMobile = true;
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
}
