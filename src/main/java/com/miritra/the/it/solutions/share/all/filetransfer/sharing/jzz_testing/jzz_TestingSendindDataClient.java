/*
 * Sends a list of media files to a peer one item at a time. connectionData waits for the socket
 * client's static network flag, checking the Wi-Fi SSID when isonresume is set, then stores the
 * list and starts a LoadAllData task. Each task takes the item at index i, writes a text header
 * (sendHead) and then the file bytes (sendBody) through jzzSocketClient.send, closes the client,
 * advances i and starts the next task unless a body failed. Progress goes to the sender activity,
 * and the static transfer counters are shared by every instance.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_SenderActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetFileSizes;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_SocketClient;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_SocketServer;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_WifiApManagerCustom;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_ReciveMediaItems;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

public class jzz_TestingSendindDataClient implements jzz_SocketServer.SocketListener {

    /**
     * Ends each header line; one more on its own ends the header.
     */
    public static final String END_SYMBOL = "\r\n";
    /**
     * When true, each pass of connectionData's wait loop sleeps one second and compares the
     * current SSID with the one jzz_WifiApManagerCustom recorded.
     */
    public static boolean isonresume = false;
    /**
     * TotaltransferSize holds the bytes sent so far of the latest file. sendBody folds it into
     * SingleTransferMb when the next file starts: after a 100-byte file, the next body begins with
     * SingleTransferMb = 0 + 100.
     */
    public static long TotaltransferSize = 0, SingleTransferMb = 0;
    private Context mContect;
    private jzz_SocketClient jzzSocketClient;
    String ipAddress;
    List<jzz_MediaItem> jzzMediaItemList;
    Handler handler;

    jzz_ProgressStatusShow progressStatusShow;
    jzz_SenderActivity jzzSenderActivity;

    public void connectionData(Context context, String ipAddress, List<jzz_MediaItem> mediaItems, jzz_SenderActivity senderActivity) {

        this.mContect = context;
        this.ipAddress = ipAddress;
        jzzSenderActivity = senderActivity;
        progressStatusShow = new jzz_ProgressStatusShow();



        // A new client is built on every pass until the flag turns true; with isonresume false the
        // loop repeats with no delay.
        while (jzz_SocketClient.isNetworAvailable == false) {
            jzzSocketClient = new jzz_SocketClient(ipAddress);
            handler = new Handler();
            if (isonresume == true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                String getwifiname = jzz_SenderActivity.getCurrentSsid(mContect);
                // A null SSID shows the offline message and the error panel and returns, so
                // LoadAllData is never started.
                if (getwifiname == null) {
                    Toast.makeText(mContect, "Your Friend is offline", Toast.LENGTH_SHORT).show();
                    jzzSenderActivity.relOops.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // Quotes are stripped from the SSID before the comparison; a match keeps
                    // waiting, and a mismatch gives up like the null case.
                    if (jzz_WifiApManagerCustom.ConnectedSSID.equals(jzz_SenderActivity.getCurrentSsid(mContect).replace("\"", ""))) {

                    } else {
                        jzzSenderActivity.relOops.setVisibility(View.VISIBLE);
                        Toast.makeText(mContect, "Your Friend is offline", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


            }

        }


        // The list is stored only after the wait succeeds, so an early return leaves the previous
        // list in place.
        this.jzzMediaItemList = mediaItems;
        new LoadAllData().execute();


    }

    /**
     * Turns false once a task finds i past the end of the list, and onPostExecute then shows the
     * finished state.
     */
    private boolean send_file = true;
    /**
     * Set when a file's body could not be read or sent; nothing more is sent after it.
     */
    private boolean send_failed = false;
    /**
     * Index of the next item to send, shared by the chained tasks and advanced only inside the
     * send callback.
     */
    int i = 0;

    /**
     * Header keys come from the fields of a new jzz_ReciveMediaItems and values from the item,
     * with the static total of all files last. Exceptions are only logged, so the body is still
     * sent.
     */
    private void sendHead(OutputStream outputStream, final jzz_MediaItem jzzMediaItem) {
        try {

            final jzz_ReciveMediaItems jzzReciveMediaItems = new jzz_ReciveMediaItems();

            jzzSenderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressStatusShow.onBegin(mContect, jzzMediaItem, jzzSenderActivity);

                    Log.i("ShareActivity", "runReceiver: " + jzzMediaItem.total_size);

                }
            });
            // The writer is flushed but not closed, because closing a PrintWriter closes the
            // socket stream before the body is written.
            PrintWriter writer = new PrintWriter(outputStream);

            // Header lines are "key:value", terminated by an empty line
            writer.print(jzzReciveMediaItems.mId + ":" + jzzMediaItem.mId + END_SYMBOL);
            writer.print(jzzReciveMediaItems.mData + ":" + jzzMediaItem.mData + END_SYMBOL);
            writer.print(jzzReciveMediaItems.mTitle + ":" + jzzMediaItem.mTitle + END_SYMBOL);
            writer.print(jzzReciveMediaItems.mSize + ":" + jzzMediaItem.mSize + END_SYMBOL);
            writer.print(jzzReciveMediaItems.mTotalSize + ":" + jzz_MediaItem.getTotal_files_size() + END_SYMBOL);
            writer.print(END_SYMBOL);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the file at the path in mData to the stream in 32 KiB chunks, reporting progress
     * after each chunk.
     */
    private void sendBody(OutputStream outputStream, final jzz_MediaItem jzzMediaItem) {
        try {
            SingleTransferMb = SingleTransferMb + TotaltransferSize;
            long transferSize = 0;
            InputStream inputStream;


            byte[] data = new byte[32768];
            inputStream = new FileInputStream(jzzMediaItem.mData);

            int len;
            while ((len = inputStream.read(data)) > 0) {
                outputStream.write(data, 0, len);
                transferSize = transferSize + len;
                final long dataSize = transferSize;
                // onProgress runs on this background thread, while onTotalProgress is posted to
                // the UI thread with the chunk's count captured in the final dataSize.
                progressStatusShow.onProgress(mContect, jzzMediaItem, dataSize, jzzMediaItem.mSize, jzzSenderActivity);
                TotaltransferSize = dataSize;
                jzzSenderActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() { progressStatusShow.onTotalProgress(jzzSenderActivity, jzzMediaItem, dataSize, jzz_MediaItem.getTotal_files_size()); }
                });

            }

            outputStream.flush();
            // Closing the stream ends this connection's data, so each item needs its own send.
            outputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Stops the task chain and makes onPostExecute show the error panel.
            send_failed = true;
        }

    }


    /**
     * Socket listener callbacks are empty; all traffic goes through jzzSocketClient.send.
     */
    @Override
    public void onReceive(InputStream inputStream) {

    }

    @Override
    public void onSend(OutputStream outputStream) {

    }


    /**
     * One task sends one item; the chain of tasks walks the list in order.
     */
    private class LoadAllData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            // With three items, the tasks send i = 0, 1 and 2, and a fourth task finds i = 3 and
            // only sets send_file to false.
            if (i < jzzMediaItemList.size()) {
                send_file = true;

                while (jzz_SocketClient.isNetworAvailable == false) {
                    jzzSocketClient = new jzz_SocketClient(ipAddress);
                }

                jzzSocketClient.send(new jzz_SocketClient.SendCallback() {
                    @Override
                    public void send(OutputStream outputStream) {
                        sendHead(outputStream, jzzMediaItemList.get(i));


                        sendBody(outputStream, jzzMediaItemList.get(i));


                        jzzSocketClient.close();


                        // The next task reads i, so it must be advanced before that task is
                        // started.
                        i++;

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        // Chains the next file on a fresh connection. Once i reaches the list
                        // size, that task sets send_file to false and the finish UI is shown.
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

            // Runs after every task in the chain; only the task that finds i past the end sets
            // send_file to false and shows the final summary.
            if (send_failed) {
                jzzSenderActivity.relOops.setVisibility(View.VISIBLE);
            }
            if (send_file == false) {


                jzzSenderActivity.btnSendFileAain.setVisibility(View.VISIBLE);
                jzzSenderActivity.tvAllItemSize.setVisibility(View.GONE);
                jzzSenderActivity.tvTotalSize.setText(jzz_GetFileSizes.getHumanReadableSizeSent(jzz_MediaItem.getTotal_files_size(), mContect));
                jzzSenderActivity.pbTransfersFiles.setVisibility(View.GONE);
                jzzSenderActivity.sendMb.setVisibility(View.GONE);
                // Copies the all-items size text into the per-item field and fills the total bar.
                jzzSenderActivity.tvItemSize.setText(jzzSenderActivity.tvAllItemSize.getText());
                jzzSenderActivity.pbToatlSize.setProgress(100);
            }
        }
    }


}
