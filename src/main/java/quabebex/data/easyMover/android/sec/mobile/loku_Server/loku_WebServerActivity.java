/*
 * Serves a fixed set of local files over HTTP while this screen exists. onCreate reads the paths
 * and sender name from the intent and builds a FileServer on a free port. It starts the server on
 * a background thread, then posts the resulting address to tv_web_address on the UI thread;
 * onDestroy stops it. FileServer answers "/" with an HTML page linking each file by name. Any
 * other path streams the first file whose name matches, else 404.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_Server;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;

import fi.iki.elonen.NanoHTTPD;
import quabebex.data.easyMover.android.sec.mobile.R;

/**
 * Shares the picked files with any browser on the network: "/" lists them, "/name" gives a file.
 * Extras: file_paths (String[]) and sender_name.
 */
public class loku_WebServerActivity extends AppCompatActivity {
    FileServer server;
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loku_web_server);
        tvAddress = findViewById(R.id.tv_web_address);
        String[] paths = getIntent().getStringArrayExtra("file_paths");
        // A missing file_paths extra becomes an empty array, so the index page lists nothing and
        // every file request gets 404.
        server = new FileServer(getIntent().getStringExtra("sender_name"), paths == null ? new String[0] : paths);
        // Port 0: the system picks a free port, shown once the server listens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network work is kept off the main thread. getListeningPort() only has the
                    // real port after start() returns, because port 0 was asked for.
                    server.start();
                    final String address = "http://" + getIpAddress() + ":" + server.getListeningPort() + "/";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAddress.setText(address);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        server.stop();
        super.onDestroy();
    }

    // The device's IPv4 address, a non-loopback one when there is one.
    static String getIpAddress() {
        // Any IPv4 address, loopback included, fills ip while it is null; after that only
        // non-loopback ones overwrite it. The result is the last non-loopback IPv4 found, or a
        // loopback one if that is all there is, or null when there is no IPv4 address or listing
        // fails.
        String ip = null;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && (ip == null || !address.isLoopbackAddress())) {
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    static class FileServer extends NanoHTTPD {
        final String sender;
        final String[] paths;

        FileServer(String sender, String[] paths) {
            super(0);
            this.sender = sender;
            this.paths = paths;
        }

        @Override
        public Response serve(IHTTPSession session) {
            String uri = session.getUri();
            if (uri.equals("/")) {
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>Files from ")
                        .append(TextUtils.htmlEncode(String.valueOf(sender))).append("</h2>");
                // Links use the URL-encoded file name and the visible text uses the HTML-escaped
                // one, so names with spaces, & or < still work. sender goes through
                // String.valueOf, so null prints as "null".
                for (String path : paths) {
                    String name = new File(path).getName();
                    html.append("<p><a href=\"/").append(encode(name)).append("\">")
                            .append(TextUtils.htmlEncode(name)).append("</a></p>");
                }
                return newFixedLengthResponse(Response.Status.OK, MIME_HTML, html.append("</body></html>").toString());
            }
            for (String path : paths) {
                File file = new File(path);
                // Only the name is compared, so of two paths with the same file name the first
                // listed is served. If opening the file throws, the loop goes on and the request
                // can end as 404.
                if (uri.equals("/" + file.getName())) {
                    try {
                        return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path),
                                new FileInputStream(file), file.length());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }

        static String encode(String name) {
            try {
                // URLEncoder writes a space as "+", which a path does not read as a space, so it
                // becomes %20: "my clip.mp4" gives "my%20clip.mp4".
                return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                return name;
            }
        }
    }
}
