// Stand-in for the ad SDK (adsdkgroup): download progress of an app-download ad.
package listener;

public interface DownloadListener2 {
    void onInstalled();

    void onDownloading(long bytes, long totalBytes);

    void onDownloadFailed();

    void onDownloadFinished();

    void onIdle();

    void onDownLoadStart(String info, String extra);

    void onDownloadPaused();
}
