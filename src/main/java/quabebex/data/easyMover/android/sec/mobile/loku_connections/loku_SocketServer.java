/*
 * Binds PORT in the constructor and, if that works, starts a named thread that accepts
 * connections. Each input stream goes to the listener's onReceive, and the socket is closed when
 * that returns or throws. Because onReceive runs on that thread, a second sender waits until the
 * first finishes. exit closes the server socket, which makes accept throw and ends the loop.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_connections;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on PORT on all interfaces and hands each connection, one at a time, to the listener.
 */
public class loku_SocketServer {

    public static final int PORT = 8988;
    private static final String LOG_TAG = "loku_SocketServer";

    private ServerSocket mServerSocket;
    private final SocketListener mListener;

    public interface SocketListener {
        void onReceive(InputStream inputStream);

        void onSend(OutputStream outputStream);
    }

    public loku_SocketServer(SocketListener listener) {
        mListener = listener;
        try {
            mServerSocket = new ServerSocket();
            // Set before bind so a restarted server can take the port again while the system still
            // holds the previous connection's address.
            mServerSocket.setReuseAddress(true);
            mServerSocket.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot listen on " + PORT, e);
            // On a bind failure no thread starts; exit still closes the unbound socket.
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mServerSocket.isClosed()) {
                    Socket socket;
                    try {
                        socket = mServerSocket.accept();
                    } catch (IOException e) {
                        break;
                    }
                    // A failed connection is logged and the loop waits for the next one.
                    try {
                        mListener.onReceive(socket.getInputStream());
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "connection failed", e);
                    } finally {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, LOG_TAG).start();
    }

    public void exit() {
        try {
            if (mServerSocket != null) {
                mServerSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
