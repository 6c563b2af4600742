/*
 * Robolectric tests of the Games fragment through GamesHostExample, with the network faked by
 * setNetwork before the host is built. With Wi-Fi up, the page loads and link taps start either
 * the named app or its market page. With no network, the offline view's buttons open network
 * settings, and retry brings the page back once Wi-Fi returns.
 */
package com.miritra.the.it.solution.market.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Test
    public void withNetworkShowsThePageAndLinksOpenTheAppOrItsStorePage() {
        setNetwork(true);
        Activity host = Robolectric.buildActivity(GamesHostExample.class).setup().get();
        WebView web = host.findViewById(R.id.webview_games);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertNotNull(shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The host's own package is certain to be known to the package manager, so a link naming
        // it must launch that package with a main intent.
        String installed = host.getPackageName();
        client.shouldOverrideUrlLoading(web, "https://example.org/app?id=" + installed);
        Intent launch = shadowOf(host).getNextStartedActivity();
        assertEquals(installed, launch.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());

        // A package that is not installed goes to its market details page instead, with the id
        // taken from the link.
        client.shouldOverrideUrlLoading(web, "https://example.org/app?id=com.example.absent");
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.absent", market.getDataString());
    }

    @Test
    public void withoutNetworkOffersSettingsAndRetry() {
        setNetwork(false);
        Activity host = Robolectric.buildActivity(GamesHostExample.class).setup().get();
        // Without a network the web view is absent from the layout entirely, not merely hidden.
        assertNull(host.findViewById(R.id.webview_games));

        host.findViewById(R.id.textView3).performClick();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(host).getNextStartedActivity().getAction());
        host.findViewById(R.id.textView6).performClick();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The network is restored before retry, and the looper is idled so that posted work runs
        // before the views are checked.
        setNetwork(true);
        host.findViewById(R.id.retrybutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.findViewById(R.id.retrybutton));
        assertNotNull(host.findViewById(R.id.webview_games));
    }

    /**
     * Mobile stays disconnected in both cases, so wifiConnected alone decides whether Games sees a
     * network.
     */
    private static void setNetwork(boolean wifiConnected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", wifiConnected));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    private static NetworkInfo network(int type, String typeName, boolean connected) {
        // The trailing arguments are the type, subtype 0, available, and connected to match the
        // state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // Games tells networks apart by type name, which newInstance leaves unset.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }
}
