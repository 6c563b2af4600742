/*
 * Receives files pushed over a socket. The jzz_SocketServer built here calls onReceive with a
 * stream whose first chunk holds "key: value" header lines, ending in a blank line, followed by
 * the file bytes. onReceive parses the header into a jzz_MediaItem through test_parseHead, checks
 * free space and records the transfer in the history database. It then either streams the body
 * into a file under mStoreDir or, when a same-named file already sits in the SHAREALL folder, only
 * refreshes that file's modification time. Progress and end events go to
 * jzz_ReceivingProgressStatusShow and the jzz_DataTransferListener, and UI work is posted to the
 * receiving activity's thread. Static counters and the activity's static endfile flag carry state
 * across calls, and destroy closes the database and server and clears the references.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Properties;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_SocketServer;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_Utils;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases.jzz_Database;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_testing.jzz_ReceivingProgressStatusShow;

public class jzz_DataReceiver implements jzz_SocketServer.SocketListener {

    private static final String LOG_TAG = jzz_DataReceiver.class.getSimpleName(); //Getting Simple Class Name
    private jzz_SocketServer mServer; //Set Server
    private String mStoreDir;
    private jzz_DataTransferListener mDataTransferListener;
    private jzz_ReceivingActivityActual mReceivingActivity;
    private jzz_Database mDatabase;
    private jzz_ReceivingProgressStatusShow receivingProgressStatus;
    /**
     * Bytes of the current file counted by the receive loop so far. It is static, so every
     * instance shares it, and the next onReceive adds its last value into SingleTransferMb.
     */
    public static long TotaltransferSize = 0;
    /**
     * Running sum to which each onReceive call adds TotaltransferSize as it stands at the start.
     * Example: the first call adds 0; if that file's loop counted 4000 bytes, the call for the
     * next file adds 4000.
     */
    public static long SingleTransferMb = 0;
    private Context mContect = null;
    private boolean file_transfering = false;

    public Handler mUiHandler;

    public jzz_DataReceiver(Context context, String storeDir, jzz_DataTransferListener dataTransferListener,
                             jzz_ReceivingActivityActual receivingActivity) {
        /*jzz_DataReceiver Class Constructor*/

        try {
            mContect = context;
            mReceivingActivity = receivingActivity; //Setting the jzz_ReceivingActivityActual
            // Passing this makes the server the caller of onReceive and onSend.
            mServer = new jzz_SocketServer(this); //Setting the jzz_SocketServer
            mStoreDir = storeDir; //Setting the storePath
            mDataTransferListener = dataTransferListener; //Setting the jzz_DataTransferListener
            mDatabase = new jzz_Database(context); //Setting the jzz_Database
            // Opened here and closed in destroy; onReceive writes history rows through it.
            mDatabase.open(); //Opening the jzz_Database
            receivingProgressStatus = new jzz_ReceivingProgressStatusShow(); //Initiliaze the jzz_ReceivingProgressStatusShow
            mUiHandler = new Handler(Looper.getMainLooper());
            // Cleared for each new receiver; onReceive sets it again once a file titled zHelo ends
            // or fails.
            jzz_ReceivingActivityActual.endfile = false;

            Log.i("ContentValues", "jzz_DataReceiver: called");


            // Both checks throw inside the try, so the catch below only prints the trace, and the
            // receiver is still built with the fields already set above.
            if (TextUtils.isEmpty(storeDir)) {
                throw new IllegalArgumentException("storeDir must be valid");
            }
            File dir = new File(storeDir);
            // mkdirs returns false when the folder already exists, so isDirectory tells an
            // existing folder apart from one that could not be made.
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new IllegalArgumentException("storeDir must be valid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads lines until a blank line or the end of input, splitting each line at its first colon.
     * The key is trimmed and lower-cased, the value is trimmed, and lines without a colon are
     * skipped. Example: "Title : a.jpg" gives key "title" and value "a.jpg". A repeated key keeps
     * its last value, and a read error keeps the keys parsed so far.
     */
    private jzz_MediaItem test_parseHead(BufferedReader reader) throws IOException {

        Properties head = new Properties();

        try {
            //Get the headers
            String line = reader.readLine();
            while (line != null && line.trim().length() > 0) {
                int p = line.indexOf(':');

                if (p >= 0) {
                    head.put(line.substring(0, p).trim().toLowerCase(), line.substring(p + 1).trim());
                }
                line = reader.readLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new jzz_MediaItem(head, mContect);
    }

    @Override
    public void onReceive(InputStream inputStream) {
        SingleTransferMb = SingleTransferMb + TotaltransferSize;
        file_transfering = true;
        // The header is parsed only from this first read of up to 32768 bytes, so the whole header
        // must arrive in it. Any body bytes in the same read are written later from this buffer.
        byte[] buffer = new byte[32768];
        try {
            int read = inputStream.read(buffer, 0, buffer.length);
            // A read of 0 or -1 means no header arrived; only a toast follows, with no listener
            // call.
            if (read <= 0) {
                Toast.makeText(mContect, "Memory Full...Not Enough Space Available", Toast.LENGTH_SHORT).show();
            } else {
                ByteArrayInputStream hbis = new ByteArrayInputStream(buffer, 0, read);
                BufferedReader hin = new BufferedReader(new InputStreamReader(hbis));
                final jzz_MediaItem mediaItem = test_parseHead(hin);

                mReceivingActivity.currentTitle = mediaItem.mTitle;

                // Free space is measured on the app's external files folder and compared with the
                // item's mSize.
                File externalDirectory = new File(mReceivingActivity.getExternalFilesDir(null).toString());
                long availBytes = externalDirectory.getFreeSpace();
                if (availBytes >= mediaItem.mSize) {

                    // This path, under the "SHAREALL" folder, is the history key and the
                    // existence test. The bytes are written to a path built from mStoreDir
                    // instead.
                    String receivedPath = Environment.getExternalStorageDirectory() + "/" + "SHAREALL" + "/" + mediaItem.mTitle;
                    if (mDataTransferListener != null) {
                        mReceivingActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                receivingProgressStatus.onBegin(mReceivingActivity, mediaItem);
                            }
                        });
                    }
                    // The history row is added, or updated when one exists for this path, before
                    // the existence test, so it is recorded on both branches below.
                    if ((mDatabase.checkHistoryDataExist(receivedPath))) {
                        addHistoryData(true, receivedPath, mediaItem.mTitle, "1234", mediaItem.mSize);
                    } else {
                        addHistoryData(false, receivedPath, mediaItem.mTitle, "1234", mediaItem.mSize);
                    }

                    File receivedDir = new File(Environment.getExternalStorageDirectory(), "SHAREALL");
                    File existingFile = new File(receivedPath);
                    // A file counts as already received only if it exists and its canonical path
                    // lies inside SHAREALL. A title that resolves elsewhere, for example through
                    // "..", takes the receive branch.
                    if (!(isInsideFolder(receivedDir, existingFile) && existingFile.exists())) {
                        //file not exist
                        int len_header = jzz_Utils.locationAfterCRLFCRLF(buffer, 0);

                        int len_body = 0;
                        if (len_header < read) {
                            len_body = read - len_header;
                        }

                        String str_name = mediaItem.mTitle;
                        String validatedName = jzz_Utils.genValidateFileName
                                (mediaItem.mTitle.trim(), "");
                        // The raw title is compared here, and "base.apk" is saved under the app
                        // name instead.
                        if (str_name.equalsIgnoreCase("base.apk")) {
                            validatedName = jzz_ReceivingActivityActual.appName + ".apk";
                        }

                        String filePath;
                        // Avoids a doubled separator when mStoreDir already ends with one.
                        if (mStoreDir.endsWith(File.separator)) {
                            filePath = mStoreDir + validatedName;
                        } else {
                            filePath = mStoreDir + File.separatorChar + validatedName;
                        }

                        filePath = jzz_Utils.genUniqueFilePath(filePath);

                        FileOutputStream fos = new FileOutputStream(filePath);

                        fos.write(buffer, len_header, len_body);
                        fos.flush();

                        long transferSize = 0;

                        // Loops until the stream ends. transferSize counts only the bytes read
                        // here, not the len_body bytes written above.
                        while ((read = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                            transferSize += read;
                            if (mDataTransferListener !=
                                    null) {

                                // Copied into a final local so that the posted Runnable sees this
                                // iteration's count. onProgress runs on this thread and
                                // onTotalProgress on the UI thread.
                                final long progress = transferSize;

                                TotaltransferSize = progress;


                                receivingProgressStatus.onProgress(mReceivingActivity, mediaItem, progress, mediaItem.mSize);
                                mReceivingActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        receivingProgressStatus.onTotalProgress(mReceivingActivity, mediaItem, progress, mediaItem.total_size);
                                    }
                                });


                            }
                        }

                        // onEnd runs on this thread before the file is closed, and the socket
                        // stream is closed here as well.
                        mReceivingActivity.totalSizeReceived = mReceivingActivity.totalSizeReceived + transferSize;
                        mDataTransferListener.onEnd(mReceivingActivity, mediaItem);
                        fos.flush();
                        fos.close();
                        hbis.close();
                        inputStream.close();
                        file_transfering = false;

                        // A file titled zHelo, in any letter case, sets the static endfile flag
                        // once it has been saved.
                        if (mReceivingActivity.currentTitle.equalsIgnoreCase("zHelo")) {
                            try {
                                jzz_ReceivingActivityActual.endfile = true;

                            } catch (Exception e) {
                                e.printStackTrace();
                                jzz_ReceivingActivityActual.endfile = true;
                            }
                        }


                    } else {
                        // Touches the existing file so that its modification time changes; nothing
                        // more is read from the stream.
                        changeModificationFile(receivedPath);
                        //File already exist
                        mReceivingActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContect, "File already exist .", Toast.LENGTH_SHORT).show();
                                Log.i("ContentValues", "onReceive: file exist");
                                // Here onEnd runs on the UI thread, unlike the other branches,
                                // which call it on the receiving thread.
                                mDataTransferListener.onEnd(mReceivingActivity, mediaItem);

                            }
                        });
                    }

                } else {
                    // The dialog's confirm button finishes the activity; the onEnd call below runs
                    // at once and does not wait for it.
                    mReceivingActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContect, "Memory Full.............''''Not Enough Space Available", Toast.LENGTH_SHORT).show();

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mReceivingActivity, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("Memory Full...");
                            sweetAlertDialog.setContentText("Not Enough Space Available!");
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    mReceivingActivity.finish();

                                }
                            });
                            sweetAlertDialog.show();

                        }
                    });
                    mDataTransferListener.onEnd(mReceivingActivity, mediaItem);
                }
            }
        } catch (Exception e) {
            // Any failure is also treated as the end when the current title is zHelo, which
            // matches the successful path above.
            if (mReceivingActivity.currentTitle.equalsIgnoreCase("zHelo")) {
                try {
                    jzz_ReceivingActivityActual.endfile = true;

                } catch (Exception e1) {
                    e1.printStackTrace();
                    jzz_ReceivingActivityActual.endfile = true;

                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Chooses update or insert by the caller's flag; both calls receive the same four values.
     */
    private void addHistoryData(boolean isAlreadyAdded, String file_path, String file_name, String caetgory_id, long file_size) {

        if (isAlreadyAdded) {
            mDatabase.updateHistoryData(file_path, file_name, caetgory_id, file_size);
        } else {

            mDatabase.addHistoryData(file_path, file_name, caetgory_id, file_size);

        }

    }

    /**
     * Canonical paths resolve "..", so a path is judged by where it really points. The appended
     * separator keeps a sibling such as "SHAREALL2" from matching, and the folder itself does
     * not count as inside.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }

    /**
     * Growing the file by one byte and cutting it back leaves its content as it was, while making
     * the file system record a new modification time. The log shows the time before the change.
     */
    private void changeModificationFile(String path) {

        File file = new File(path);

        Log.i("ContentValues", "changeModificationFile: " + file.lastModified());

        try {
            // On an I/O failure the trace is printed and the modification time is left as it was.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");


            long oldSize = raf.length(); // save original 'length'
            raf.setLength(oldSize + 1); // '+1' is enough
            raf.setLength(oldSize);

            raf.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call only when no onReceive is running. onReceive uses mReceivingActivity and
     * receivingProgressStatus, which are nulled here, and mDatabase, which is closed here.
     */
    public void destroy() {

        mReceivingActivity = null;
        receivingProgressStatus = null;
        mDatabase.close();


        mServer.exit();
        mServer = null;
        mDataTransferListener = null;
        mContect = null;

        try {
            finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver writes nothing back on the stream.
     */
    @Override
    public void onSend(OutputStream outputStream) {
        //nothing to do
    }

}
