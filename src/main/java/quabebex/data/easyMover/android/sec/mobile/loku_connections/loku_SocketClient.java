/*
 * The constructor opens a TCP connection to loku_SocketServer.PORT at the given address; send lets
 * a callback write to it, and close ends it. The static flag is shared by every instance, so it
 * reflects whichever connect or close ran last.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_connections;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One connection to a receiver's loku_SocketServer. isNetworAvailable is true only while one is
 * connected.
 */
public class loku_SocketClient {

    public static volatile boolean isNetworAvailable = false;
    private static final int TIMEOUT = 5000;

    private Socket mSocket;

    public interface SendCallback {
        void send(OutputStream outputStream);
    }

    public loku_SocketClient(String ip) {
        try {
            mSocket = new Socket();
            // Blocks for up to 5 seconds, so the constructor must not run on the main thread.
            mSocket.connect(new InetSocketAddress(ip, loku_SocketServer.PORT), TIMEOUT);
            isNetworAvailable = true;
        } catch (Exception e) {
            Log.i("loku_SocketClient", "no connection to " + ip + ": " + e);
            isNetworAvailable = false;
            try {
                mSocket.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }

    public void send(SendCallback callback) {
        try {
            // After a failed connect the socket is closed, so getOutputStream throws and the error
            // is only printed.
            callback.send(mSocket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            mSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        isNetworAvailable = false;
    }
}
