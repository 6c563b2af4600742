/*
 * Sends a list of files one after another to a receiver over sockets, using one connection per
 * file. connectionData waits for the socket client to report the network as available; when
 * resuming, it stops with an offline notice if the current Wi-Fi is missing or differs. It then
 * starts a chain of LoadAllData tasks, each sending the item at index as a header of key:value
 * lines followed by the file bytes. Each task then closes the connection and starts the next one.
 * Static byte counters carry totals from file to file, and onPostExecute switches the screen to
 * its failure or finished state.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_working;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_MediaItem;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_ReciveMediaItems;
import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_SenderActivitySec;
import quabebex.data.easyMover.android.sec.mobile.loku_classes.loku_FileSizesGetting;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketClient;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_SocketServer;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_WifiApManagerMain;

public class loku_TestingSendindDataClient implements loku_SocketServer.SocketListener {
    private Context mContect;
    private loku_SocketClient socketClient;
    /**
     * CRLF ends each header line, and one more on its own marks the end of the header.
     */
    public static final String END_SYMBOL = "\r\n";
    List<loku_MediaItem> mediaItemList;
    String ipAddress;
    /**
     * Static flag read in connectionData; when it is true, the SSID check runs while waiting for
     * the network.
     */
    public static boolean isonresume = false;
    loku_SenderActivitySec senderActivity;
    /**
     * Bytes sent so far of the current file; sendBody adds it to SingleTransferMb when the next
     * file starts.
     */
    public static long TotaltransferSize = 0;
    /**
     * Running total of completed files' bytes: after files of 2000 and 5000 bytes, the third
     * file's sendBody starts with it at 7000.
     */
    public static long SingleTransferMb = 0;
    Handler handler;
    loku_ProgressStatusSending progressStatusShow;
    /**
     * Stays true while items remain; the task that finds index past the end sets it false, which
     * makes onPostExecute show the finished screen.
     */
    private boolean send_file = true;
    /**
     * Set when a file's body could not be read or sent; nothing more is sent after it.
     */
    private boolean send_failed = false;
    /**
     * Position of the next item to send, shared by the chained tasks and advanced only after a
     * file has been handled.
     */
    int index = 0;

    public void connectionData(final Context context, final String ipAddress, final List<loku_MediaItem> mediaItems, loku_SenderActivitySec senderActivity) {
        mContect = context;
        this.ipAddress = ipAddress;
        this.senderActivity = senderActivity;
        progressStatusShow = new loku_ProgressStatusSending();
        // Spins on the calling thread, creating a new loku_SocketClient on each pass until
        // isNetworAvailable becomes true.
        while (true) {
            if (loku_SocketClient.isNetworAvailable) {
                break;
            } else {
                socketClient = new loku_SocketClient(ipAddress);
                handler = new Handler();
                if (isonresume) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String currentSsid = loku_SenderActivitySec.getCurrentSsid(mContect);
                    if (currentSsid == null) {
                        Toast.makeText(mContect, "Your Friend is offline", Toast.LENGTH_SHORT).show();
                        this.senderActivity.relOops.setVisibility(View.VISIBLE);
                        return;
                    } else if (!loku_WifiApManagerMain.ConnectedSSID.equals(loku_SenderActivitySec.getCurrentSsid(mContect).replace("\"", ""))) {
                        this.senderActivity.relOops.setVisibility(View.VISIBLE);
                        Toast.makeText(mContect, "Your Friend is offline", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        mediaItemList = mediaItems;
        // Only the first task is started here; each later task is started from the previous one's
        // send callback.
        new LoadAllData().execute();


    }


    /**
     * The onBegin UI update is posted to the UI thread. Header keys come from a new
     * loku_ReciveMediaItems in the order id, path, title, size and total size; flushing without
     * closing keeps the stream open for sendBody, and an exception is only logged, so sendBody
     * still runs.
     */
    private void sendHead(final OutputStream outputStream, final loku_MediaItem mediaItem) {

        try {
            final loku_ReciveMediaItems receiveMediaItems = new loku_ReciveMediaItems();
            senderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressStatusShow.onBegin(mContect, mediaItem, senderActivity);
                    Log.i("ShareActivity", "runReceiver: " + mediaItem.total_size);
                }
            });

            PrintWriter printWriter = new PrintWriter(outputStream);
            printWriter.print(receiveMediaItems.mId + ":" + mediaItem.mId + END_SYMBOL);
            printWriter.print(receiveMediaItems.mData + ":" + mediaItem.mData + END_SYMBOL);
            printWriter.print(receiveMediaItems.mTitle + ":" + mediaItem.mTitle + END_SYMBOL);
            printWriter.print(((receiveMediaItems.mSize) + ":" + mediaItem.mSize + END_SYMBOL));
            printWriter.print(((receiveMediaItems.mTotalSize) + ":" + loku_MediaItem.getTotal_files_size() + END_SYMBOL));
            printWriter.print(END_SYMBOL);
            printWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBody(OutputStream outputStream, final loku_MediaItem mediaItem) {
        try {
            // Adds the previous file's final byte count before the first chunk of this file
            // overwrites TotaltransferSize.
            SingleTransferMb += TotaltransferSize;
            byte[] mBuffer = new byte[32 * 1024];
            // read the file from disk and send it
            FileInputStream fis = new FileInputStream(mediaItem.mData);
            int packet;
            long sentSize = 0;
            // Reads 32 KiB at a time; read returns -1 at end of file, which ends the loop.
            while ((packet = fis.read(mBuffer)) > 0) {
                outputStream.write(mBuffer, 0, packet);
                sentSize += packet;
                final long dataSize = sentSize;
                // onProgress runs on this thread, while onTotalProgress is posted to the UI thread
                // with the dataSize captured for this chunk.
                progressStatusShow.onProgress(mContect, mediaItem, dataSize, mediaItem.mSize, senderActivity);
                TotaltransferSize = dataSize;
                senderActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressStatusShow.onTotalProgress(senderActivity, mediaItem, dataSize, loku_MediaItem.getTotal_files_size());
                    }
                });
            }
            outputStream.flush();
            // Closing the output stream ends this file's data; the next file uses a fresh
            // connection.
            outputStream.close();
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open, read or write the file lands here.
            send_failed = true;
        }
    }

    /**
     * Both SocketListener callbacks are empty; all sending goes through LoadAllData.
     */
    @Override
    public void onReceive(InputStream inputStream) {
    }

    @Override
    public void onSend(OutputStream outputStream) {
    }

    /**
     * Each instance handles one item; the chain continues when the send callback executes a new
     * instance.
     */
    private class LoadAllData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(final Void... params) {


            // With no items left, send_file becomes false and onPostExecute shows the finished
            // views.
            if (index < mediaItemList.size()) {
                send_file = true;
                while (true) {
                    if (loku_SocketClient.isNetworAvailable) {
                        break;
                    } else {
                        socketClient = new loku_SocketClient(ipAddress);
                    }
                }
                socketClient.send(new loku_SocketClient.SendCallback() {
                    @Override
                    public void send(OutputStream outputStream) {
                        // index is incremented only after both calls, so the head and body come
                        // from the same item.
                        sendHead(outputStream, mediaItemList.get(index));
                        sendBody(outputStream, mediaItemList.get(index));
                        socketClient.close();

                        index++;
                        try {
                            // A half-second pause comes before the next file's connection.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // After a failed file the chain ends, and the failure is shown instead.
                        if (!send_failed) {
                            new LoadAllData().execute();
                        }

                    }
                });

            } else {
                send_file = false;
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The failure view and the finished views are checked independently.
            if (send_failed) {
                senderActivity.relOops.setVisibility(View.VISIBLE);
            }
            if (!send_file) {
                senderActivity.btnSendFileAain.setVisibility(View.VISIBLE);
                senderActivity.tvAllItemSize.setVisibility(View.GONE);
                senderActivity.tvTotalSize.setText(loku_FileSizesGetting.getHumanReadableSizeSent(loku_MediaItem.getTotal_files_size(), mContect));
                senderActivity.pbTransfersFiles.setVisibility(View.GONE);
                senderActivity.sendMb.setVisibility(View.GONE);
                // Copies tvAllItemSize's text into tvItemSize and forces the overall bar to 100.
                senderActivity.tvItemSize.setText(senderActivity.tvAllItemSize.getText());
                senderActivity.pbToatlSize.setProgress(100);
            }
        }
    }
}
