/*
 * Callbacks for one file's transfer to a device: start, progress with total size, status text,
 * bytes moved and percent, completion, or cancellation with an error message.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_Server;

public interface loku_FileTransferStatusListener
{
    void onBytesTransferStarted(String deviceId, String filePath);

    void onBytesTransferProgress(String deviceId, String filePath,  long totalSize, String fileStatus , long transferredBytes, int percentComplete);

    void onBytesTransferCompleted(String deviceId, String filePath);

    void onBytesTransferCancelled(String deviceId, String filePath, String errorMessage);

}
